package com.jalleria.dradera.licenceserver.message;

import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

/**
 * Licence Requested for specified Site Id and Identifier reported by a requesting
 * program of a particular Application Type, Application Mode for a serial number.
 *
 * Requested by Instigator Id stamped into message by requesting application.
 * Request can also request a verbose set of Licence returned.
 */
public class LicenceRequestMessage extends BaseMessage implements LicenceRequestMessageInterface
{
	/**
	 * Serial number of record owner
	 */
	protected String serialNumber;
	/**
	 * Site Identificiation of resource
	 */
	protected String siteId;
	/**
	 * Numeric Identifier of a resource.
	 */
	protected int identifier;
	/**
	 * Instigator Id - given by the calling application to identify the process using it.
	 */
	protected String instigatorId;
	/**
	 * Application type
	 */
	protected String applicationType;
	/**
	 * Application Mode
	 */
	protected String applicationMode;
	/**
	 * Detail verbosity of returned Licence
	 */
	protected boolean verbose=false;

	/**
	 * Determines fresh request or reacquire.
	 */
    protected String requestMode = LicenceMessageConstants.Licence_REACQUIRE_NEW;

	/**
	 * Describes an error encountered when decoding the Serial Number from a socket.
	 */
	public static final String ERRSN = "Error decoding Serial Number";
	/**
	 * Describes an error encountered when decoding the Site Id from a socket.
	 */
	public static final String ERRSI = "Error decoding Site Id";
	/**
	 * Describes an error encountered when decoding the Identifier from a socket.
	 */
	public static final String ERRID = "Error decoding Identifier";
	/**
	 * Describes an error encountered when decoding the Instigator Identifier from a socket.
	 */
	public static final String ERRII = "Error decoding Instigator Identifier";
	/**
	 * Describes an error encountered when decoding the Application Type from a socket.
	 */
	public static final String ERRAT = "Error decoding Application Type";
	/**
	 * Describes an error encountered when decoding the Application Mode from a socket.
	 */
	public static final String ERRAM = "Error decoding Application Mode";
	/**
	 * Describes an error encountered when decoding the mode verbosity from a socket.
	 */
	public static final String ERRVB = "Error decoding Verbose Setting";
	/**
	 * Describes an error encountered when decoding the Request Mode from a socket.
	 */
	public static final String ERRRM = "Error decoding Request Mode";


	/**
	 * Indexed by the count of fields read so far. The entry at each index names the field being
	 * read when the error occurred, so the order must match the reads in the parsing constructor.
	 */
	private static final String [] constructionError = 
	{
		ERRNP,ERRSN,ERRSI,ERRID,ERRII,ERRAT,ERRAM,ERRVB,ERRRM
	};

	/**
	 * Default constructor; fields are set afterwards.
	 *
	 */
	public LicenceRequestMessage ()
	{
		super (LicenceMessageConstants.Licence_REQUEST_CODE);
		// Seven is the base field count and leaves out requestMode; setRequestMode raises it to
		// eight.
		numParams = 7;
	}

	/**
	 * Constructor create message given a source of bytes as determined from another
	 * message.
	 *
	 * @param msgCompIntf - bytes to parse to reconstitute the message specific fields.
	 * @throws MessageException
	 */
	public LicenceRequestMessage (LicenceMessageComponentInterface msgCompIntf)
		throws MessageException
	{
		super (LicenceMessageConstants.Licence_REQUEST_CODE,msgCompIntf);
		int count=0;
		try
		{
			// Each count++ comes after a successful read, so count points at the failed field in
			// constructionError. The verbose and mode reads share ERRVB and ERRRM because of where
			// the increments sit.
			numParams = mci.nextWord ();			count++;
			serialNumber = mci.nextPrefixString ();		count++;
			siteId = mci.nextPrefixString ();		count++;
			// A non-numeric identifier throws NumberFormatException, which is not a
			// MessageException and so is not mapped to ERRID.
			identifier = Integer.parseInt(mci.nextPrefixString ());		count++;
			instigatorId = mci.nextPrefixString ();		count++;
			applicationType = mci.nextPrefixString ();	count++;
			applicationMode = mci.nextPrefixString ();	count++;
			verbose = mci.nextPrefixBoolean ();

			// The request mode is only present when eight parameters are sent.
			if ( numParams==8 ) {	count++; requestMode = mci.nextPrefixString (); }
		}
		catch(MessageException me)
		{
			throw new
				MessageException(constructionError[count]+" "+me.getMessage());
		}
	}

