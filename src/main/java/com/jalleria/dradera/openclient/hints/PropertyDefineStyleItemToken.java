/*
 * Holds one style item's length, status and data string, which are set in the constructor and only
 * read afterwards. Nothing is validated, so the data may be null and the length is not checked
 * against it.
 */
package com.jalleria.dradera.openclient.hints;

public class PropertyDefineStyleItemToken {
	public static final String NAME = "PropertyDefineStyleItemToken";
	public static final String PROPERTY_LENGTH = "propertyLength";
	public static final String PROPERTY_STATUS = "propertyStatus";
	public static final String PROPERTY_DATA = "propertyData";
	/**
	 * A long, matching the long segment length kept by PropertyDefineStyleAction.
	 */
	private long propertyLength;
	private int propertyStatus;
	private String propertyData;

	public PropertyDefineStyleItemToken(long propertyLength, int propertyStatus,
			String propertyData) {
		this.propertyLength = propertyLength;
		this.propertyStatus = propertyStatus;
		this.propertyData = propertyData;
	}

	/**
	 * @return the propertyLength
	 */
	public long getPropertyLength() {
		return propertyLength;
	}

	/**
	 * @return the propertyStatus
	 */
	public int getPropertyStatus() {
		return propertyStatus;
	}

	/**
	 * @return the propertyData
	 */
	public String getPropertyData() {
		return propertyData;
	}
}
