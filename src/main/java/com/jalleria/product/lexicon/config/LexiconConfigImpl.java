/*
 * Holds the lexicon settings as a table of parameter names to string values, filled from a map or
 * from the param children of a lexicon element. buildConfiguration makes a fresh table, installs
 * it and validates it. If validation fails it puts the old table back, so a refused configuration
 * never replaces a working one. setNewConfiguration swaps in a new element on top of that and
 * tells the registered listeners only after the rebuild succeeds. The typed getters read the
 * installed table and turn missing or malformed numbers into -1.
 */
package com.jalleria.product.lexicon.config;

import com.jalleria.utils.dom.DOMHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lexicon configuration, built from a map of parameter names to values or from a "lexicon"
 * element whose children are &lt;param name="..." value="..."/&gt;. The same parameter table also
 * serves the DRADERA lexicon parameters through getIntInitParameter.
 */
public class LexiconConfigImpl implements LexiconConfigInterface, DynamicConfigurationInterface {

	// ---------- Config element names ------------
	public static final String LEXICON_ELEMENT = "lexicon";
	public static final String PARAM_ELEMENT = "param";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String VALUE_ATTRIBUTE = "value";

	// ---------- Config Parameters Names ------------
	public static final String JDBC_DRIVER = "jdbc_driver";
	public static final String CONNECTION_STRING = "connection_string";
	public static final String DB_USERNAME = "db_username";
	public static final String DB_PASSWORD = "db_password";
	public static final String BASE_LANGUAGE = "base_language";
	public static final String CONNECTION_POOL_MAX_SIZE = "connection_pool_max_size";
	public static final String CONNECTION_POOL_INIT_SIZE = "connection_pool_init_size";
	public static final String CONNECTION_POOL_LIFETIME_SECS = "connection_pool_lifetime_secs";
	public static final String LEXICON_STRING_CACHE_MAX_SIZE = "lexicon_string_cache_max_size";
	public static final String DB_RETRY_EXCEPTIONS = "db_retry_exceptions";

	/**
	 * When set, this element is read in preference to configMap on every rebuild.
	 */
	private Node configDoc = null;
	private Map<String, Object> configMap = null;
	/**
	 * Replaced as a whole on each rebuild and never edited in place; validation and all getters
	 * read the table held here.
	 */
	private Hashtable<String, String> params = new Hashtable<String, String>();
	private Vector<DynamicConfigurationListenerInterface> listeners = new Vector<DynamicConfigurationListenerInterface>();

	/**
	 * @param configMap parameter names and values (values are read through toString)
	 * @throws ConfigurationException if the map is null or a parameter is invalid
	 */
	public LexiconConfigImpl(Map<String, Object> configMap) throws ConfigurationException {
		if (configMap == null) {
			throw new ConfigurationException("Configuration map is missing.");
		}
		this.configMap = configMap;
		buildConfiguration(true);
	}

	/**
	 * @param configDoc the "lexicon" element
	 * @throws ConfigurationException if the node is not a "lexicon" element or a parameter is invalid
	 */
	public LexiconConfigImpl(Node configDoc) throws ConfigurationException {
		// configMap stays null here, so buildConfiguration takes the element path.
		setConfigDoc(configDoc);
		buildConfiguration(true);
	}

	public void setConfigDoc(Node configDoc) {
		this.configDoc = configDoc;
	}

	public synchronized void buildConfiguration(boolean validate) throws ConfigurationException {
		Hashtable<String, String> newParams = new Hashtable<String, String>();
		// The element path is taken whenever an element is set, even if a map was also given, so
		// after setNewConfiguration a map-built instance reads only the element.
		if (configDoc != null || configMap == null) {
			if (!DOMHelper.IsElementWithName(configDoc, LEXICON_ELEMENT)) {
				throw new ConfigurationException("Illegal configuration node, expected a <" + LEXICON_ELEMENT + "> element.");
			}
			ArrayList paramNodes = DOMHelper.GetNamedChildElements(configDoc, PARAM_ELEMENT);
			for (int i = 0; i < paramNodes.size(); i++) {
				Element param = (Element) paramNodes.get(i);
				String name = param.getAttribute(NAME_ATTRIBUTE);
				// getAttribute returns an empty string for an absent attribute, so this refuses
				// both missing and empty names. A param with no value attribute is stored as empty
				// and fails only if it is a checked parameter.
				if ("".equals(name)) {
					throw new ConfigurationException("A <" + PARAM_ELEMENT + "> element has no " + NAME_ATTRIBUTE + ".");
				}
				// A repeated name keeps the value of the last param with that name.
				newParams.put(name, param.getAttribute(VALUE_ATTRIBUTE));
			}
		} else {
			for (Map.Entry<String, Object> entry : configMap.entrySet()) {
				// Null keys and values are skipped because a Hashtable cannot hold them; an
				// Integer value 5 is stored as "5".
				if (entry.getKey() != null && entry.getValue() != null) {
					newParams.put(entry.getKey(), entry.getValue().toString());
				}
			}
		}
		Hashtable<String, String> oldParams = params;
		// The new table must be installed before validating because the validate methods read the
		// params field; the old table is kept to put back on failure. With validate false, the new
		// table stands unchecked.
		params = newParams;
		if (validate) {
			try {
				validateConfiguration();
			} catch (ConfigurationException ce) {
				params = oldParams;
				throw ce;
			}
		}
	}

