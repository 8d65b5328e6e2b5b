package com.jalleria.dradera.licenceserver.core.table.api;

/**
 * Interface object used to submit licence aquisition details to the LicenceTable.
 */
public interface LicenceAquisitionDetailsInterface {
	/**
	 * Empty strings serve as the defaults for serial number and site id when a client gives
	 * neither.
	 */
	public static final String DEFAULT_SERIAL_NUMBER = ""; //$NON-NLS-1$
	public static final String DEFAULT_SITE_ID = ""; //$NON-NLS-1$
	
	/**
	 * @return The type of licence to aquire.
	 */
	public String getLicenceType();
	
	/**
	 * @return The serial number of the protection device 
	 */
	public String getSerialNumber();
	
	/**
	 * @return The user's site ID
	 */
	public String getSiteId();

	/**
	 * @param appType String
	 */
	public void setLicenceType(String appType);	
	
	/**
	 * @param serialNumber String
	 */
	public void setSerialNumber(String serialNumber);
	
	/**
	 * @param siteId String
	 */
	public void setSiteId(String siteId);
	

	/**
	 * @param licenceBundleDescriptor
	 *                The licenceBundleDescriptor to set.
	 */
	public void setLicenceBundleDescriptor(
			LicenceBundleDescriptorInterface licenceBundleDescriptor);

	/**
	 * @return Returns the licenceBundleDescriptor.
	 */
	public LicenceBundleDescriptorInterface getLicenceBundleDescriptor();

}
