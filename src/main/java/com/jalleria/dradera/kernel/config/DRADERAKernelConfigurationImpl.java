/*
 * Checks kernel settings from a wrapped BasicConfigurationInterface when the object is built, and
 * throws ConfigurationException on the first bad value. Environment entries, argument lists,
 * read-select timeout and factory class are read once into fields. Port, path and time limits are
 * looked up again from bci on each getter call. On Windows only the port is checked. Elsewhere the
 * command path must exist and the pre- and post-argument lists are collected. The remaining
 * methods pass lookups straight through to bci.
 */
package com.jalleria.dradera.kernel.config;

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
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class DRADERAKernelConfigurationImpl implements DRADERAKernelConfigurationInterface {

	/**
	 * Keys looked up through bci; the Millis getters multiply the startup, response and purge
	 * values by 1000.
	 */
	protected static final String KERNEL_PORT = "dradera.applicationConnector.gateway.vm.port";
	protected static final String KERNEL_PATH = "dradera.applicationConnector.gateway.vm.commandPath";
	protected static final String KERNEL_MAX_STARTUP_TIME = "dradera.applicationConnector.gateway.vm.timeout.startup";
	protected static final String KERNEL_MAX_RESPONSE_TIME = "dradera.applicationConnector.gateway.vm.timeout.response";
	protected static final String KERNEL_TIMERQUEUE_PURGE_INTERVAL = "dradera.applicationConnector.gateway.vm.queue.maxWaitTime";
	
	/**
	 * Argument lists are stored as indexed keys, key[0], key[1] and so on, and are read until the
	 * first index that is missing.
	 */
	protected static final String KERNEL_PRE_ARG_STRING = "dradera.applicationConnector.gateway.vm.preArgs";
	protected static final String KERNEL_POST_ARG_STRING = "dradera.applicationConnector.gateway.vm.postArgs";

	/**
	 * Each environment entry uses two keys, key[i].name and key[i].value.
	 */
	protected static final String KERNEL_ENVIRONMENT = "dradera.applicationConnector.gateway.vm.environment";

	protected static final String CONFIG_NAME = "thisConfigurationName";
	
	/**
	 * Inclusive bounds enforced by validateNumRangeParam; e.g. a port of 65535 is rejected.
	 */
	protected static final int MIN_KERNEL_PORT = 1;
	protected static final int MAX_KERNEL_PORT = 65534;
	protected static final int MIN_KERNEL_MAX_STARTUP_TIME = 1;
	protected static final int MAX_KERNEL_MAX_STARTUP_TIME = 10000;
	protected static final int MIN_KERNEL_MAX_RESPONSE_TIME = 1;
	protected static final int MAX_KERNEL_MAX_RESPONSE_TIME = 172800;
	protected static final int MIN_KERNEL_TIMERQUEUE_PURGE_INTERVAL = 0;
	protected static final int MAX_KERNEL_TIMERQUEUE_PURGE_INTERVAL = 345600;
	
	/**
	 * A read-select timeout that is missing, non-numeric or outside 10..1000 falls back to 10
	 * instead of failing.
	 */
	protected static final String READ_SELECT_TIMEOUT = "dradera.applicationConnector.gateway.vm.timeout.readSelect";
	protected static final int MIN_READ_SELECT_TIMEOUT = 10;
	protected static final int MAX_READ_SELECT_TIMEOUT = 1000;
	protected static final int DEFAULT_READ_SELECT_TIMEOUT = 10;
	
	/**
	 * Source of every lookup; the constructor guarantees it is non-null.
	 */
	private BasicConfigurationInterface bci;
	/**
	 * Filled once by validateConfiguration; on Windows preArgArray and postArgArray stay null
	 * because they are never collected there.
	 */
	private String[] kernelEnviron = null;
	private String[] preArgArray = null;
	private String[] postArgArray = null;
	private String confKernelFactoryClass = null;
	private int readSelectTimeout = 0;
	
	/**
	 * Constructor
	 * 
	 * @param bci
	 * @throws ConfigurationException
	 */
	public DRADERAKernelConfigurationImpl(BasicConfigurationInterface bci) throws ConfigurationException {
		// Assigned before the null check so that validateConfiguration, which reads this.bci, sees
		// the source.
		this.bci = bci;
		if (this.bci == null) {
			throw new ConfigurationException("BasicConfigurationInterface used to create factory is null");			
		}
		// Must run here, because the cached-field getters return only what validation stored.
		this.validateConfiguration();
	}
	
	/**
	 * Master configuration check routine
	 * 
	 * @throws ConfigurationException
	 */
	protected void validateConfiguration() throws ConfigurationException {
		// The port is checked only on Windows, so elsewhere getKernelPort can return -1 when the
		// key is absent.
		if (isWindows()) {
			this.validateKernelPort();
		}
		else {
			this.validateKernelPath();
			this.validateKernelPreArgString();
			this.validateKernelPostArgString();
		}
		// These checks run on every platform; the first failure throws and the later checks are
		// skipped.
		this.validateKernelMaxStartupTime();
		this.validateKernelMaxResponseTime();
		this.validateKernelTimerQPurgeInterval();
		this.validateKernelEnvironment();
		this.validateReadSelectTimeout();
		// bci must also implement BusServiceConfigurationInterface, otherwise this cast throws
		// ClassCastException.
		this.confKernelFactoryClass = ((BusServiceConfigurationInterface)bci).getKernelFactoryClass();
	}
	
	/**
	 * Checks if the underlying OS is a variant of windows.
	 * 
	 * @return boolean
	 */
	protected boolean isWindows() {
		// Case-insensitive substring test; e.g. "Windows Server" lowercases to a string containing
		// "win", giving true.
		return ((System.getProperty("os.name")).toLowerCase().indexOf("win") >= 0);
	}

	@Override
	public String getKernelPath() {
		// Read fresh on each call rather than cached.
		return bci.getConfigParam(KERNEL_PATH);
	}
	
	@Override
	public String getKernelFactoryClass() {
		return this.confKernelFactoryClass;
	}
	
	@Override
	public int getKernelPort() {
		// Returns -1 when the key is missing or not an integer.
		return getIntInitParameter(KERNEL_PORT);
	}

	@Override
	public int getKernelMaxStartupTime() {
		return getIntInitParameter(KERNEL_MAX_STARTUP_TIME);
	}
	
	@Override
	public int getKernelMaxStartupTimeMillis() {
		// Seconds times 1000; e.g. 30 gives 30000, and the largest valid value, 10000, gives
		// 10,000,000, which fits in an int.
		return (getIntInitParameter(KERNEL_MAX_STARTUP_TIME) * 1000);
	}
	
	@Override
	public int getKernelMaxResponseTime() {
		return getIntInitParameter(KERNEL_MAX_RESPONSE_TIME);
	}
	
	@Override
	public int getKernelMaxResponseTimeMillis() {
		// The largest valid value, 172800, gives 172,800,000 milliseconds; a missing value gives
		// -1000.
		return (getIntInitParameter(KERNEL_MAX_RESPONSE_TIME) * 1000);
	}
	
	@Override
	public int getKernelTimerQPurgeIntervalMillis() {
		// A missing or unparseable interval passes validation as -1, so this returns -1000.
		return getIntInitParameter(KERNEL_TIMERQUEUE_PURGE_INTERVAL) * 1000;
	}
	
	@Override
	public String[] getKernelPostArgArray() {
		// Returns the cached array itself, so writes by one caller are seen by every later caller.
		return this.postArgArray;
	}

	@Override
	public String[] getKernelPreArgArray() {
		return this.preArgArray;
	}

	@Override
	public String[] getKernelEnvironment() {
		return this.kernelEnviron;
	}
	
	@Override
	public int getReadSelectTimeout() {
		return this.readSelectTimeout;
	}
	
	protected void validateKernelPort() throws ConfigurationException {
		validateNumRangeParam(KERNEL_PORT, MIN_KERNEL_PORT, MAX_KERNEL_PORT);
	}

	protected void validateKernelPath() throws ConfigurationException {
		validateFileParam(KERNEL_PATH);
	}
	
	protected void validateKernelMaxStartupTime() throws ConfigurationException {
		validateNumRangeParam(KERNEL_MAX_STARTUP_TIME, MIN_KERNEL_MAX_STARTUP_TIME, MAX_KERNEL_MAX_STARTUP_TIME);
	}
	
	protected void validateKernelMaxResponseTime() throws ConfigurationException {
		validateNumRangeParam(KERNEL_MAX_RESPONSE_TIME, MIN_KERNEL_MAX_RESPONSE_TIME, MAX_KERNEL_MAX_RESPONSE_TIME);
	}
	
	protected void validateKernelTimerQPurgeInterval() throws ConfigurationException {
		// getIntInitParameter yields -1 for absent or non-numeric text, so "abc", absent, or a
		// literal -1 all skip the range check.
		int confTimerqPurgeInterval = 0;
		confTimerqPurgeInterval = getIntInitParameter(KERNEL_TIMERQUEUE_PURGE_INTERVAL);
		
		if (confTimerqPurgeInterval != -1) {
			validateNumRangeParam(KERNEL_TIMERQUEUE_PURGE_INTERVAL, MIN_KERNEL_TIMERQUEUE_PURGE_INTERVAL, MAX_KERNEL_TIMERQUEUE_PURGE_INTERVAL);
		}
	}
	
	protected void validateKernelEnvironment() throws ConfigurationException {
		kernelEnviron = getKernelEnvironmentArray();
	}
	
	/**
	 * Builds "NAME=value" strings, giving "NAME=" when the value is missing. It stops at the first
	 * missing name, so if [1] is absent then [2] is never read.
	 */
	private String[] getKernelEnvironmentArray() {
		
		List<String> retVal = new ArrayList<String>();

		for (int e=0; ; ++e) {
			Object envObj;
			if ((envObj = (getInitParam(KERNEL_ENVIRONMENT + "[" + e + "].name"))) == null) {
				return retVal.toArray(new String[retVal.size()]);
			}
			String envVarName = envObj.toString();
			
			Object envVarValue = getInitParam(KERNEL_ENVIRONMENT + "[" + e + "].value");
			retVal.add(envVarName + "=" + ((envVarValue != null) ? envVarValue.toString(): ""));
		}
	}
	
	/**
	 * Returns an empty array when key[0] is missing; e.g. key[0]="-x", key[1]="y" gives
	 * {"-x","y"}.
	 */
	protected String[] getArgsArray(String configParam) {
		
		ArrayList<String> retVal = new ArrayList<String>();

		for (int a=0; ; ++a) {
			Object arg;
			if ((arg = getInitParam(configParam + "[" + a + "]")) == null) {
				return retVal.toArray(new String[retVal.size()]);
			}
			retVal.add(arg.toString());
		}
	}

	/**
	 * Never throws despite its signature; it only collects the values.
	 */
	protected void validateKernelPreArgString() throws ConfigurationException {
		preArgArray = getArgsArray(KERNEL_PRE_ARG_STRING);
	}

	protected void validateKernelPostArgString() throws ConfigurationException {
		postArgArray = getArgsArray(KERNEL_POST_ARG_STRING);
	}
	
	/**
	 * 
	 * @param pname String
	 * @return int
	 */
	protected int getIntInitParameter(String pname) {
		// -1 is a sentinel for absent or unparseable text, so a configured -1 cannot be told apart
		// from a missing value.
		int rv = -1;
		String pnameStr = this.bci.getConfigParam(pname);
		if (pnameStr == null) {
			;
		} else {
			try {
				rv = Integer.parseInt(pnameStr);
			} catch (NumberFormatException e) {
				;
			}
		}
		return rv;
	}

	/**
	 * 
	 * @param paramName String
	 * @param min int
	 * @param max int
	 */
	protected void validateNumRangeParam(String paramName, int min, int max) throws ConfigurationException {
		// Checks only; the parsed value is not returned. E.g. "70000" for the port yields "Numeric
		// parameter ... value 70000 out of range 1 to 65534".
		int paramInt;
		String paramStr = this.bci.getConfigParam(paramName);
		if ((paramStr == null) || ("".equals(paramStr))) {
			throw new ConfigurationException(buildMissingParamMsg(paramName));
		} else {
			try {
				paramInt = Integer.parseInt(paramStr);
				if ((paramInt < min) || (paramInt > max)) {
					// Thrown inside the try block but not caught there, because the catch handles
					// only NumberFormatException.
					throw new ConfigurationException(buildSpecNumberRange(paramName, min, max, paramInt));
				}

			} catch (NumberFormatException nfe) {
				throw new ConfigurationException(buildInvalidNumParam(paramName));
			}
		}
	}

	/**
	 * 
	 * @param paramName String
	 * @throws ConfigurationException
	 */
	protected void validateFileParam(String paramName) throws ConfigurationException {
		// Only checks that the path exists, so an existing directory also passes.
		String paramStr = this.bci.getConfigParam(paramName);
		if (paramStr == null || "".equals(paramStr)) {
			throw new ConfigurationException(buildMissingParamMsg(paramName));
		} else {
			File f = new File(paramStr);
			if (!f.exists()) {
				throw new ConfigurationException(buildMissingFileMsg(paramName, paramStr));
			}
		}
	}

	/**
	 * 
	 * @param urlString String
	 * @param paramName String
	 * @return String
	 * @throws ConfigurationException
	 */
	protected String validateAndReadURL(String urlString, String paramName) throws ConfigurationException {
		// Performs an HTTP GET and returns the body as a string. Any failure becomes a
		// ConfigurationException whose message names paramName.
		URL url;

		String ret = "";
		int c;

		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			throw new ConfigurationException(buildInvalidURL(paramName,
					".  Malformed URL"));
		}

		try {
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setDoOutput(false);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");

			InputStream in = connection.getInputStream();
			// Each byte becomes one char with no charset decoding, so multi-byte text comes out as
			// separate chars.
			while ((c = in.read()) != -1) {
				ret += (char) c;
			}
			in.close();
			connection.disconnect();
			return ret;
		} catch (ProtocolException e) {
			throw new ConfigurationException(buildInvalidURL(paramName,
					".  Protocol Exception"));
		} catch (FileNotFoundException e) {
			throw new ConfigurationException(buildInvalidURL(paramName,
					".  File Not Found: " + e.getMessage()));
		}
		catch (IOException e) {
			throw new ConfigurationException(buildInvalidURL(paramName, ".  "
					+ e.getMessage()));
		} catch (Exception e) {
			throw new ConfigurationException(buildInvalidURL(paramName,
					".  Exception"));
		}
	}
	
	protected void validateReadSelectTimeout() throws ConfigurationException {
		// Any validation failure sets the default instead of propagating; e.g. "5" gives 10, and
		// "200" gives 200.
		try {
			validateNumRangeParam(READ_SELECT_TIMEOUT, MIN_READ_SELECT_TIMEOUT, MAX_READ_SELECT_TIMEOUT);
			
			// Parsing here cannot fail, because validation has already parsed the same string.
			this.readSelectTimeout = Integer.parseInt(getInitParam(READ_SELECT_TIMEOUT));
		}
		catch (ConfigurationException ce) {
			this.readSelectTimeout = DEFAULT_READ_SELECT_TIMEOUT;
		}
	}

	protected String buildInvalidNumParam(String paramName) {
		return "Numeric parameter " + paramName + " not a number";
	}

	protected String buildSpecNumberRange(String paramName, int min, int max,
			int val) {
		return "Numeric parameter " + paramName + " value " + val
				+ " out of range " + min + " to " + max;
	}

	protected String buildMissingParamMsg(String paramName) {
		return "Missing init-param " + paramName
				+ ", must be present and not empty.";
	}

	protected String buildMissingFileMsg(String paramName, String paramStr) {
		return "File referenced by init-param " + paramName + " (" + paramStr
				+ ") not found on file system.";
	}

	protected String buildInvalidURL(String paramName, String additionalMessage) {
		return "URL parameter " + paramName
				+ " not a valid URL" + additionalMessage;
	}
	
	/**
	 * These lookups pass straight through to bci.
	 */
	public String getEnvEntryDescription(String envEntryName) {
		return this.bci.getEnvEntryDescription(envEntryName);
	}
	
	public Enumeration<String> getEnvEntryNames() {
		return this.bci.getEnvEntryNames();
	}

	public Object getEnvEntryValue(String envEntryName) {
		return this.bci.getEnvEntryValue(envEntryName);
	}

	/**
	 * 
	 * @param initParamName String
	 * @return String
	 */
	public String getInitParam(String initParamName) {
		return this.bci.getConfigParam(initParamName);
	}

	/**
	 * 
	 * @return Enumeration
	 */
	public Enumeration<String> getInitParamNames() {		
		return this.bci.getInitParamNames();
	}
		
	/**
	 * 
	 * @param filename String
	 * @return File
	 */
	protected File createTempFile(String filename) {
		File f = null;
		try {
			// File.createTempFile needs a prefix of at least three characters; a shorter name or
			// any I/O error is swallowed and the method returns null.
			f = File.createTempFile(filename, null); // create a temporary file in the system temp directory
		} catch (Exception e) {
			;
		}
		return f;
	}
	
	public DRADERAKernelConfigurationInterface getKernelConfig() {
		return this;
	}

	@Override
	public String getConfigParam(String pName) {
		return this.bci.getConfigParam(pName);
	}

	@Override
	public PPMWrapper getPPMWrapper() {
		return this.bci.getPPMWrapper();
	}
	
	@Override
	public String getConfigurationName() {
		// The literal is the same string as CONFIG_NAME.
		return this.bci.getConfigParam("thisConfigurationName");		
	}
}