	/**
	 * Checks the parameters the lexicon needs; the first failure throws.
	 */
	protected void validateConfiguration() throws ConfigurationException {
		validateStringParam(JDBC_DRIVER);
		validateStringParam(CONNECTION_STRING);
		// The pool maximum must be at least 1, while the other sizes and the lifetime may be 0.
		// User name, password, base language and retry exceptions are not checked.
		validateNumRangeParam(CONNECTION_POOL_MAX_SIZE, 1, Integer.MAX_VALUE);
		validateNumRangeParam(CONNECTION_POOL_INIT_SIZE, 0, Integer.MAX_VALUE);
		validateNumRangeParam(CONNECTION_POOL_LIFETIME_SECS, 0, Integer.MAX_VALUE);
		validateNumRangeParam(LEXICON_STRING_CACHE_MAX_SIZE, 0, Integer.MAX_VALUE);
	}

	protected void validateStringParam(String paramName) throws ConfigurationException {
		String paramStr = params.get(paramName);
		if ((paramStr == null) || ("".equals(paramStr))) {
			throw new ConfigurationException(buildMissingParamMsg(paramName));
		}
	}

	public void validateNumRangeParam(String paramName, int min, int max) throws ConfigurationException {
		int paramInt;
		String paramStr = params.get(paramName);
		if ((paramStr == null) || ("".equals(paramStr))) {
			throw new ConfigurationException(buildMissingParamMsg(paramName));
		}
		try {
			// The value is trimmed first, so " 8 " passes as 8, while "8k" is reported as not a
			// number.
			paramInt = Integer.parseInt(paramStr.trim());
		} catch (NumberFormatException nfe) {
			throw new ConfigurationException("Parameter " + paramName + " value " + paramStr + " is not a number.");
		}
		// Both bounds are inclusive: with min 1, the value 0 fails and 1 passes.
		if ((paramInt < min) || (paramInt > max)) {
			throw new ConfigurationException("Numeric parameter " + paramName + " value " + paramInt + " out of range " + min + " to " + max);
		}
	}

	protected String buildMissingParamMsg(String paramName) {
		return "Missing param " + paramName + ", must be present and not empty.";
	}

	public int getIntInitParameter(String pname) {
		// -1 marks a missing or unparsable value: "ten" gives -1 and " 12" gives 12. After a
		// validated build, the checked numeric parameters are never -1.
		int rv = -1;
		String pnameStr = params.get(pname);
		if (pnameStr != null) {
			try {
				rv = Integer.parseInt(pnameStr.trim());
			} catch (NumberFormatException e) {
			}
		}
		return rv;
	}

	public String getJDBCDriver() {
		return params.get(JDBC_DRIVER);
	}

	public String getConnectionString() {
		return params.get(CONNECTION_STRING);
	}

	public String getDBUsername() {
		String uname = params.get(DB_USERNAME);
		// A missing user name or password is returned as an empty string rather than null.
		return uname == null ? "" : uname;
	}

	public String getDBPassword() {
		String pwd = params.get(DB_PASSWORD);
		return pwd == null ? "" : pwd;
	}

	public String getBaseLanguage() {
		String lang = params.get(BASE_LANGUAGE);
		// An empty or a missing base_language both give null.
		return "".equals(lang) ? null : lang;
	}

	public int getConnectionPoolMaxSize() {
		return getIntInitParameter(CONNECTION_POOL_MAX_SIZE);
	}

	public int getConnectionPoolLifetimeSecs() {
		return getIntInitParameter(CONNECTION_POOL_LIFETIME_SECS);
	}

	public int getConnectionPoolInitSize() {
		return getIntInitParameter(CONNECTION_POOL_INIT_SIZE);
	}

	public int getLexiconStringCacheMaxSize() {
		return getIntInitParameter(LEXICON_STRING_CACHE_MAX_SIZE);
	}

	public String dbRetryExceptions() {
		return params.get(DB_RETRY_EXCEPTIONS);
	}

	// ----------------------------------------------------------------
	// --------------- Dynamic Config Listener Interface Methods ------
	// ----------------------------------------------------------------

	public void registerDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli) {
		// Null and already registered listeners are ignored, so each listener is told once per
		// change.
		if (dcli != null && !listeners.contains(dcli)) {
			listeners.add(dcli);
		}
	}

	public void deregisterDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli) {
		listeners.remove(dcli);
	}

	/**
	 * Rebuilds from the new node; when it is refused the previous node and parameters stay in force
	 * and no listener is told.
	 */
	public synchronized void setNewConfiguration(Node config) throws ConfigurationException {
		// The node is checked here as well, so a wrong node is refused before configDoc is
		// touched.
		if (!DOMHelper.IsElementWithName(config, LEXICON_ELEMENT)) {
			throw new ConfigurationException("Illegal constructor node.");
		}
		Node oldDoc = configDoc;
		setConfigDoc(config);
		try {
			buildConfiguration(true);
		} catch (ConfigurationException ce) {
			// buildConfiguration has already restored the old parameters; restoring the old
			// element as well keeps a later rebuild reading the same source.
			setConfigDoc(oldDoc);
			throw ce;
		}
		// Listeners are called from a snapshot while this object's lock is held, so a listener can
		// deregister itself during the call without upsetting the loop.
		Object[] toTell = listeners.toArray();
		for (int i = 0; i < toTell.length; i++) {
			((DynamicConfigurationListenerInterface) toTell[i]).configurationChanged(this);
		}
	}
}
