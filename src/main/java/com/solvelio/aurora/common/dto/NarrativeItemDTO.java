/*
 * Holds a code and its narrative text as a serializable bean, filled either through the
 * two-argument constructor or through setters. No equals is defined, so two items with the same
 * code are still distinct objects.
 */
package com.solvelio.aurora.common.dto;

import java.io.Serializable;

/**
 * A coded narrative, e.g. one of the predefined reasons for a password change.
 */
public class NarrativeItemDTO implements Serializable {

	private static final long serialVersionUID = -1956618744585497371L;

	private String code;

	private String narrative;

	/**
	 * Bean-style creation, leaving both fields null until set.
	 */
	public NarrativeItemDTO() {
	}

	public NarrativeItemDTO(String code, String narrative) {
		this.code = code;
		this.narrative = narrative;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNarrative() {
		return narrative;
	}

	public void setNarrative(String narrative) {
		this.narrative = narrative;
	}

	@Override
	public String toString() {
		return "NarrativeItemDTO{code='" + code + "', narrative='" + narrative + "'}";
	}
}
