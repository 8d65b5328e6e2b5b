/*
 * Holds the gateway bus settings read from a key-value configuration map, checks each one against
 * fixed inclusive ranges, and builds the objects those settings select. The selected objects are a
 * user authenticator made by a configured factory class and a kernel factory whose class is picked
 * by operating system. validateConfiguration runs the checks and must come before
 * openKernelFactory, because it is what sets the kernel factory class name and creates the
 * authenticator. The getters read values from the map on each call rather than from cached fields.
 * setNewConfiguration revalidates a subset and then notifies registered listeners, and the object
 * registers itself with the licensing interface so that licence update events rerun that
 * registration step.
 */
package com.jalleria.dradera.gatewaybus.config;

import com.jalleria.dradera.gatewaybus.security.auth.UserAuthenticationCreationException;
import com.jalleria.dradera.gatewaybus.security.auth.UserAuthenticationFactoryCreationInterface;
import com.jalleria.dradera.gatewaybus.security.auth.UserAuthenticationInterface;
import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationException;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationInterface;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryInterface;
import com.jalleria.dradera.licenceserver.clientapi.LicensingInterface;
import com.jalleria.dradera.licenceserver.clientapi.event.LicenceUpdateEvent;
import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEvent;
import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEventListener;
import com.jalleria.utils.config.BasicConfigurationImpl;
import com.jalleria.utils.config.ConfigurationException;
import com.jalleria.utils.config.DynamicConfigurationInterface;
import com.jalleria.utils.config.DynamicConfigurationListenerInterface;
import com.jalleria.utils.config.PersistableConfigurationInterface;
import com.jalleria.utils.staller.StallerInterface;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang3.SystemUtils;

/**
 * Most accessors and all reconfiguration methods are synchronized on this instance, so a reader
 * never sees the kernel factory or authenticator midway through being replaced.
 */
