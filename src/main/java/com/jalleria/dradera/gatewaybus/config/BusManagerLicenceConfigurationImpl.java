package com.jalleria.dradera.gatewaybus.config;

import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.utils.config.ConfigurationException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

/**
 * Configuration access for Licence checking for Gateway Bus
 */

public class BusManagerLicenceConfigurationImpl
    implements BusManagerLicenceConfigurationInterface
{

    private static final String LICENCE_SERVER_HOST = "dradera.applicationConnector.licensing.host";
    private static final String LICENCE_SERVER_PORT = "dradera.applicationConnector.licensing.port";
    private static final String LICENCE_SERVER_SERIAL = "dradera.applicationConnector.licensing.serial";
    private static final String LICENCE_ACQUISITION_PERIOD = "dradera.applicationConnector.licensing.acquisitionPeriod";
    private static final String LICENCE_RETRY_PERIOD = "dradera.applicationConnector.licensing.retryPeriod";
    private static final String LICENCE_TYPE = "dradera.applicationConnector.licensing.type";
    
    protected static final int MIN_PORT = 1;
    /**
     * Validation accepts ports up to 65534, so a configured 65535 is rejected even though TCP
     * allows it.
     */
    protected static final int MAX_PORT = 65534;
    
    protected static final int MIN_ACQUISITION = 1;
    /**
     * Acquisition periods from 1 to 120 inclusive pass validation.
     */
    protected static final int MAX_ACQUISITION = 120;
	
    protected static final int MIN_RETRY= 1;
    /**
     * Retry periods from 1 to 30 inclusive pass validation.
     */
    protected static final int MAX_RETRY= 30;

    /**
     * Held by reference, not copied, so later changes to the caller's map are seen by the getters
     * without being revalidated.
     */
    private Map<String, Object> configObj = null;
    
    /**
     * Construction of object requires a configuration object implementing the
     * Map interface.
     *
     * @param configDocument object implementing the Map interface
     *
     * @throws ConfigurationException
     */
    public BusManagerLicenceConfigurationImpl(
        Map<String, Object> configDocument) throws ConfigurationException
    {
        // Must be assigned before validation, since every validate method reads this map.
        configObj = configDocument;
        // Validation runs in the constructor, so a subclass override of validateConfiguration runs
        // before the subclass's own field initialisers have been applied.
        validateConfiguration();
    }
    
    protected Hashtable<Object, Object> dynamicConfigurationListeners = new Hashtable<Object, Object>();
    
    /**
     * Command to validate baseline parameters - can be overridden in sub classes
     * to extend validation rules
     *
     * @throws ConfigurationException
     */
    protected void validateConfiguration() throws ConfigurationException
    {
        // The host is checked first and each check throws on failure, so only the first bad
        // parameter is reported.
        validateLicenceServerHostName();
        validateLicenceServerPort();
        validateLicenceAcquisitionPeriod();
        // Serial and type are never validated, so their getters can throw NullPointerException
        // when the key is absent.
        validateLicenceRetryPeriod();
    }
    
    /**
     * Validate configuration: licence server host name
     *
     * @throws ConfigurationException
     */
    protected void validateLicenceServerHostName() throws ConfigurationException
    {
        // The cast throws ClassCastException if a non-string object is stored under the host key.
        String hostName =
            (String)configObj.get(BusManagerLicenceConfigurationImpl.LICENCE_SERVER_HOST);
        // Only null and the empty string are rejected; a value made of blanks passes.
        if(hostName == null || "".equals(hostName))
        {
            throw new ConfigurationException(this.buildMissingParamMsg(
		    BusManagerLicenceConfigurationImpl.LICENCE_SERVER_HOST));
        }
    }

    /**
     * Validate configuration: licence server port
     *
     * @throws ConfigurationException
     */
    protected void validateLicenceServerPort() throws ConfigurationException
    {
        validateNumRangeParam(BusManagerLicenceConfigurationImpl.LICENCE_SERVER_PORT,
            BusManagerLicenceConfigurationImpl.MIN_PORT,
            BusManagerLicenceConfigurationImpl.MAX_PORT);
    }
    
    /**
     * Validate licence acquisition period
     *
     * @throws ConfigurationException
     */
    @Override
    public void validateLicenceAcquisitionPeriod() throws ConfigurationException
    {
        validateNumRangeParam(BusManagerLicenceConfigurationImpl.LICENCE_ACQUISITION_PERIOD,
            BusManagerLicenceConfigurationImpl.MIN_ACQUISITION,
            BusManagerLicenceConfigurationImpl.MAX_ACQUISITION);
    }

    /**
     * Validate licence retry period
     *
     * @throws ConfigurationException
     */
    @Override
    public void validateLicenceRetryPeriod() throws ConfigurationException
    {
        validateNumRangeParam(BusManagerLicenceConfigurationImpl.LICENCE_RETRY_PERIOD,
            BusManagerLicenceConfigurationImpl.MIN_RETRY,
            BusManagerLicenceConfigurationImpl.MAX_RETRY);
    }

    /**
     * @see com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationInterface#getLicenceServerHost()
     */
    @Override
    public synchronized String getLicenceServerHost()
    {
        // Returns the stored value's toString form; the value was checked at construction only.
        return configObj.get(BusManagerLicenceConfigurationImpl.LICENCE_SERVER_HOST).toString();
    }
    
    /**
     * @see com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationInterface#getLicenceServerPort()
     */
    @Override
    public synchronized String getLicenceServerPort()
    {
        // Returned as text even though validation parsed it as an int, so callers parse it again.
        return configObj.get(BusManagerLicenceConfigurationImpl.LICENCE_SERVER_PORT).toString();
    }

    /**
     * @see com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationInterface#getLicenceServerSerial()
     */
    @Override
    public synchronized String getLicenceServerSerial()
    {
    	return configObj.get(BusManagerLicenceConfigurationImpl.LICENCE_SERVER_SERIAL).toString();
    }

    /**
     * @see com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationInterface#getLicenceAcquisitionPeriod()
     */
    @Override
    public synchronized String getLicenceAcquisitionPeriod()
    {
    	return configObj.get(BusManagerLicenceConfigurationImpl.LICENCE_ACQUISITION_PERIOD).toString();
    }
    /**
     * @see com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationInterface#getLicenceRetryPeriod()
     */
    @Override
    public synchronized String getLicenceRetryPeriod()
    {
    	return configObj.get(BusManagerLicenceConfigurationImpl.LICENCE_RETRY_PERIOD).toString();
    }
    /**
     * @see com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationInterface#getLicenceType()
     */
    @Override
    public synchronized String getLicenceType()
    {
    	return configObj.get(BusManagerLicenceConfigurationImpl.LICENCE_TYPE).toString();
    }
    
    
    
    /**
     * Not supported by this configuration; always returns null.
     */
    @Override
    public PPMWrapper getPPMWrapper()
    {
        return null;
    }
    /**
     * Procedure to validate parameter to be between min & max numerical values
     *
     * @param paramName
     *          parameter name
     * @param min
     *          minimum value
     * @param max
     *          maximum value
     *
     * @throws ConfigurationException
     */
    protected void validateNumRangeParam(String paramName, long min,
        long max) throws ConfigurationException
    {
        try
        {
            // A missing key makes get return null and toString throw NullPointerException, which
            // is not caught here, so an absent parameter escapes as an unchecked exception rather
            // than a ConfigurationException. The value may be any object, because its toString
            // form is what gets parsed, so a stored Integer 8080 and a string "8080" both pass.
            int paramInt = Integer.parseInt(configObj.get(paramName).toString());
            // The bounds are inclusive: for the retry period, 1 and 30 pass while 0 and 31 fail. A
            // value beyond int range, such as "99999999999", fails parsing and is reported as not
            // a number, not as out of range.
            if(paramInt < min || paramInt > max)
            {
                throw new ConfigurationException(buildSpecNumberRange(paramName, min,
                    max, paramInt));
            }
        }
        catch(NumberFormatException nfe)
        {
            throw new ConfigurationException(buildInvalidNumParam(paramName));
        }
    }
    
    /**
     * Command to build error message for parameter not a number
     *
     * @param paramName
     *            name of the parameter
     *
     * @return String
     */
    protected String buildInvalidNumParam(String paramName)
    {
        return "Numeric parameter " + paramName + " not a number";
    }
    
    /**
     * Command to build error message for parameter out of number range
     *
     * @param paramName
     *            name of the parameter
     * @param min
     *            of the range
     * @param max
     *            of the range
     * @param val
     *            of the parameter returned
     *
     * @return String
     */
    protected String buildSpecNumberRange(String paramName, long min, long max,
        long val)
    {
        // For example, a retry period of 45 gives "Numeric parameter
        // dradera.applicationConnector.licensing.retryPeriod value 45 out of range 1 to 30".
        return "Numeric parameter " + paramName + " value " + val +
            " out of range " + min + " to " + max;
    }

    /**
     * Command to build error message for missing parameter
     *
     * @param paramName
     *          parameter name
     * @return
     */
    protected String buildMissingParamMsg(String paramName)
    {
        return "Missing init-param " + paramName +
        ", must be present and not empty.";
    }

    /**
     * Not supported by this configuration; always returns null.
     */
	@Override
	public Enumeration getEnvEntryNames() {
		return null;
	}
	/**
	 * Not supported by this configuration; always returns null.
	 */
	@Override
	public String getEnvEntryDescription(String envEntryName) {
		return null;
	}
	/**
	 * Not supported by this configuration; always returns null.
	 */
	@Override
	public Object getEnvEntryValue(String envEntryName) {
		return null;
	}
	/**
	 * Not supported by this configuration; always returns null.
	 */
	public String getInitParam(String initParamName) {
		return null;
	}
	/**
	 * Not supported by this configuration; always returns null.
	 */
	@Override
	public Enumeration getInitParamNames() {
		return null;
	}

	/**
	 * @see com.jalleria.utils.config.BasicConfigurationInterface#getConfigParam(java.lang.String)
	 */
	@Override
	public String getConfigParam(String pName) {
		return null;
	}


}
