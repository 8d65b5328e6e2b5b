package com.jalleria.dradera.licenceserver.core.table.api;

/**
 * Describes a group of identical application licences.
 */
public interface LicenceSetInterface {
	/**
	 * @return The number of licences in this set
	 */
	public int getCount();

	/**
	 * @return The type of application these licences run on
	 */
	public String getType();
	
	/**
	 * @return Array of Licence objects stored by this group
	 */
	public LicenceInterface[] getLicences();
	
	/**
	 * @return Object describing the expiry rules for this group of licences
	 */
	public LicenceExpiryInterface getLicenceExpiry();
		
	/**
	 * @return Array of DRADERA application options which this group of licences pertains to
	 */
	public LicenceOptionInterface[] getLicenceOptions();

	/**
	 * @param licenceBundle
	 * @return licence
	 */
	public LicenceInterface getFreeLicence(LicenceBundleDescriptorInterface licenceBundle);
}
