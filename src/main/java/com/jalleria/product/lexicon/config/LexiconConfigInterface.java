package com.jalleria.product.lexicon.config;

import org.w3c.dom.Node;

/**
 * Settings of a lexicon: its database, the connection pool, the lexicon string cache, the base
 * language and the database errors after which an operation is retried once.
 */
public interface LexiconConfigInterface extends BasicConfigurationInterface
{
	/**
	 * Required together with getConnectionString; validation fails without either.
	 */
	public String getJDBCDriver();

	public String getConnectionString();

	/**
	 * @return the user name, "" when the connection string carries the credentials
	 */
	public String getDBUsername();

	/**
	 * Like getDBUsername, gives "" rather than null when unset.
	 */
	public String getDBPassword();

	/**
	 * @return the base language code, or null when none is set
	 */
	public String getBaseLanguage();

	/**
	 * Validated to be at least 1, while the init size, lifetime and cache size may be 0; none of
	 * them is checked against another.
	 */
	public int getConnectionPoolMaxSize();

	/**
	 * @return the idle time of a pooled connection in seconds
	 */
	public int getConnectionPoolLifetimeSecs();

	public int getConnectionPoolInitSize();

	public int getLexiconStringCacheMaxSize();

	/**
	 * @return comma separated parts of database error messages that allow one retry, or null
	 */
	public String dbRetryExceptions();

	/**
	 * @param pname parameter name
	 * @return the parameter as an int, -1 when it is missing or not a number
	 */
	public int getIntInitParameter(String pname);

	/**
	 * @throws ConfigurationException if the parameter is missing, not a number or outside min..max
	 */
	public void validateNumRangeParam(String paramName, int min, int max) throws ConfigurationException;

	/**
	 * Sets the "lexicon" element the next buildConfiguration reads.
	 */
	public void setConfigDoc(Node configDoc);

	/**
	 * Reads the parameters again from the configuration element (or map).
	 * @param validate whether to check the parameters; a failed check keeps the previous ones
	 */
	public void buildConfiguration(boolean validate) throws ConfigurationException;
}
