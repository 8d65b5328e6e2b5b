/*
 * Holds one licence's type, expiry string, expiry-type code and options. It is either filled
 * through setters, as LicenceMessageComponentImpl does while parsing, or derived from a
 * LicenceInterface. The LicenceInterface constructor maps the expiry type to a one-character code
 * with LicenceResponseMessage.messageEncodingOfLicenceExpiryType and formats the date with
 * EXPIRY_DATE_FORMAT, except for code 'N', which carries no date.
 */
package com.jalleria.dradera.licenceserver.message;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

import java.text.SimpleDateFormat;

public class LicenceDetail implements LicenceDetailInterface
{
	protected String type;
	/**
	 * Expiry as text in EXPIRY_DATE_FORMAT; the LicenceInterface constructor sets it to null when
	 * expiryType is 'N'.
	 */
	protected String expiry;
	protected char expiryType;
	protected LicenceOptionInterface[] options;

	/**
	 * Leaves every field null or zero; the parser fills them afterwards through the setters.
	 */
	public LicenceDetail()
	{

	}

	public LicenceDetail(LicenceInterface licenceInterface)
	{
		this.type = licenceInterface.getType();
		// A licence with no expiry object gets 'N' directly, so getExpiryType is never called on
		// null.
		if(licenceInterface.getLicenceExpiry() == null) {
			this.expiryType = 'N';
		} else {
			this.expiryType= LicenceResponseMessage.messageEncodingOfLicenceExpiryType(licenceInterface.getLicenceExpiry().getExpiryType());
		}

		// Tests the code rather than the expiry object, so an expiry whose type maps to 'N' also
		// gets a null string instead of a formatted date.
		if ( this.expiryType!='N' )
		{
			// A new SimpleDateFormat is made on each call; 5 Jan 2007 09:30:00 gives 070105093000,
			// with the two-digit year first.
			this.expiry = new SimpleDateFormat(EXPIRY_DATE_FORMAT).format(licenceInterface.getLicenceExpiry().getExpiry());
		}
		else
		{
			// Expiry type 'N' has no expiry date
			this.expiry = null;
		}
		// The array reference is kept as returned; this class makes no copy of it.
		this.options = licenceInterface.getLicenceOptions();

	}
	
	/**
	 * Takes the expiry already as text and the code as a char, and does not check that they agree.
	 */
	public LicenceDetail( String type, String expiry, char expiryType, LicenceOptionInterface[] options)
	{
		this.type = type;
		this.expiry = expiry;
		this.expiryType = expiryType;
		this.options = options;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#getExpiry()
	 */
	public String getExpiry()
	{
		return expiry;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#setExpiry(java.lang.String)
	 */
	public void setExpiry(String expiry)
	{
		this.expiry = expiry;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#getOptions()
	 */
	public LicenceOptionInterface[] getOptions()
	{
		return options;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#setOptions(com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface[])
	 */
	public void setOptions(LicenceOptionInterface[] options)
	{
		this.options = options;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#getType()
	 */
	public String getType()
	{
		return type;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#setType(java.lang.String)
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#getExpiryType()
	 */
	public char getExpiryType()
	{
		return expiryType;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#setExpiryType(char)
	 */
	public void setExpiryType(char expiryType)
	{
		this.expiryType = expiryType;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.message.LicenceDetailInterface#setExpiryType(java.lang.String)
	 */
	public void setExpiryType(String expiryTypeString)
	{
		// Uses the same mapping as the LicenceInterface constructor; the expiry string is left
		// unchanged.
		this.expiryType = LicenceResponseMessage.messageEncodingOfLicenceExpiryType(expiryTypeString);
	}


}
