package com.jalleria.dradera.openclient.testtool;

import com.jalleria.dradera.openclient.enumerations.EDataDirection;

/**
 * One step of a script: a named block of bytes sent in one direction.
 */
public class ScriptData {

	/**
	 * All fields are null until they are set.
	 */
	private String name;
	private byte[] value;
	private EDataDirection direction;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getValue() {
		return value;
	}

	/**
	 * The array is stored, not copied, so changes the caller makes afterwards change this step.
	 */
	public void setValue(byte[] value) {
		this.value = value;
	}

	public EDataDirection getDirection() {
		return direction;
	}

	public void setDirection(EDataDirection direction) {
		this.direction = direction;
	}

}
