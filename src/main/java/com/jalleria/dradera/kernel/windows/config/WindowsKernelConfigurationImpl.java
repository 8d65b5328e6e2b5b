package com.jalleria.dradera.kernel.windows.config;

import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;
import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.ConfigurationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Implementation class for Windows Kernel config. interface
 *
 */
public class WindowsKernelConfigurationImpl implements WindowsKernelConfigurationInterface {
	
	protected final static String KERNEL_PORT 				= "dradera.applicationConnector.gateway.vm.port";     
	protected final static String KERNEL_HOST 				= "kernel_host";  
	protected final static String KERNEL_ENV_NAME           = "dradera.applicationConnector.gateway.envName";
	protected final static String KERNEL_MAX_STARTUP_TIME 	= "dradera.applicationConnector.gateway.vm.timeout.startup";
	protected final static String KERNEL_MAX_RESPONSE_TIME 	= "dradera.applicationConnector.gateway.vm.timeout.response";
	protected final static String KERNEL_TIMERQUEUE_PURGE_INTERVAL 	= "dradera.applicationConnector.gateway.vm.queue.maxWaitTime";
	protected final static String READ_SELECT_TIMEOUT 		= "dradera.applicationConnector.gateway.vm.timeout.readSelect";
	protected final static int MIN_READ_SELECT_TIMEOUT 		= 10;
	protected final static int MAX_READ_SELECT_TIMEOUT 		= 1000;
	protected final static int DEFAULT_READ_SELECT_TIMEOUT 	= 10;
	protected final static String KERNEL_FACTORY			= "kernel_factory";

	protected final static int MIN_KERNEL_PORT 					= 1;
	protected final static int MAX_KERNEL_PORT 					= 65534;
	protected final static int MIN_KERNEL_MAX_STARTUP_TIME 		= 1;
	protected final static int MAX_KERNEL_MAX_STARTUP_TIME 		= 10000;
	protected final static int MIN_KERNEL_MAX_RESPONSE_TIME 	= 1;
	protected final static int MAX_KERNEL_MAX_RESPONSE_TIME		= 172800; // 172800sec = 2 days 
	protected final static int MIN_KERNEL_TIMERQUEUE_PURGE_INTERVAL = 0;
	protected final static int MAX_KERNEL_TIMERQUEUE_PURGE_INTERVAL = 345600; // 345600sec = 4 days 
	protected final static String DEFAULT_KERNEL_HOST 		    = "localhost";  

    private BasicConfigurationInterface bci;
    private String[] kernelEnviron = null;
    private String[] preArgArray = null;
    private String[] postArgArray = null;
    private String kernelIniPath = null;
    private int confTimerqPurgeInterval = 0;
    private String confKernelFactoryClass = null;
    private int readSelectTimeout = 0;

	//********************************
	//************************ Constructor
	//********************************

	/**
	 * Creates a new Windows Kernel configuration instance.
	 * @param bci BasicConfigurationInterface containing the details of the configuration to be used.
	 * @throws ConfigurationException
	 * 
	 */

	public WindowsKernelConfigurationImpl(BasicConfigurationInterface bci) throws ConfigurationException {
		// The assignment comes before the null check, but the exception stops construction, so no
		// instance ever holds a null bci.
		this.bci = bci;
		if (this.bci == null) throw new ConfigurationException("BasicConfigurationInterface used to create factory is null");
		validateConfiguration();
	}

	/**
	 * Validate all configuration parameters.
	 * Where the parameter is an integer also checks if the parameter is inside
	 * the supplied range.
	 * @throws ConfigurationException
	 * 
	 * 
	 */
	protected void validateConfiguration() throws ConfigurationException {
		// Order matters only for which error is reported first; each required check throws on the
		// first bad parameter, so construction stops there.
		validateKernelPort();
		validateKernelMaxStartupTime();
		validateKernelMaxResponseTime();
		validateKernelTimerQPurgeInterval();
		validateReadSelectTimeout();

		// The cast assumes bci also implements BusServiceConfigurationInterface; any other
		// implementation throws ClassCastException here, not ConfigurationException.
		confKernelFactoryClass = ((BusServiceConfigurationInterface)bci).getKernelFactoryClass();
	}
	
