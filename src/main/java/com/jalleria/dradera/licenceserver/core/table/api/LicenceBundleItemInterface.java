package com.jalleria.dradera.licenceserver.core.table.api;

/**
 * One licence type inside a bundle, with the number of licences of that type the bundle uses.
 */
public interface LicenceBundleItemInterface {
	
	/**
	 * getLicenceType
	 * 
	 * Get the Licence Type
	 * 
	 * @return Returns the type of Licence
	 */
	public String getLicenceType();
	
	/**
	 * getLicenceCount
	 * 
	 * Get the Licence Count
	 * 
	 * @return Returns the Count of Licences of this type used
	 */
	public int getLicenceCount();	
}
