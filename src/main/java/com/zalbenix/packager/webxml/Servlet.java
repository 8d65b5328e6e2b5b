/*
 * JAXB binding of a servlet element of web.xml. Name, class, init-params and load-on-startup are
 * written in the propOrder sequence. Any child element the class does not model is collected in
 * others and written after load-on-startup, so a rewrite keeps it.
 */
package com.zalbenix.packager.webxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * <p>Java class for servletType complex type: name, class, init-params and load-on-startup;
 * any other child element is kept as it was read.
 */
@XmlType(propOrder = { "servletName", "servletClass", "initParams", "loadOnStartup", "others" })
public class Servlet {

	private String servletName;
	private String servletClass;
	private List<ParamNameValue> initParams;
	// Kept as text so the value is written back exactly as it was read; null leaves the element
	// out.
	private String loadOnStartup;
	private List<Element> others;

	public Servlet() {
	}

	// Builds a servlet to add to web.xml; its init-params and others lists start null and are
	// created on first get.
	public Servlet(String servletName, String servletClass, String loadOnStartup) {
		this.servletName = servletName;
		this.servletClass = servletClass;
		this.loadOnStartup = loadOnStartup;
	}

	@XmlElement(name = "servlet-name")
	public String getServletName() {
		return servletName;
	}

	public void setServletName(String servletName) {
		this.servletName = servletName;
	}

	@XmlElement(name = "servlet-class")
	public String getServletClass() {
		return servletClass;
	}

	public void setServletClass(String servletClass) {
		this.servletClass = servletClass;
	}

	/**
	 * Gets the value of the initParams property: a reference to the live list.
	 */
	@XmlElement(name = "init-param")
	public List<ParamNameValue> getInitParams() {
		// Created on demand so callers can add to the returned list directly; after
		// setInitParams(null), the next call starts a new empty list.
		if (initParams == null) {
			initParams = new ArrayList<ParamNameValue>();
		}
		return initParams;
	}

	public void setInitParams(List<ParamNameValue> initParams) {
		this.initParams = initParams;
	}

	@XmlElement(name = "load-on-startup")
	public String getLoadOnStartup() {
		return loadOnStartup;
	}

	public void setLoadOnStartup(String loadOnStartup) {
		this.loadOnStartup = loadOnStartup;
	}

	@XmlAnyElement
	public List<Element> getOthers() {
		// Created on demand, like initParams, so unmarshalling and callers always get a list they
		// can add to.
		if (others == null) {
			others = new ArrayList<Element>();
		}
		return others;
	}

	public void setOthers(List<Element> others) {
		this.others = others;
	}
}
