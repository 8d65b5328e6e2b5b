package com.jalleria.dradera.licenceserver.core.table.api;

/**
 * Interface describing a  the methods and properties of an individual DRADERA application licence.
 * Implementations of this interface are used to store the state of DRADERA application licences which
 * are free or in use by a remote client application.
 */
public interface LicenceInterface {

	/**
	 * @return ExpiryInterface object which describes the expiry rules for this licence, 
	 * or null if the licence is defined to never expire, or is floating (relative expiry)
	 */
	public LicenceExpiryInterface getLicenceExpiry();
	
	/**
	 * @return Array of DRADERA application options which this licence pertains to
	 */
	public LicenceOptionInterface[] getLicenceOptions();
	
	/**
	 * @return The type of application this licence is defined to run on
	 */
	public String getType();
		
	/**
	 * Assign a given application type to this licence object. If the object
	 * was already assigned to some application type, that is either the
	 * same, or different to one requested again, it is not assigned again
	 * and returns false for success.
	 * @param licenceBundle
	 * @return boolean
	 */
	public boolean aquire(LicenceBundleDescriptorInterface licenceBundle);
	
	/**
	 * Removes the application type assigned to this licence and makes it available for use.
	 */	
	public void release();
	
	/**
	 * @return A safe check of acquisition status. This function never returns true if the
	 * licence is free.
	 */
	public boolean isAquired();
		
	/**
	 * @return An application type if the licence is aquired or null if the licence is free.
	 */
	public LicenceBundleDescriptorInterface aquiredBy();	
}