public class BusServiceConfigurationImpl extends BasicConfigurationImpl implements BusServiceConfigurationInterface, PersistableConfigurationInterface, DynamicConfigurationInterface, LicensingEventListener {
	/**
	 * Keys into the inherited configuration map; each validate method reads its value as a string,
	 * and each getter reads it as an Integer.
	 */
	protected static final String ENV_NAME = "dradera.applicationConnector.gateway.envName";
	protected static final String MAX_KERNELS = "dradera.applicationConnector.gateway.vm.maxCount";
	protected static final String INITIAL_KERNELS = "dradera.applicationConnector.gateway.vm.initialCount";
	protected static final String KERNEL_IDLE_TIMEOUT = "dradera.applicationConnector.gateway.vm.timeout.idle";
	protected static final String LISTEN_PORT = "dradera.applicationConnector.gateway.port";
	protected static final String MAX_BUS_SESSIONS = "dradera.applicationConnector.gateway.session.maxCount";
	protected static final String USER_AUTHENTICATOR = "dradera.applicationConnector.gateway.authenticator.type";
	/**
	 * Used in place of the configured authenticator type when that value is exactly "Default".
	 */
	protected static final String DEFAULT_USER_AUTHENTICATOR_FACTORY = "com.jalleria.dradera.gatewaybus.security.auth.DefaultUserAuthenticationFactoryCreationImpl";
	protected static final String KERNEL_MAX_QUEUE_SIZE = "dradera.applicationConnector.gateway.vm.queue.maxSize";
	protected static final String KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS = "dradera.applicationConnector.gateway.vm.queue.maxWaitTime";
	protected static final String BUS_READ_SELECT_TIMEOUT = "dradera.applicationConnector.gateway.vm.timeout.readSelect";
	/**
	 * Inclusive bounds passed to validateNumRangeParam; for example, a listen port of 0 fails with
	 * "value 0 out of range 1 to 65534".
	 */
	protected static final int MIN_MAX_KERNELS = 1;
	protected static final int MAX_MAX_KERNELS = 500;
	protected static final int MIN_INITIAL_KERNELS = 1;
	protected static final int MAX_INITIAL_KERNELS = 100;
	protected static final int MIN_KERNEL_TIMEOUT = 1;
	protected static final int MAX_KERNEL_TIMEOUT = 172800000;   // 2 days in milliseconds
	protected static final int MIN_LISTEN_PORT = 1;
	protected static final int MAX_LISTEN_PORT = 65534;
	protected static final int MIN_MAX_BUS_SESSIONS = 5;
	protected static final int MAX_MAX_BUS_SESSIONS = 500;
	protected static final int MIN_BUS_SESSION_TIMEOUT = 60;
	protected static final int MAX_BUS_SESSION_TIMEOUT = 172800000;   // 2 days in milliseconds
	protected static final int MIN_KERNEL_MAX_QUEUE_SIZE = 0;
	protected static final int MAX_KERNEL_MAX_QUEUE_SIZE = 100000;
	protected static final int MIN_KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS = 0;
	protected static final int MAX_KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS = 10000;				// 10 seconds
	protected static final String KERNEL_FACTORY_CREATION_INTERFACE = "com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationInterface";
	protected static final String KERNEL_FACTORY_WINDOWS = "com.jalleria.dradera.kernel.windows.WindowsKernelFactoryCreationImpl";
	protected static final String KERNEL_FACTORY_UNIX = "com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationImpl";
	protected static final String USER_AUTHENTICATOR_CREATION_INTERFACE = "com.jalleria.dradera.gatewaybus.security.auth.UserAuthenticationFactoryCreationInterface";
	protected static final String LOGIN_CACHE_LIFETIME = "dradera.applicationConnector.gateway.authenticator.cache.timeout";
	protected static final String LOGIN_CACHE_MAX_SIZE = "dradera.applicationConnector.gateway.authenticator.cache.maxSize";
	protected static final int MIN_LOGIN_CACHE_LIFETIME = 0;
	protected static final int MAX_LOGIN_CACHE_LIFETIME = 86400;   // 1 day in seconds
	protected static final long MIN_LOGIN_CACHE_MAX_SIZE = 0;
	/**
	 * Equal to Integer.MAX_VALUE, so any accepted cache size can still be read through
	 * getIntFromConfigMap.
	 */
	protected static final long MAX_LOGIN_CACHE_MAX_SIZE = 2147483647;
	protected static final int MIN_READ_SELECT_TIMEOUT = 10;
	protected static final int MAX_READ_SELECT_TIMEOUT = 1000;
	/**
	 * Used by getBusReadSelectTimeout when the read select timeout is not set.
	 */
	protected static final int DEFAULT_READ_SELECT_TIMEOUT = 10;
	
	/**
	 * Written by the queue validation methods; the queue getters read the map instead of these
	 * fields.
	 */
	private int confKernelMaxQueueSize = 0;
	private int confKernelMaxQueueWaitTimeMillis = 0;

	protected DRADERAKernelFactoryInterface kernelFactory;
	protected String kernelFactoryClass;
	protected UserAuthenticationInterface userAuthenticator;
	/**
	 * Keyed by each listener's hashCode, so two listeners with equal hash codes share one slot.
	 */
	protected Hashtable<Integer, DynamicConfigurationListenerInterface> dynamicConfigurationListeners = new Hashtable<Integer, DynamicConfigurationListenerInterface>();
	protected StallerInterface staller = null;
	protected LicensingInterface licenceInterface = null;
	
	/**
	 * Full constructor: keeps the licensing interface so that validateStaller can register this
	 * object as a licensing listener.
	 */
	public BusServiceConfigurationImpl(Map<String, Object> configDocument, LicensingInterface licenceInterface, PPMWrapper ppmWrapper) throws ConfigurationException {
		super(configDocument);
		this.licenceInterface = licenceInterface;
		setPPMWrapper(ppmWrapper);
	}
	
	/**
	 * Without a licensing interface, validateStaller registers nothing, and no licence events
	 * reach this object.
	 */
	public BusServiceConfigurationImpl(Map<String, Object> configDocument) throws ConfigurationException {
		super(configDocument);
	}

	/**
	 * No-argument form for subclasses; it sets no configuration document, licensing interface or
	 * wrapper.
	 */
	protected BusServiceConfigurationImpl() {
	}
	
