package com.jalleria.dradera.licenceserver.core.table.api;

import java.util.ArrayList;

/**
 * Interface to the configuration data used by the server at runtime.
 * This is used by the LicenceTable constructor and all data is read-only.
 */
public interface LicenceDataInterface {

	/**
	 * @return The version of this LicenceData
	 */
	public String getVersion();
	
	/**
	 * @return The site id defined in configuration data
	 */
	public String getSiteId();
	
	/**
	 * @return The keep alive interval in seconds
	 */
	public int getLicenceKeepaliveSeconds();
	
	/**
	 * @return The Licence Server port number defined in configuration data
	 */
	public int getServerPort();
	
	/**
	 * @return Array of all licence groups defined in configration data
	 */
	public LicenceGroupInterface[] getLicenceGroups();
	
	/**
	 * @param type Type of LicenceSet required
	 * @return ArrayList of LicenceGroupInterface containing a matching LicenceSet of the requested type
	 */
	public ArrayList<LicenceGroupInterface> getLicenceGroups(String type);	
	
	/**
	 * @param serialNumber Serial number of the LicenceGroup required
	 * @return LicenceGroup with matching protection device serial number
	 */
	public LicenceGroupInterface getLicenceGroup(String serialNumber);		

	/**
	 * @return Array of all Licence Bundles defined in configration data
	 */
	public LicenceBundleDescriptorInterface[] getLicenceBundles();	
	
	/**
	 * Gets the descriptor required by the licence client application running at the given 
	 * remote location.
	 * 
	 * @param appType
	 * @param remoteHost
	 * @return The LicenceBundleDescriptorInterface used by the licence client application running at the given 
	 * remote location.
	 */
	public LicenceBundleDescriptorInterface getLicenceBundle(String appType, String remoteHost); 
	
	/**
	 * @return Returns the description.
	 */
	public String getDescription();
	
	/**
	 * @return Returns the licenceInstanceId.
	 */
	public String getLicenceInstanceId();

	/**
	 * @return Returns the number of minutes a lost ip connection must 
	 * remain idle before it is reset.
	 */
	public int getReacquiringPeriod();
	
}
