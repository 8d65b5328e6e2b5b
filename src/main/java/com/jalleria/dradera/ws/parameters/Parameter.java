package com.jalleria.dradera.ws.parameters;

import com.jalleria.dradera.ws.connector.Bounds;

/**
 * Base of all parameters: name, alias, description and bounds.
 */
public abstract class Parameter implements ParameterInterface {

	private String name;
	private String alias;
	private String description;
	private Bounds bounds;

	public Parameter(String name, String alias, String description, Bounds bounds) {
		this.name = name;
		this.alias = alias;
		this.description = description;
		this.bounds = bounds;
	}

	/**
	 * Return the alias of the parameter, or the name if no alias is set.
	 */
	public String getAlias() {
		// An empty alias counts as unset, so setAlias("") reverts to the name; with neither set
		// the result is null.
		return (alias != null && alias.length() > 0) ? alias : name;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Bounds getBounds() {
		return bounds;
	}

	public void setBounds(Bounds bounds) {
		this.bounds = bounds;
	}

	/**
	 * Abstract here, so every concrete parameter must supply its own copy.
	 */
	public abstract Object clone();

	/**
	 * Capitalises the first letter, e.g. "items" gives "Items" (used for WSDL type names).
	 */
	protected String initCaps(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		// Only the first char changes; a leading surrogate pair is left as it is.
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
