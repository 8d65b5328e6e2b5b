/*
 * JAXB binding of a param-name and param-value pair in web.xml. The two strings are read and
 * written in the order propOrder gives.
 */
package com.zalbenix.packager.webxml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for param-valueType complex type (an init-param or context-param).
 */
@XmlType(propOrder = { "paramName", "paramValue" })
public class ParamNameValue {

	private String paramName;
	private String paramValue;

	// JAXB needs this no-argument constructor to create instances while unmarshalling.
	public ParamNameValue() {
	}

	// Sets only the name; the value stays null until setParamValue, and JAXB leaves out a null
	// param-value element when marshalling.
	public ParamNameValue(String paramName) {
		this.paramName = paramName;
	}

	@XmlElement(name = "param-name")
	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	@XmlElement(name = "param-value")
	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
