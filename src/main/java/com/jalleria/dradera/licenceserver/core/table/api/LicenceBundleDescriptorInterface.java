package com.jalleria.dradera.licenceserver.core.table.api;

/**
 * Used for shared and netware licensing.
 */
public interface LicenceBundleDescriptorInterface {

	/**
	 * @return Returns the Application Type
	 */
	public String getClientAppType();

	/**
	 * @return Returns the Application Mode
	 */
	public String getClientAppMode();

	/**
	 * @return Returns the ipLicensingCount.
	 */
	public int getIPLicensingCount();

	/**
	 * @return Returns the licenceBundleItemInterfaces.
	 */
	public LicenceBundleItemInterface[] getLicenceBundleItemInterfaces();	
	
}