	@Override
	public void validateConfiguration() throws ConfigurationException {
		 // throw an exception if something is missing or invalid, giving details of the exception. otherwise just return.
		
		validateMaxKernels();
		// The authenticator step comes before the login cache checks, so the authenticator factory
		// receives this object before those two values are range-checked.
		validateInitKernels();
		validateKernelIdleTimeout();
		validateListenPort();
		// Only records the OS-specific class name, which openKernelFactory later needs.
		validateKernelFactory();
		validateMaxBusSessions();
		validateUserAuthenticator();
		validateLoginCacheLifetime();
		validateLoginCacheMaxSize();
		validateKernelQueueMaxSize();
		validateKernelQueueMaxWaitTimeMillis();
		// Registers this object for licence events rather than building a staller.
		validateStaller();
		validateBusReadSelectTimeout();
	}
	
	@Override	
	public synchronized DRADERAKernelFactoryInterface getKernelFactory() {
		return kernelFactory;
	}

	@Override	
	public synchronized String getKernelFactoryClass() {
		return kernelFactoryClass;
	}
	
	@Override
	public synchronized DRADERAKernelFactoryInterface openKernelFactory() throws ConfigurationException {
		// The old factory is shut down before the new one is created; if creation then throws, the
		// field still holds the factory that was just shut down.
		if (kernelFactory != null) {
			//  ask the old factory to clean up
			kernelFactory.shutdown();
		}
		try {
			// Uses the name chosen by validateKernelFactory, so validation has to run first or
			// kernelFactoryClass is still null.
			DRADERAKernelFactoryCreationInterface factCreator = (DRADERAKernelFactoryCreationInterface) instantiateObject(kernelFactoryClass, KERNEL_FACTORY_CREATION_INTERFACE);
			// The new factory receives this configuration and can read its settings back.
			kernelFactory = factCreator.createFactory(this);
		} catch (DRADERAKernelFactoryCreationException kfce) {
			// Only the message of the creation failure is carried into the ConfigurationException.
			throw new ConfigurationException(kfce.getMessage());
		}
		return kernelFactory;
	}

	@Override	
	public synchronized UserAuthenticationInterface getUserAuthenticator() {
		return userAuthenticator;
	}
	
	@Override
	public synchronized int getListenerPort() {
		return getIntFromConfigMap(LISTEN_PORT);
	}

	@Override
	public synchronized int getMaxKernels() {
		return getIntFromConfigMap(MAX_KERNELS);
	}

	@Override
	public synchronized int getInitialKernels() {
		int ret = getIntFromConfigMap(INITIAL_KERNELS);
		// Maps a stored -1 to 0.
		return (ret == -1 ? 0 : ret); // 0 is the default if not set
	}

	@Override
	public synchronized int getKernelIdleTime() {
		return getIntFromConfigMap(KERNEL_IDLE_TIMEOUT);
	}
	
	@Override
	public synchronized int getLoginCacheLifetime() {
		return getIntFromConfigMap(LOGIN_CACHE_LIFETIME);
	}

	@Override
	public synchronized long getLoginCacheMaxSize() {
		// The stored Integer is widened to long; validation caps the value at Integer.MAX_VALUE.
		return getIntFromConfigMap(LOGIN_CACHE_MAX_SIZE);
	}

	@Override
	public int getKernelQueueMaxSize() {
		return getIntFromConfigMap(KERNEL_MAX_QUEUE_SIZE);
	}

	@Override
	public int getKernelQueueMaxWaitTimeMillis() {
		return getIntFromConfigMap(KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS);
	}	
		
	/**
	 * Returns true only for the text "true" in any letter case; any other value gives false.
	 */
	protected boolean getBoolInitParameter(String pname) {
		boolean rv=false;
		String pnameStr = configMap.get(pname).toString();
		if (pnameStr != null) {
			rv = pnameStr.equalsIgnoreCase("true");
		}
		return rv;
	}
	
