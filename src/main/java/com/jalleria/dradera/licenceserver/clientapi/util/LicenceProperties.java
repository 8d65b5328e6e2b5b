package com.jalleria.dradera.licenceserver.clientapi.util;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.message.LicenceDetailInterface;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * A class that wraps the license data received from the server in a structure
 * better optimised for presentation to the client code.
 *
 *
 */
public class LicenceProperties implements LicencePropertiesInterface {

	/**
	 * Type of licence as text for presentation.
	 */
	private String type;
	/**
	 * Expiry date.  Will be null if the date passed in cannot be parsed.
	 */
	private Date expiryDate;
	/**
	 * Expiry type as human readable text
	 */
	private String expiryType;
	/**
	 * Licence options.
	 */
	private Collection<LicenceOptionInterface> options;

	/**
	 * Date format for the expiry date.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");

	/**
	 * Constructor.
	 *
	 * @param licenceDetails Licence detail information as received from the
	 * licence server.
	 */
	public LicenceProperties(final LicenceDetailInterface licenceDetails) {
		//Attempt to parse the expiry date.
		try {
			// The pattern expects two-digit year, month, day, hour, minute and second, e.g.
			// "251231235959" for 31 Dec 2025 23:59:59; a failed parse leaves the date null rather
			// than failing construction.
			expiryDate = dateFormat.parse(licenceDetails.getExpiry());
		} catch (ParseException e) {
			//date is not parseable :/
			expiryDate = null;
		}
		// The type string is stored as received, with no translation.
		type = licenceDetails.getType();
		//Use the static method from the response message to encode the expiry type;
		expiryType = LicenceResponseMessage.externalEncodingOfLicenceExpiryTypeString(
				licenceDetails.getExpiryType());
		// Options are copied into a new list, so later changes to the source array are not seen
		// here; a null options array throws here.
		options = new ArrayList<LicenceOptionInterface>(licenceDetails.getOptions().length);
		for (int i = 0; i < licenceDetails.getOptions().length; i++) {
			options.add(licenceDetails.getOptions()[i]);
		}
	}
	/**
	 * Get the Options.
	 * @return the Options.
	 */
	@Override
	public Collection<LicenceOptionInterface> getOptions() {
		// The stored list itself is returned, so callers can modify it.
		return options;
	}

	/**
	 * Get the ExpiryDate.
	 * @return the ExpiryDate.
	 */
	@Override
	public Date getExpiryDate() {
		return expiryDate;
	}

	/**
	 * Get the ExpiryType.
	 * @return the ExpiryType.
	 */
	@Override
	public String getExpiryType() {
		return expiryType;
	}

	/**
	 * Get the Type.
	 * @return the Type.
	 */
	@Override
	public String getType() {
		return type;
	}
}
