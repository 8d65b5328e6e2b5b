/*
 * Serializable bean carrying an id, a description and a default flag, set through setters after
 * the no-argument constructor.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

/**
 * A company/division the operator may work in.
 */
public class CoDivDTO implements Serializable {

	private static final long serialVersionUID = 6612371410578542260L;

	private String id;

	private String description;

	/**
	 * Named defaultCoDiv because default is a Java keyword; the accessors expose it as isDefault
	 * and setDefault.
	 */
	private boolean defaultCoDiv;

	public CoDivDTO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String pId) {
		this.id = pId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		this.description = pDescription;
	}

	public boolean isDefault() {
		return defaultCoDiv;
	}

	public void setDefault(boolean pDefault) {
		this.defaultCoDiv = pDefault;
	}

	@Override
	public String toString() {
		return "CoDivDTO{id='" + id + "', description='" + description + "', default=" + defaultCoDiv + "}";
	}
}