	public String getKernelFactoryClass(){
		return confKernelFactoryClass;
	}
	
	public String getKernelIniPath(){
		return kernelIniPath;
	}

	/**
	 * Return validated configuration value
	 * @return int
	 */
	public int getKernelPort() {
		return this.getIntInitParameter(KERNEL_PORT);
	}

	/**
	 * Return validated configuration value
	 * @return String
	 */
	public String getKernelHost() {
		// The configured kernel_host value is ignored; the kernel is always reached on the local
		// machine.
		return DEFAULT_KERNEL_HOST;
	}

	/**
	 * Return validated configuration value
	 * @return String
	 */
	public String getKernelEnvName() {
		return this.getInitParam(KERNEL_ENV_NAME);
	}
	/**
	 * Get max period (in seconds) allowed for Application Connector kernel process to start up,
	 * as defined in the configuration.
	 * @return int 
	 */
	public int getKernelMaxStartupTime() {
		return this.getIntInitParameter(KERNEL_MAX_STARTUP_TIME);
	}
	
	public int getKernelMaxStartupTimeMillis() {
		// Values are range-checked in the constructor, so the largest result is 10000 * 1000 =
		// 10,000,000 ms and cannot overflow an int.
		return (this.getIntInitParameter(KERNEL_MAX_STARTUP_TIME) * 1000);
	}

	/**
	 * Get max period (in seconds) to allow for expected response to arrive from Application Connector,
	 * as defined in the configuration.
	 * @return int 
	 */
	public int getKernelMaxResponseTime() {
		return this.getIntInitParameter(KERNEL_MAX_RESPONSE_TIME);
	}
	
	public int getKernelMaxResponseTimeMillis() {
		// The maximum of 172800 s gives 172,800,000 ms, still well inside the int range.
		return (this.getIntInitParameter(KERNEL_MAX_RESPONSE_TIME) * 1000);
	}

	/**
	 * Returns the configured timerQueue purge interval in milliseconds.
	 * @return int 
	 */
	public int getKernelTimerQPurgeIntervalMillis() {
		// With the parameter unset this returns -1 * 1000 = -1000, so callers must treat a
		// negative result as no interval configured.
		return (this.getIntInitParameter(KERNEL_TIMERQUEUE_PURGE_INTERVAL) * 1000);
	}

	/**
	 * Returns kernel command line post argument array.
	 * @return array of Strings
	 */
	public String[] getKernelPostArgArray() {
		return postArgArray;
	}

	/**
	 * Returns kernel command line pre argument array.
	 * @return array of Strings
	 */
	public String[] getKernelPreArgArray() {
		return preArgArray;
	}

	/**
	 * Returns kernel environment array.
	 * @return array of Strings
	 */
	public String[] getKernelEnvironment() {
		return kernelEnviron;
	}

	/**
	 * Validates that the configured port number is within the allowed range.
	 * @throws ConfigurationException
	 * 
	 * 
	 */
	protected void validateKernelPort() throws ConfigurationException {
		this.validateNumRangeParam(KERNEL_PORT, MIN_KERNEL_PORT, MAX_KERNEL_PORT);
	}

	/**
	 * Validates  th configured kernel host dtails. 
	 * @throws ConfigurationException
	 */
	protected void validateKernelHost() throws ConfigurationException {
		if (this.getInitParam(KERNEL_HOST) == null 
				|| "".equals(this.getInitParam(KERNEL_HOST))) {
			throw new ConfigurationException(KERNEL_HOST + " must be supplied");
		}
	}
	/**
	 *  Validates the Read Select Timeout, falling back to the default when invalid.
	 * 
	 * 
	 */
	protected void validateReadSelectTimeout() {
		// Unlike the other timeouts, this one never fails construction: a missing, non-numeric or
		// out-of-range value quietly becomes DEFAULT_READ_SELECT_TIMEOUT (10).
		try {
			this.validateNumRangeParam(READ_SELECT_TIMEOUT, MIN_READ_SELECT_TIMEOUT, MAX_READ_SELECT_TIMEOUT);
			readSelectTimeout = Integer.parseInt(this.getInitParam(READ_SELECT_TIMEOUT));
		} catch (ConfigurationException e) {
			readSelectTimeout = DEFAULT_READ_SELECT_TIMEOUT;
		}
	}
	
