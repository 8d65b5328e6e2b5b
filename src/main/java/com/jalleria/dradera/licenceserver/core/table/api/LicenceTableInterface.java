package com.jalleria.dradera.licenceserver.core.table.api;

import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;

/**
 * Holds the live licence state built from configuration data and hands out licences to client
 * applications.
 */
public interface LicenceTableInterface {

		
	/**
	 * Constructs LicenceGroupInterface objects and LicenceSetInterface and LicenceInterface
	 * objects representing groups of protection devices in this machine and their licences.
	 *       
	 * @param licenceData LicenceDataInterface object which represents the configuration data of the Licence Server
	 */
	public void constructLicenceTables(LicenceDataInterface licenceData);
	
	/**
	 * Gets the first free licence matching the type and expiry rules requested.
	 * 
	 * @param details The licence aquisition details of the requesting client application
	 * @return LicenceInterface aquired fom the correct LicenceGroup.
	 * @throws LicenceAquisitionException
	 */
	public LicenceInterface aquire(LicenceAquisitionDetailsInterface details)
		throws LicenceAquisitionException;
	
	/**
	 * Gets the LicenceDataInterface object which describes the configuration data which was 
	 * used to construct this LicenceTable.
	 * 
	 * @return LicenceDataInterface
	 */
	public LicenceDataInterface getLicenceDataInterface();
	
}
