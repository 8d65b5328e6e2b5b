/*
 * Declares the accessors for one licence's details as they are carried in licence messages, plus
 * the date pattern used for expiry strings. The expiry type can be set either as the wire
 * character or as a textual type that the implementation converts.
 */
package com.jalleria.dradera.licenceserver.message;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

public interface LicenceDetailInterface
{
	// yyMMddHHmmss e.g. 061222180436

	public static final String EXPIRY_DATE_FORMAT = "yyMMddHHmmss";

	public abstract String getExpiry();

	public abstract void setExpiry(String expiry);

	public abstract char getExpiryType();

	public abstract void setExpiryType(char expiryType);

	public abstract void setExpiryType(String expiryTypeString);
	
	public abstract LicenceOptionInterface[] getOptions();

	public abstract void setOptions(LicenceOptionInterface[] options);

	public abstract String getType();

	public abstract void setType(String type);
}
