package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

/**
 * SimpleLicenceOptionImpl is a licence option built from a name and a value, as
 * read back from a licence message rather than from a licence file node.
 */
public class SimpleLicenceOptionImpl
		implements LicenceOptionInterface {

	private String name;
	private String value;

	/**
	 * Stored as given. A null name or value is not rejected.
	 */
	public SimpleLicenceOptionImpl(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return The name of this LicenceOption
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @return The value of this LicenceOption
	 */
	public String getValue() {
		return this.value;
	}
}
