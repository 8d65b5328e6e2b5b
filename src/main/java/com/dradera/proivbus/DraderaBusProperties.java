/*
 * Holds connection and login settings as String entries in a Hashtable, keyed by the public name
 * constants, with typed getters and setters built on a String get and put. The put overload drops
 * null names and values. The get overload turns null or absent entries into an empty string, so
 * every getter returns non-null and setting null leaves the prior value in place. Both
 * constructors end with the encoding format defaulting to UTF8. equals and toString read through
 * the same getters.
 */
package com.dradera.proivbus;

import java.util.Hashtable;

public class DraderaBusProperties extends Hashtable {

	public static final String MACHINE = "machine";
	public static final String PORT = "port";
	public static final String ENVIRONMENT = "environment";
	public static final String SYSTEMUSERID = "systemUserId";
	public static final String SYSTEMPASSWORD = "systemPassword";
	public static final String CODIV = "coDiv";
	public static final String OPERID = "operId";
	public static final String OPERPASSWORD = "operPassword";
	public static final String ENCODINGFORMAT = "encodingFormat";
	private static final String DEFAULT_ENCODING_FORMAT = "UTF8";


	public DraderaBusProperties() {
		super();
		put(ENCODINGFORMAT,DEFAULT_ENCODING_FORMAT);
	}


	/**
	 * Relies on put ignoring nulls: a null argument leaves that key absent, so its getter later
	 * returns an empty string.
	 */
	public DraderaBusProperties(String machine,String port,String environment,String systemUserId,String systemPassword,String coDiv,String operId,String operPassword,String encodingFormat) {
		put(MACHINE,machine);
		put(PORT,port);
		put(ENVIRONMENT,environment);
		put(SYSTEMUSERID,systemUserId);
		put(SYSTEMPASSWORD,systemPassword);
		put(CODIV,coDiv);
		put(OPERID,operId);
		put(OPERPASSWORD,operPassword);
		put(ENCODINGFORMAT,encodingFormat);
		// The earlier put of a null encoding was a no-op, so this stores the default; an empty
		// string is not null and is kept as given.
		if (encodingFormat == null)
			put(ENCODINGFORMAT,DEFAULT_ENCODING_FORMAT);
	}

	/**
	 * Binds to the String overload of get below, not Hashtable.get(Object), so an absent machine
	 * yields an empty string.
	 */
	public String getMachine() {
		return get(MACHINE);
	}

	public String getPort() {
		return get(PORT);
	}


	public String getEnvironment() {
		return get(ENVIRONMENT);
	}


	public String getSystemUserid() {
		return get(SYSTEMUSERID);
	}


	public String getSystemPassword() {
		return get(SYSTEMPASSWORD);
	}


	public String getCoDiv() {
		return get(CODIV);
	}


	public String getOperId() {
		return get(OPERID);
	}


	public String getOperPassword() {
		return get(OPERPASSWORD);
	}

	public String getEncodingFormat() {
		return get(ENCODINGFORMAT);
	}



	public void setMachine(String machine) {
			put(MACHINE,machine);
	}

	public void setPort(String port) {
		put(PORT,port);
	}


	public void setEnvironment(String environment) {
		put(ENVIRONMENT,environment);
	}


	public void setSystemUserid(String systemUserid) {
		put(SYSTEMUSERID,systemUserid);
	}


	public void setSystemPassword(String systemPassword) {
		put(SYSTEMPASSWORD,systemPassword);
	}


	public void setCoDiv(String coDiv) {
		put(CODIV,coDiv);
	}


	public void setOperId(String operId) {
		put(OPERID,operId);
	}


	public void setOperPassword(String operPassword) {
		put(OPERPASSWORD,operPassword);
	}

	public void setEncodingFormat(String encodingFormat) {
		put(ENCODINGFORMAT,encodingFormat);
	}


	/**
	 * A null name or a missing key both give an empty string; a value stored through the inherited
	 * raw put(Object, Object) must be a String or the cast throws ClassCastException.
	 */
	public String get(String name) {
		if (name == null)
			return "";
		String value = (String) super.get(name);
		if (value == null)
			return "";
		return value;
	}

	/**
	 * A null name or value returns without change, so setX(null) cannot clear an entry; an
	 * existing key is overwritten.
	 */
	public void put(String name, String value) {
		if (name == null)
			return;
		if (value == null)
			return;
		super.put(name, value);
	}

	/**
	 * Overloads rather than overrides Object.equals, so it runs only when the argument's static
	 * type is DraderaBusProperties. Compares eight settings through the getters, treating absent
	 * and empty as equal; the encoding format is not compared, and a null argument throws
	 * NullPointerException.
	 */
	public boolean equals(DraderaBusProperties properties) {
		if (!getMachine().equals(properties.getMachine()))
			return false;
		if (!getPort().equals(properties.getPort()))
			return false;
		if (!getEnvironment().equals(properties.getEnvironment()))
			return false;
		if (!getSystemUserid().equals(properties.getSystemUserid()))
			return false;
		if (!getSystemPassword().equals(properties.getSystemPassword()))
			return false;
		if (!getCoDiv().equals(properties.getCoDiv()))
			return false;
		if (!getOperId().equals(properties.getOperId()))
			return false;
		if (!getOperPassword().equals(properties.getOperPassword()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Lists all nine settings, passwords included, each on its own indented line, with absent
		// ones shown empty.
		StringBuffer result = new StringBuffer();
		result.append("DraderaBusProperties");
		result.append("\n  " + MACHINE + ": " + get(MACHINE));
		result.append("\n  " + PORT + ": " + get(PORT));
		result.append("\n  " + ENVIRONMENT + ": " + get(ENVIRONMENT));
		result.append("\n  " + SYSTEMUSERID + ": " + get(SYSTEMUSERID));
		result.append("\n  " + SYSTEMPASSWORD + ": " + get(SYSTEMPASSWORD));
		result.append("\n  " + CODIV + ": " + get(CODIV));
		result.append("\n  " + OPERID + ": " + get(OPERID));
		result.append("\n  " + OPERPASSWORD + ": " + get(OPERPASSWORD));
		result.append("\n  " + ENCODINGFORMAT + ": " + get(ENCODINGFORMAT));
		result.append("\n");
		return result.toString();
	}

}
