package com.solvelio.aurora.session;

import java.util.Collections;
import java.util.Map;

/**
 * The application settings Aurora reads: the flattened JSON configuration that
 * {@link com.solvelio.aurora.common.AuroraInitialiser} hands over at start-up.
 */
public final class AuroraProperties {

	/**
	 * Empty until setAppConfig is called, so every lookup returns its default before start-up.
	 */
	private static Map<String, Object> appConfig = Collections.emptyMap();

	private AuroraProperties() {
	}

	public static void setAppConfig(Map<String, Object> config) {
		// A null config becomes an empty map so getProperty never meets a null map.
		appConfig = config != null ? config : Collections.<String, Object>emptyMap();
	}

	public static Map<String, Object> getAppConfig() {
		return appConfig;
	}

	/**
	 * Returns the setting as a String, or the default when it is not set.
	 */
	public static String getProperty(String key, String defaultValue) {
		Object value = appConfig.get(key);
		// Any value type is read through toString, e.g. the number 8080 gives "8080".
		return value != null ? value.toString() : defaultValue;
	}
}