	/**
	 * Returns -1 for text that is not a valid long, so callers cannot tell a stored -1 from bad
	 * input.
	 */
	protected long getLongInitParameter(String pname) {
		long rv=-1;
		String pnameStr = configMap.get(pname).toString();
		if (pnameStr != null) {
			try {
				rv = Long.parseLong(pnameStr);
			} catch (NumberFormatException nfe) {
				rv = -1;
			}
		}
		return rv;
	}
	
	/**
	 * Called only from setNewConfiguration; validateConfiguration does not require an environment
	 * name.
	 */
	protected void validateEnvName() throws ConfigurationException {
		String envName = getStringFromConfigMap(ENV_NAME);
		// getStringFromConfigMap returns "" for an absent key, so the empty check is what catches
		// a missing name.
		if (envName == null || "".equals(envName)) {
			throw new ConfigurationException(buildMissingParamMsg(ENV_NAME));
		} 
	}

	protected void validateKernelFactory() throws ConfigurationException {
		// The choice depends only on the running OS: the Windows factory on Windows and the other
		// factory everywhere else.
		kernelFactoryClass = (SystemUtils.IS_OS_WINDOWS) ? KERNEL_FACTORY_WINDOWS : KERNEL_FACTORY_UNIX;
	}

	protected void validateStaller() throws ConfigurationException {
		if (licenceInterface != null) {
			// On a licence update, licensingEvent calls this method again, which repeats the
			// registration with the current interface.
			licenceInterface.registerExternalLicensingEventListener(this);
		}
	}
	
	protected void validateUserAuthenticator() throws ConfigurationException {
		String uFact = getStringFromConfigMap(USER_AUTHENTICATOR);
		if (uFact != null && !"".equals(uFact)) {
			// Any value other than "Default" is treated as a fully qualified factory class name
			// and is instantiated as given.
			if (uFact.equals("Default")) uFact = DEFAULT_USER_AUTHENTICATOR_FACTORY;
			UserAuthenticationFactoryCreationInterface uAuthCreator = (UserAuthenticationFactoryCreationInterface) instantiateObject(uFact, USER_AUTHENTICATOR_CREATION_INTERFACE);
			try {
				// Replaces any earlier authenticator; during setNewConfiguration this happens
				// before the later checks, so a failure after this point still leaves the new
				// authenticator in place.
				userAuthenticator = uAuthCreator.createAuthenticator(this);
			} catch (UserAuthenticationCreationException authCreatorException) {
				throw new ConfigurationException(authCreatorException.getMessage());
			}
		} else {
			throw new ConfigurationException(buildMissingParamMsg(USER_AUTHENTICATOR));
		}
	}
	
	protected void validateListenPort() throws ConfigurationException {
		validateNumRangeParam(LISTEN_PORT, MIN_LISTEN_PORT, MAX_LISTEN_PORT);
	}
	
	protected void validateMaxKernels() throws ConfigurationException {
		validateNumRangeParam(MAX_KERNELS, MIN_MAX_KERNELS, MAX_MAX_KERNELS);
	}

	protected void validateInitKernels() throws ConfigurationException {
		// An absent key reads as "" here, which Integer.parseInt rejects, so a missing initial
		// count is reported as "not a number" rather than as missing.
		String pnameStr = getStringFromConfigMap(INITIAL_KERNELS);
		if (pnameStr != null) {
			int i = 0;
			try {
				i = Integer.parseInt(pnameStr);
				// This check is inside the try block, but it throws ConfigurationException, which
				// the NumberFormatException handler does not catch; "0" fails with "value 0 out of
				// range 1 to 100".
				if (i < MIN_INITIAL_KERNELS || i > MAX_INITIAL_KERNELS) {
					throw new ConfigurationException(buildSpecNumberRange(INITIAL_KERNELS, MIN_INITIAL_KERNELS, MAX_INITIAL_KERNELS, i));
				}
			} catch (NumberFormatException nfe) {
				throw new ConfigurationException(buildInvalidNumParam(INITIAL_KERNELS));
			}
		}
	}

	protected void validateKernelIdleTimeout() throws ConfigurationException {
		validateNumRangeParam(KERNEL_IDLE_TIMEOUT, MIN_KERNEL_TIMEOUT, MAX_KERNEL_TIMEOUT);
	}
	