	/**
	 * Validates that the configured kernel max startup time is within the allowed range.
	 */
	protected void validateKernelMaxStartupTime() throws ConfigurationException {
		this.validateNumRangeParam(KERNEL_MAX_STARTUP_TIME, MIN_KERNEL_MAX_STARTUP_TIME, MAX_KERNEL_MAX_STARTUP_TIME);
	}

	/**
	 * Validates that the configured kernel max response time is within the allowed range.
	 */
	protected void validateKernelMaxResponseTime() throws ConfigurationException {
		this.validateNumRangeParam(KERNEL_MAX_RESPONSE_TIME, MIN_KERNEL_MAX_RESPONSE_TIME, MAX_KERNEL_MAX_RESPONSE_TIME);
	}

	/**
	 * Validates that the configured kernel timerQ purge interval, if set, is within the allowed range.
	 */
	protected void validateKernelTimerQPurgeInterval() throws ConfigurationException {
		// A missing or non-numeric value comes back as -1, which means unset and skips the range
		// check, so the interval is optional. A value that is present but out of range still fails
		// construction.
		confTimerqPurgeInterval = this.getIntInitParameter(KERNEL_TIMERQUEUE_PURGE_INTERVAL);
		if (confTimerqPurgeInterval != -1) {
			this.validateNumRangeParam(KERNEL_TIMERQUEUE_PURGE_INTERVAL, MIN_KERNEL_TIMERQUEUE_PURGE_INTERVAL, MAX_KERNEL_TIMERQUEUE_PURGE_INTERVAL);
			// Safe to parse directly because validateNumRangeParam has just proved the string is a
			// number inside 0 to 345600.
			confTimerqPurgeInterval = Integer.parseInt(this.getInitParam(KERNEL_TIMERQUEUE_PURGE_INTERVAL));
		}
	}

	/**
	 * Prepares the kernel environment array.
	 * 
	 * 
	 */
	protected void validateKernelEnvironment() throws ConfigurationException {
		kernelEnviron = this.getKernelEnvironmentArray();
	}

	/**
	 * Returns an array of Environment variable entries suitable for use by the Runtime Execute method.
	 * This is derived from the Env Entries of the underlying configuration.
	 * @return array of Strings
	 */
	private String[] getKernelEnvironmentArray(){
		// Collecting into Properties collapses duplicate names (the last value wins) and maps a
		// null value to an empty string, giving "NAME=" rather than "NAME=null".
		Enumeration<String> names = this.getEnvEntryNames();
		String[] targetArray = new String[0];
		if (names != null) {
			Properties environProp = new Properties(); 
			while (names.hasMoreElements()){
				String name = names.nextElement();
				Object entryValue = this.getEnvEntryValue(name);
				String value = entryValue == null ? null : entryValue.toString();
				if (value == null) value = "";
				environProp.put(name,value);
			}
			if(environProp.size() > 0 ){
				targetArray = new String[environProp.size()];
				int index = 0;
				// Properties iteration order is unspecified, so the order of "name=value" entries
				// in the array is not stable between runs.
				for(Enumeration<?> e = environProp.propertyNames();e.hasMoreElements();){
					String name = (String)e.nextElement();
					targetArray[index++] = name + "="+ environProp.getProperty(name);
				}
			}
		}
		// Never null: with no env entries at all the result is an empty array.
		return targetArray;
	}

