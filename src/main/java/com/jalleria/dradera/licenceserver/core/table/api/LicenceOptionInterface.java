package com.jalleria.dradera.licenceserver.core.table.api;

/**
 * Interface describing an application specific optionable licence state property.
 * On startup applications load the named options defined in the configuration
 * file. This allows an option value to be associated with a LicenceInterface
 * for the lifetime of the licence.
 */
public interface LicenceOptionInterface {
	/**
	 * @return The name of this LicenceOption
	 */
	public String getName();
	
	/**
	 * @return The value of this LicenceOption
	 */
	public String getValue();
}
