package com.jalleria.dradera.gatewaybus.config;

import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.ConfigurationException;

/**
 * Every licence value is exposed as a String, so callers convert numeric values themselves.
 */
public interface BusManagerLicenceConfigurationInterface extends BasicConfigurationInterface
{
	/**
	 * @return String representing the licence server host name
	 */
	String getLicenceServerHost();

	/**
	 * @return String representing the licence server port number
	 */
	String getLicenceServerPort();

	/**
	 * @return String representing the licence serial number
	 */
	String getLicenceServerSerial();

	/**
	 * @return String representing the licence acquisition period
	 */
	String getLicenceAcquisitionPeriod();

	/**
	 * @return String representing the licence retry period
	 */
	String getLicenceRetryPeriod();

	/**
	 * @return String representing the licence type
	 */
	String getLicenceType();
	
	/**
	 * Validate licence aquisition period parameter
	 * 
	 * @throws ConfigurationException
	 */
	void validateLicenceAcquisitionPeriod() throws ConfigurationException;

	/**
	 * Validate licence retry period parameter
	 * 
	 * @throws ConfigurationException
	 */
	void validateLicenceRetryPeriod() throws ConfigurationException;
}