	/**
	 * 
	 * Obtains init-param value and returns as an integer.
	 * In case of numeric format problem, returns -1.
	 * @param pname
	 * @return int
	 */
	protected int getIntInitParameter(String pname) {
		// -1 is returned for both an absent and an unparsable value, so callers cannot tell the
		// two apart. Every range minimum except the purge interval is at least 1, so -1 never
		// passes as valid.
		int rv = -1;
		String pnameStr = bci.getConfigParam(pname);
		if (pnameStr != null) try {
			rv = Integer.parseInt(pnameStr);
		} catch (NumberFormatException e) {
		}
		return rv;
	}

	/**
	 * Validates a Numeric parameter.
	 * Checks it is present, a number and is within the range supplied.
	 * @param paramName
	 * @param min
	 * @param max
	 * @throws ConfigurationException
	 * 
	 */
	protected void validateNumRangeParam(String paramName,int min, int max) throws ConfigurationException {
		String paramStr = bci.getConfigParam(paramName);
		// An empty string counts as missing, so it is reported as missing rather than as not a
		// number.
		if (paramStr == null || "".equals(paramStr)) {
			throw new ConfigurationException(this.buildMissingParamMsg(paramName));
		}
		try {
			int paramInt = Integer.parseInt(paramStr);
			// Both bounds are inclusive; for example a port of 65534 passes and 65535 fails.
			if (paramInt < min || paramInt > max) {
				throw new ConfigurationException(buildSpecNumberRange(paramName,min,max,paramInt));
			}
		} catch (NumberFormatException nfe) {
			throw new ConfigurationException(buildInvalidNumParam(paramName));
		}
	}

	/**
	 * Validates that a File parameter (as indicated by the supplied name)
	 * holds a valid filename on the file system.
	 * @param paramName
	 * @throws ConfigurationException
	 * 
	 */
	protected void validateFileParam(String paramName) throws ConfigurationException {
		String paramStr = bci.getConfigParam(paramName);
		if (paramStr == null || "".equals(paramStr)) {
			throw new ConfigurationException(this.buildMissingParamMsg(paramName));
		} else {
			File f = new File(paramStr);
			if (!f.exists()) {
				throw new ConfigurationException(this.buildMissingFileMsg(paramName, paramStr));
			}
		}
	}

