package com.jalleria.dradera.licenceserver.core.configuration.api;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;

import org.w3c.dom.Document;

/**
 * The java interface description for the means by which data in the Licence file
 * is accessed by the licence server.
 * 
 */
public interface LicenceDataSourceInterface 
{
	
	/**
	 * Returns the xml file
	 * @throws LicenceServerConfigurationException 
	 */
	public Document getUnencryptedLicenceFileContents() 
	throws LicenceServerConfigurationException;
	
}
