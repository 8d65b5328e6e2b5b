package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.utils.log.DefinedLevelSerialLogItemInterface;
import com.jalleria.utils.message.MessageException;

/*
 * Implements root of GatewayBus/Server message


 Type (byte) Number of parameters  (word)

 [specific message construction parameters]

*/

public abstract class BusMessageRoot implements BusMessageInterface, DefinedLevelSerialLogItemInterface
{
	/**
	 * rib is null until a subclass sets it, and the rib setters would throw before then.
	 */
	protected RequestInfoBlockInterface rib;
	
	/**
	 * mci holds the cached wire bytes. Every mutator sets it to null so that toBytes rebuilds.
	 */
	protected MessageComponentInterface mci;
	
	protected int numParams; 
	
	public static final String ERRTYPE        = "Error creating message type";
	public static final String ERRNUMPARAMS   = "Error creating number of parameters.";
	public static final String ERRRIB   	  = "Error creating request info block";

	public byte type;

	/**
	 * Reads only the type byte. Subclasses then read the count and body from the same mci, in wire
	 * order.
	 */
	public BusMessageRoot(MessageComponentInterface msgCompIntf) throws MessageException
	{
		try
		{
		    mci = msgCompIntf;
			type = mci.nextByte();
		} 
		catch (MessageException bme)
		{
	 		throw new MessageException(ERRTYPE + " " + bme.getMessage());
	 	}
	}

	/**
	 * For messages built in code. type and rib must be set by the subclass.
	 */
	public BusMessageRoot(){}

	public RequestInfoBlockInterface getRIB()
	{
		return rib;
	}
	
	/**
	 * Clears the cached bytes because the request info block has changed.
	 */
	public void setRIB(RequestInfoBlockInterface rib)
	{
		mci = null;
		this.rib = rib;
	}
	
	/**
	 * Sets this message's message component interface
	 * 
	 * @param msgci
	 */
	public void setMessageComponentInterface(MessageComponentInterface msgci)
	{
		mci = msgci;
	}
	
	
	/**
	 * Construct and return the message as a byte[]. 
	 * @return the message as a byte[]
	 */
	public byte[] constructBytes()
	{
		return new byte[0];
	}


	/**
	 * Gives a comma-separated list of signed byte values, such as "1,0,2". An empty byte array
	 * would make substring get -1 and throw.
	 */
	public String bytesAsString()
	{
		StringBuffer retVal = new StringBuffer();
		
		byte[] bytes = toBytes();
		
		for (int i = 0; i < bytes.length; i++)
			retVal.append(bytes[i] + ",");
		
		return retVal.substring(0, retVal.length() - 1); // remove last comma
	}
	
	
	/**
	 * Returns the cached bytes when they exist and otherwise builds them. The base constructBytes
	 * gives an empty array.
	 */
	public byte[] toBytes()
	{
		if (mci != null)
		{
			return mci.byteSource();
		}
		else
		{
			return constructBytes();
		}
	}
			
	public void setVersion(String v)
	{
		mci = null;
		rib.setVersion(v);
	}
	
	public void setRequestId(String r)
	{
		mci = null;
		rib.setRequestId(r);
	}
	
	public void setSessionId(String s)
	{
		mci = null;
		rib.setSessionId(s);
	}
	
	public String getRequestId()
	{
		return rib.getRequestId();
	}


	/**
	 * @return Returns the numParams.
	 */
	public int getNumParams()
	{
		return numParams;
	}


	/**
	 * @param numParams The numParams to set.
	 */
	public void setNumParams(int numParams)
	{
		this.numParams = numParams;
	}	
}
