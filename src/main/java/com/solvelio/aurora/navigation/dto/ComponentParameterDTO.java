/*
 * Immutable in practice: the only constructor sets the owner uid, the name and the value, and
 * there are no setters.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

/**
 * One named parameter of a component or container, keyed by the owner's uid.
 */
public class ComponentParameterDTO implements Serializable {

	private static final long serialVersionUID = -1390740216493322751L;

	private String compUid;

	private String name;

	private String value;

	/**
	 * Every instance must be built with all three values, since no no-argument constructor is
	 * declared.
	 */
	public ComponentParameterDTO(String compUid, String name, String value) {
		this.compUid = compUid;
		this.name = name;
		this.value = value;
	}

	public String getCompUid() {
		return compUid;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "ComponentParameterDTO{compUid='" + compUid + "', name='" + name + "', value='" + value + "'}";
	}
}