	protected void validateMaxBusSessions() throws ConfigurationException {
		validateNumRangeParam(MAX_BUS_SESSIONS, MIN_MAX_BUS_SESSIONS, MAX_MAX_BUS_SESSIONS);
	}

	protected void validateBusReadSelectTimeout() throws ConfigurationException {
		String paramStr = getStringFromConfigMap(BUS_READ_SELECT_TIMEOUT);
		// Optional setting: it is range-checked only when a value is present, while an absent
		// value falls back to the default in getBusReadSelectTimeout.
		if (paramStr != null && !"".equals(paramStr)) {
			validateNumRangeParam(BUS_READ_SELECT_TIMEOUT, MIN_READ_SELECT_TIMEOUT, MAX_READ_SELECT_TIMEOUT);
		} 
	}

	protected void validateLoginCacheLifetime() throws ConfigurationException {
		String paramStr = getStringFromConfigMap(LOGIN_CACHE_LIFETIME);
		// Optional like the read select timeout; an absent lifetime skips the check.
		if (paramStr != null && !"".equals(paramStr)) {
			validateNumRangeParam(LOGIN_CACHE_LIFETIME, MIN_LOGIN_CACHE_LIFETIME, MAX_LOGIN_CACHE_LIFETIME);
		} 
	}

	protected void validateLoginCacheMaxSize() throws ConfigurationException {
		String paramStr = getStringFromConfigMap(LOGIN_CACHE_MAX_SIZE);
		if (paramStr != null && !"".equals(paramStr)) {
			validateNumRangeParam(LOGIN_CACHE_MAX_SIZE, MIN_LOGIN_CACHE_MAX_SIZE, MAX_LOGIN_CACHE_MAX_SIZE);
		} 
	}

	protected void validateKernelQueueMaxSize() throws ConfigurationException {
		validateNumRangeParam(KERNEL_MAX_QUEUE_SIZE, MIN_KERNEL_MAX_QUEUE_SIZE, MAX_KERNEL_MAX_QUEUE_SIZE);
	    // Runs only after the range check passes; it casts the stored value, so that value must be
	    // an Integer.
	    confKernelMaxQueueSize = getIntFromConfigMap(KERNEL_MAX_QUEUE_SIZE);
	}
	
	protected void validateKernelQueueMaxWaitTimeMillis() throws ConfigurationException {
		validateNumRangeParam(KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS, MIN_KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS, MAX_KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS);
		confKernelMaxQueueWaitTimeMillis = getIntFromConfigMap(KERNEL_MAX_QUEUE_WAIT_TIME_MILLIS);	
	}	
	
	/**
	 * Parses as long so that large inputs can be compared with long bounds without overflow;
	 * "70000" for the listen port parses and then fails as out of range 1 to 65534.
	 */
	protected void validateNumRangeParam(String paramName, long min, long max) throws ConfigurationException {
		long paramLong;
		int paramInt;
		String paramStr = getStringFromConfigMap(paramName);
		// An empty or absent value is reported as a missing parameter, never as out of range.
		if (paramStr != null && !"".equals(paramStr)) {
			try {
				paramLong = Long.parseLong(paramStr);
				if (paramLong < min || paramLong > max) {
					throw new ConfigurationException(buildSpecNumberRange(paramName, min, max, paramLong));
				}
			} catch (NumberFormatException nfe) {
				try {
					paramInt = Integer.parseInt(paramStr);
					if (paramInt < min || paramInt > max) {
						throw new ConfigurationException(buildSpecNumberRange(paramName, min, max, paramInt));
					}
				} catch (NumberFormatException nfe2) {
					throw new ConfigurationException(buildInvalidNumParam(paramName));
				}
			}
		} else {
			throw new ConfigurationException(buildMissingParamMsg(paramName));
		}
	}
	
	protected String buildInvalidNumParam(String paramName) {
		return "Numeric parameter " + paramName + " not a number";
	}
	
	protected String buildSpecNumberRange(String paramName, long min, long max, long val) {
		return "Numeric parameter " + paramName + " value " + val + " out of range " + min + " to " + max;
	}

