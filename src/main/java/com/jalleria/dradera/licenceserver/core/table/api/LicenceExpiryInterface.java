package com.jalleria.dradera.licenceserver.core.table.api;

import java.util.Date;

/**
 * Describes the higher level expiry rules for a group of identical Licence objects.
 * The getLicenceExpiry method of the LicenceInterface interface should return
 * a value which can be displayed to the user. This object must be consulted to
 * understand  the  expiry  rules which  were applied  to construct the date returned.
 */
public interface LicenceExpiryInterface {

	/**
	 * Constant - licences from this group do not expire 
	 */
	public static final String NO_EXPIRY = "none"; //$NON-NLS-1$
	/**
	 * Constant - licences from this group have an absolute expiry datestamp 
	 */
	public static final String ABSOLUTE_EXPIRY = "absolute"; //$NON-NLS-1$
	/**
	 * Constant - licences from this group expire a defined period of time from aquisition 
	 */
	public static final String RELATIVE_EXPIRY = "relative"; //$NON-NLS-1$
	
	/**
	 * @return Returns one of NO_EXPIRY, ABSOLUTE_EXPIRY, RELATIVE_EXPIRY
	 */
	public String getExpiryType();
	
	/**
	 * Gets the licence expiry date object 
	 * @return Date this licence expires - when called on a relative expires licence, returns the current date 
	 * the server holds the licence until so it can be released
	 */
	public Date getExpiry();
}