	/**
	 * Checks that a URL parameter holds a valid URL.
	 * Connects to the URL and tries to read a file from it. If successful,
	 * creates a String with the contents of the file and returns the String
	 * to the caller. Throws a ConfigurationException if the URL cannot be opened.
	 * @param urlString
	 * @param paramName
	 * @throws ConfigurationException
	 * 
	 */
	protected String validateAndReadURL(String urlString, String paramName) throws ConfigurationException {
		String ret = "";
		URL url;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			throw new ConfigurationException(this.buildInvalidURL(paramName,".  Malformed URL"));
		}
		try {
			// The cast assumes an http or https URL; other schemes raise ClassCastException, which
			// the catch-all Exception branch below turns into a ConfigurationException.
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(false);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			InputStream in = connection.getInputStream();
			int c;
			while ((c = in.read()) != -1) {
				// Each byte is turned into one char, so only single-byte content comes through
				// unchanged; multi-byte encodings are not decoded.
				ret += (char) c;
			}
			in.close();
			connection.disconnect();
		} catch (ProtocolException e) {
			throw new ConfigurationException(this.buildInvalidURL(paramName,".  Protocol Exception"));
		} catch (FileNotFoundException e) {
			throw new ConfigurationException(this.buildInvalidURL(paramName,".  File Not Found: "+e.getMessage()));
		} catch (IOException e) {
			throw new ConfigurationException(this.buildInvalidURL(paramName,".  "+e.getMessage()));
		} catch (Exception e) {
			throw new ConfigurationException(this.buildInvalidURL(paramName,".  Exception"));
		}
		return ret;
	}
		
	/**
	 * @param paramName
	 * @return String
	 */
	protected String buildInvalidNumParam(String paramName) {
		return "Numeric parameter " + paramName + " not a number";
	}

	/**
	 * @param paramName
	 * @param min
	 * @param max 
	 * @param val
	 * @return String
	 */
	protected String buildSpecNumberRange(String paramName, int min, int max, int val) {
		return "Numeric parameter " + paramName + " value " + val + " out of range " + min + " to " + max;
	}

	/**
	 * @param paramName
	 * @return String
	 */
	protected String buildMissingParamMsg(String paramName) {
		return "Missing init-param " + paramName + ", must be present and not empty.";
	}

	/**
	 * @param paramName
	 * @param paramStr
	 * @return String
	 */
	protected String buildMissingFileMsg(String paramName, String paramStr) {
		return "File referenced by init-param " + paramName + " (" + paramStr + ") not found on file system.";
	}

	/**
	 * @param paramName
	 * @param additionalMessage
	 * @return String
	 */
	protected String buildInvalidURL(String paramName,String additionalMessage) {
		return "URL parameter " + paramName + " not a valid URL" + additionalMessage;
	}

		
	/**
	 * Return the named Env Entry Description.
	 * @param envEntryName
	 * @return String
	 */
	public String getEnvEntryDescription(String envEntryName){
		return bci.getEnvEntryDescription(envEntryName);
	};
	
	/**
	 * Return an Enumeration of the Env Entry Names defined in this configuration.
	 * @return Enumeration of names
	 */
	public Enumeration<String> getEnvEntryNames(){
		return bci.getEnvEntryNames();
	};
	
	/**
	 * Return the value (i.e. Integer, Boolean, Double, String, etc.) of the named Env Entry.
	 * @return Object
	 */
	public Object getEnvEntryValue(String envEntryName){
		return bci.getEnvEntryValue(envEntryName);
	};
	
	/**
	 * Return the value of the named initialization parameter, or null if it does not exist.
	 */
	public String getInitParam(String initParamName) {
		return bci.getConfigParam(initParamName);
	}

	/**
	 * Return the set of initialization parameter names for this application.
	 */
	public Enumeration<String> getInitParamNames() {
		return bci.getInitParamNames();
	}
	
	protected File createTempFile(String filename){
		File f = null;
		try {
			// Any failure is swallowed and null is returned, so callers must check for null.
			f = File.createTempFile(filename, null);
		} catch (Exception e) {
		}
		return f;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.kernel.config.DRADERAKernelBaseConfigurationInterface#getKernelConfig()
	 */
	public WindowsKernelConfigurationInterface getKernelConfig() {
		return this;
	}

	private boolean environmentArraysTheSame(String[] a, String[] b){
		boolean retVal = true;
		if(a == null && b == null) return true;
		if(a == null || b == null) return false;
		if(a.length != b.length) return false;
		for (int i = 0; i < a.length; i++){
			// Entries are expected in "name=value" form with a name that is unique across each
			// array; a match on name then requires an equal value, whatever the order of the
			// entries.
			String a_nandv[] = a[i].split("=");
			if(a_nandv == null) return false;
			String a_Name = a_nandv[0];
			String a_Value = a_nandv[1];
			boolean found = false;
			for (int j = 0; j < b.length; j++){
				String b_nandv[] = b[j].split("=");
				if(b_nandv == null) continue;
				String b_Name = b_nandv[0];
				String b_Value = b_nandv[1];
				if(a_Name.equals(b_Name)){
					found = true;
					if(!a_Value.equals(b_Value)) return false;
				}
			}
			if(!found) return false;
		}
		return retVal;
	}

	/**
	 *  @see com.jalleria.dradera.kernel.windows.config.WindowsKernelConfigurationInterface#getReadSelectTimeout()
	 */
	public int getReadSelectTimeout() {
		return readSelectTimeout;
	}

	@Override
	public String getConfigParam(String pName) {
		return bci.getConfigParam(pName);
	}

	@Override
	public PPMWrapper getPPMWrapper() {
		return bci.getPPMWrapper();
	}
}