	/**
	 * Construct the message as a byte [] and return to caller.
	 *
	 * @post id is byte array, always in the same order.
	 * @pre fields are values.
	 */
	public byte [] constructBytes ()
	{
		// Field order must match the parsing constructor exactly, because the reader relies on
		// position alone.
		byte [] retVal = new byte [] {};

		// A one-element array so that each append call can advance the shared write offset.
		int [] index = new int [] {0};

		retVal = MessageUtils.appendByte (type,retVal,index);
		retVal = Convert.IntToWord(numParams,retVal,index);
		retVal = MessageUtils.appendPrefixString (this.serialNumber,retVal,index);
		retVal = MessageUtils.appendPrefixString (this.siteId,retVal,index);
		// The identifier goes on the wire as decimal text, for example 42 becomes "42", to match
		// Integer.parseInt on reading.
		retVal = MessageUtils.appendPrefixString (String.valueOf(this.identifier),retVal,index);
		retVal = MessageUtils.appendPrefixString (this.instigatorId,retVal,index);
		retVal = MessageUtils.appendPrefixString (this.applicationType,retVal,index);
		retVal = MessageUtils.appendPrefixString (this.applicationMode,retVal,index);
		retVal = MessageUtils.appendPrefixBoolean (this.verbose,retVal,index);

		// The mode is written only in the eight-field form, matching the conditional read.
		if(numParams == 8) retVal = MessageUtils.appendPrefixString (this.requestMode,retVal,index);

		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#getSerialNumber()
	 */
	public String getSerialNumber()
	{
		return serialNumber;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setSerialNumber(java.lang.String)
	 */
	public void setSerialNumber(String serialNumber)
	{
		// Clears the parsed source so that toBytes rebuilds the message from fields and includes
		// this change. Every setter does the same.
		this.mci = null;
		this.serialNumber = serialNumber;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#getSiteId()
	 */
	public String getSiteId()
	{
		return siteId;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setSiteId(java.lang.String)
	 */
	public void setSiteId(String siteId)
	{
		this.mci = null;
		this.siteId = siteId;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#getIdentifier()
	 */
	public int getIdentifier()
	{
		return identifier;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setIdentifier(int)
	 */
	public void setIdentifier(int identifier)
	{
		this.mci = null;
		this.identifier = identifier;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#getInstigatorId()
	 */
	public String getInstigatorId()
	{
		return instigatorId;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setInstigatorId(java.lang.String)
	 */
	public void setInstigatorId(String instigator)
	{
		this.mci = null;
		this.instigatorId = instigator;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#getApplicationType()
	 */
	public String getApplicationType()
	{
		return applicationType;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setApplicationType(java.lang.String)
	 */
	public void setApplicationType(String applicationType)
	{
		this.mci = null;
		this.applicationType = applicationType;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#getApplicationMode()
	 */
	public String getApplicationMode()
	{
		return applicationMode;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setApplicationMode(java.lang.String)
	 */
	public void setApplicationMode(String applicationMode)
	{
		this.mci = null;
		this.applicationMode = applicationMode;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#isVerbose()
	 */
	public boolean isVerbose()
	{
		return verbose;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setVerbose(java.lang.String)
	 */
	public void setVerbose (String verbose)
	{
		this.mci = null;
		// Accepts T, Y, TRUE or YES in any case; anything else gives false. A null argument throws
		// NullPointerException.
		this.verbose = verbose.equalsIgnoreCase("T") ||
						verbose.equalsIgnoreCase("Y") ||
								verbose.equalsIgnoreCase("TRUE") ||
									verbose.equalsIgnoreCase("YES");
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setVerbose(boolean)
	 */
	public void setVerbose (boolean verbose)
	{
		this.mci = null;
		this.verbose = verbose;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#getRequestMode()
	 */
	public String getRequestMode()
	{
		return requestMode;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceRequestMessageInterface#setRequestMode(java.lang.String)
	 */
	public void setRequestMode(String requestMode)
	{
		this.mci = null;
		// Increase number of parameters now this is set..
		numParams = 8;

		// if null passed, assume new.
		this.requestMode = LicenceMessageConstants.Licence_REACQUIRE_NEW;
		// Null resets the mode to "NEW" but still keeps the eight-field form.
		if (requestMode!=null)
		{
			this.requestMode = requestMode;
		}
	}

	/**
	 * Render Message in human readable string.
	 *
	 * @return - display form
	 */
	public String toString ()
	{
		StringBuffer msg = new StringBuffer ("Request recieved");
		msg.append("\n");
		msg.append("ApplicatioMode=");
		msg.append(getApplicationMode());
		msg.append("\n");
		msg.append("ApplicatioType=");
		msg.append(getApplicationType());
		msg.append("\n");
		msg.append("Identifier=");
		msg.append(getIdentifier());
		msg.append("\n");
		msg.append("InstigatorId=");
		msg.append(getInstigatorId());
		msg.append("\n");
		msg.append("SerialNumber=");
		msg.append(getSerialNumber());
		msg.append("\n");
		msg.append("SiteId=");
		msg.append(getSiteId());
		msg.append("\n");
		msg.append("Verbose=");
		msg.append(isVerbose());
		msg.append("\n");
		msg.append("RequestMode=");
		msg.append(getRequestMode());
		return msg.toString();
	}

}