	protected String buildMissingParamMsg(String paramName) {
		return "Missing init-param " + paramName + ", must be present and not empty."; 
	}

	@Override
	public boolean persistConfiguration(String fileName) {
		// not implemented
		return false;
	}

	@Override
	public synchronized void registerDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli) {
		Integer dcliHash = new Integer(dcli.hashCode()); 
		// Hashtable.contains compares its argument with the stored values, which are listeners,
		// and not with the Integer keys.
		if (!dynamicConfigurationListeners.contains(dcliHash)) {
			// put on an existing hash key replaces the listener stored under it.
			dynamicConfigurationListeners.put(dcliHash, dcli);
		}
	}

	@Override
	public synchronized void deregisterDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli) {
		Integer dcliHash = new Integer(dcli.hashCode()); 
		// Hashtable.contains compares its argument with the stored listener values, not with the
		// Integer keys.
		if (!dynamicConfigurationListeners.contains(dcliHash)) {
			dynamicConfigurationListeners.remove(dcliHash);
		}
	}
	
	@Override
	public synchronized void setNewLicenceInterface(LicensingInterface licInt) throws ConfigurationException {
		if (licenceInterface != null) {
			// Unhooks this object from the old interface before swapping, so the old interface no
			// longer delivers events here.
			licenceInterface.unregisterExternalLicensingEventListener(this);
		}
		licenceInterface = licInt;
		// Registers this object with the new interface; a null interface registers nothing.
		validateStaller();
	}

	public synchronized void setNewConfiguration() throws ConfigurationException {
		// Unlike validateConfiguration, this path requires an environment name but does not check
		// the listen port, login cache or queue settings.
		validateEnvName();
		validateMaxKernels();
		validateInitKernels();
		validateKernelIdleTimeout();
		validateMaxBusSessions();
		validateUserAuthenticator();
		validateKernelFactory();   // checks os
		validateBusReadSelectTimeout();
		// Runs only if every check above passed; any ConfigurationException stops the sequence
		// before listeners are told.
		informRegisteredDynamicConfigurationListeners();
	}

	public Hashtable<Integer, DynamicConfigurationListenerInterface> getDynamicConfigurationListeners() {
		// Returns the live table, so callers see and can change the registered set.
		return dynamicConfigurationListeners;
	}

	private void informRegisteredDynamicConfigurationListeners() {
		Enumeration<Integer> dcliHashKeys = dynamicConfigurationListeners.keys();
		while (dcliHashKeys.hasMoreElements()) {
			// Each listener receives this object and is called while this object's monitor is held
			// by setNewConfiguration.
			dynamicConfigurationListeners.get(dcliHashKeys.nextElement()).configurationChanged(this);
		}
	}

	@Override
	public int getMaxBusSessions() {
		return getIntFromConfigMap(MAX_BUS_SESSIONS);
	}
	
	@Override
	public int getBusReadSelectTimeout() {
		int rv = getIntFromConfigMap(BUS_READ_SELECT_TIMEOUT);
		// A stored -1 or an absent key (which reads as 0) means the 10 ms default.
		rv = (rv == -1 || rv == 0 ? DEFAULT_READ_SELECT_TIMEOUT : rv);
		return rv;
	}
	
	
	
	@Override
	public StallerInterface getStaller() {
		return staller;
	}
	
	@Override
	public void licensingEvent(LicensingEvent event) {
		// Other event types are ignored.
		if (event instanceof LicenceUpdateEvent) {
			try {
				validateStaller();
			} catch (ConfigurationException e) {
				// ignored, so nothing is thrown back to the caller of this listener
			}
		}
	}

	private int getIntFromConfigMap(String key) {
		Object ret = configMap.get(key);
		// An absent key reads as 0, so the -1 check in getInitialKernels only applies when -1 is
		// stored; a value that is present but not an Integer throws ClassCastException.
		return (ret == null ? 0 : ((Integer) ret).intValue());
	}
	
	private String getStringFromConfigMap(String key) {
		Object ret = configMap.get(key);
		// Absent keys become "", which is why the validators test for the empty string.
		return (ret == null ? "" : ret.toString());
	}

}
