/*
 * JAXB binding of one init-param element of config.xml. param-name and param-value map to the two
 * string properties and are written in that order, as propOrder sets.
 */
package com.zalbenix.packager.configxml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for an init-param element of config.xml.
 */
@XmlType(propOrder = { "paramName", "paramValue" })
public class InitParam {

	private String paramName;
	private String paramValue;

	// An absent param-name element leaves this null after unmarshalling.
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
