/*
 * Serializable bean for a printer choice: a code, a description, an internal name and a flag
 * marking the default device, all set through setters after the no-argument constructor.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

/**
 * An output device (printer) the operator may send a task's output to.
 */
public class OutputDeviceDTO implements Serializable {

	private static final long serialVersionUID = -6085233517300924316L;

	private String code;

	private String description;

	private String internalName;

	/**
	 * Named defaultDevice because default is a Java keyword; isDefault and setDefault expose it.
	 */
	private boolean defaultDevice;

	public OutputDeviceDTO() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String pCode) {
		this.code = pCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		this.description = pDescription;
	}

	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String pInternalName) {
		this.internalName = pInternalName;
	}

	public boolean isDefault() {
		return defaultDevice;
	}

	public void setDefault(boolean pDefault) {
		this.defaultDevice = pDefault;
	}

	@Override
	public String toString() {
		// Prints every field, the default flag included.
		return "OutputDeviceDTO{code='" + code + "', description='" + description + "', internalName='"
				+ internalName + "', default=" + defaultDevice + "}";
	}
}
