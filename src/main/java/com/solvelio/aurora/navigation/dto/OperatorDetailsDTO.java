/*
 * Serializable record of an operator: name, language code, profile description, start menu id, a
 * currentCodiv value and a multiCodiv flag. Every field is filled through its own setter after the
 * no-argument constructor and is never checked, so any string may remain null.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

public class OperatorDetailsDTO implements Serializable {

	private static final long serialVersionUID = 411819482132022304L;

	private String name;
	private String languageCode;
	private String profileDescription;
	private String startMenuId;
	private String currentCodiv;
	private boolean multiCodiv;

	public OperatorDetailsDTO() {
	}

	public String getName() {
		return name;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String pLanguageCode) {
		this.languageCode = pLanguageCode;
	}

	public String getProfileDescription() {
		return profileDescription;
	}

	public void setProfileDescription(String pProfileDescription) {
		this.profileDescription = pProfileDescription;
	}

	public String getStartMenuId() {
		return startMenuId;
	}

	public void setStartMenuId(String pStartMenuId) {
		this.startMenuId = pStartMenuId;
	}

	public String getCurrentCodiv() {
		return currentCodiv;
	}

	public void setCurrentCodiv(String pCurrentCodiv) {
		this.currentCodiv = pCurrentCodiv;
	}

	/**
	 * Stays false until setMultiCodiv is called, because a boolean field defaults to false.
	 */
	public boolean isMultiCodiv() {
		return multiCodiv;
	}

	public void setMultiCodiv(boolean pMultiCodiv) {
		this.multiCodiv = pMultiCodiv;
	}

	@Override
	public String toString() {
		return "OperatorDetailsDTO{" + "name='" + name + '\'' + ", languageCode='" + languageCode + '\''
				+ ", profileDescription='" + profileDescription + '\'' + ", startMenuId'" + startMenuId + '\''
				+ ", currentCodiv'" + currentCodiv + '\'' + ", multiCodiv'" + multiCodiv + '\'' + '}';
	}
}
