package com.jalleria.dradera.licenceserver.core.table.api;

/**
 * Interface describing a LicenceGroup which may have many LicenceSets.
 */
public interface LicenceGroupInterface {
	
	/**
	 * @return The Serial number of the protection device - may be a NetHASP device or a SentinalNtwrk licence pool name
	 */
	public String getSerialNumber();
	
	/**
	 * @return The site id defined in configuration data
	 */
	public String getSiteId();
	
	
	/**
	 * @return Array of all LicenceSets stored by this group - in order of definition from the configuration data
	 */
	public LicenceSetInterface[] getLicenceSets();
	
	/**
	 * Gets the LicenceSets that are available for this group.
	 * @param type
	 * @return LicenceSetInterface[] The LicenceSets which are of a given type acording to the configuration data
	 */
	public LicenceSetInterface[] getLicenceSets(String type);

}
