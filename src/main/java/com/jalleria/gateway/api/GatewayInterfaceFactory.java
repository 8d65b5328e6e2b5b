package com.jalleria.gateway.api;

/**
 * The GatewayInterface factory is intended to load one of the underlying
 * implementations of the GatewayInterface. The implementation is taken from a
 * system property, the requested class name, or the static String DEFAULT.
 * 
 */

public abstract class GatewayInterfaceFactory implements
		GatewayInterfaceFactoryInterface {

	// This can be overridden at runtime by setting a property of the form:
	// com.jalleria.gateway.api.GatewayInterfaceFactory=com.jalleria.gateway.ctg.CTGatewayInterfaceFactoryImpl
	private static final String THIS = "com.jalleria.gateway.api.GatewayInterfaceFactory";
	private static final String DEFAULT = "com.jalleria.gateway.ctg.CTGatewayInterfaceFactoryImpl";

	private static GatewayInterfaceFactory theInstance = null;

	// Singleton pattern
	public static GatewayInterfaceFactory getInstance(String className)
			throws Exception {
		// A new factory is built only when none exists or the caller or system property asks for a
		// different class; otherwise the cached instance is shared.
		if (theInstance == null || differentType(className)) {
			String create = null;
			// The system settings for this factory take preference over the one
			// passed in.
			if (System.getProperty(THIS) != null)
				create = System.getProperty(THIS);
			// Otherwise we pass what was requested
			if (create == null && className != null)
				create = className;
			// Default (hard-wired)
			else if (create == null)
				create = DEFAULT;
			// Loading through this class's own loader keeps the implementation in the same loader,
			// so the cast below does not fail across loaders.
			Class thisClass = Class.forName(THIS);
			ClassLoader cl = thisClass.getClassLoader();
			Class reqClass = cl.loadClass(create);
			// Rejects classes outside this hierarchy before instantiation; newInstance needs a
			// public no-argument constructor.
			if (!thisClass.isAssignableFrom(reqClass))
				throw new Exception("The specified class is not a "
						+ thisClass.getName());
			theInstance = (GatewayInterfaceFactory) reqClass.newInstance();
		}
		return theInstance;
	}

	// Whether the requested factory differs from the one already created
	private static boolean differentType(String cn) {
		boolean rv = true;
		// Without the system property, a null name counts as no change, so getInstance(null) keeps
		// whatever instance is cached.
		if (System.getProperty(THIS) == null) {
			if (cn == null)
				rv = false;
			if (theInstance.getClass().getName().equals(cn))
				rv = false;
		} else if (theInstance.getClass().getName()
				.equals(System.getProperty(THIS)))
			// The instance is the same as we've passed in (so no change)
			rv = false;
		return rv;
	}

	/**
	 * Forces the next getInstance call to reload the implementation.
	 */
	public static void reset() {
		theInstance = null;
	}
}
