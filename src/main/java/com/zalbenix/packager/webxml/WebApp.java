package com.zalbenix.packager.webxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <p>Java class for the web-app root element of web.xml.
 *
 * <p>The servlets, security constraints and welcome file list are modelled; every other element
 * (display-name, context-param, listener, filter, servlet-mapping, ...) and attribute is kept as
 * it was read, so that a rewrite leaves them in place.
 */
@XmlRootElement(name = "web-app")
@XmlType(propOrder = { "others", "servlets", "securityConstraints", "welcomeFileList" })
public class WebApp {

	// Bound on its own, so the version attribute is not part of otherAttributes.
	private String version;
	private Map<QName, String> otherAttributes = new HashMap<QName, String>();
	// First in propOrder: all unmodelled elements are written before the servlets, whatever their
	// position when read. A servlet-mapping read after the servlets is therefore written before
	// them.
	private List<Element> others;
	private List<Servlet> servlets;
	private List<SecurityConstraint> securityConstraints;
	// Null leaves the welcome-file-list element out on write.
	private WelcomeFileList welcomeFileList;

	@XmlAttribute(name = "version")
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@XmlAnyAttribute
	public Map<QName, String> getOtherAttributes() {
		return otherAttributes;
	}

	public void setOtherAttributes(Map<QName, String> otherAttributes) {
		this.otherAttributes = otherAttributes;
	}

	@XmlAnyElement
	public List<Element> getOthers() {
		// Created lazily, so JAXB can add each unbound element as it reads.
		if (others == null) {
			others = new ArrayList<Element>();
		}
		return others;
	}

	public void setOthers(List<Element> others) {
		this.others = others;
	}

	/**
	 * Gets the value of the servlets property: a reference to the live list.
	 */
	@XmlElement(name = "servlet")
	public List<Servlet> getServlets() {
		if (servlets == null) {
			servlets = new ArrayList<Servlet>();
		}
		return servlets;
	}

	public void setServlets(List<Servlet> servlets) {
		this.servlets = servlets;
	}

	@XmlElement(name = "security-constraint")
	public List<SecurityConstraint> getSecurityConstraints() {
		// Created lazily like the other lists, so callers can add constraints without a null
		// check.
		if (securityConstraints == null) {
			securityConstraints = new ArrayList<SecurityConstraint>();
		}
		return securityConstraints;
	}

	public void setSecurityConstraints(List<SecurityConstraint> securityConstraints) {
		this.securityConstraints = securityConstraints;
	}

	@XmlElement(name = "welcome-file-list")
	public WelcomeFileList getWelcomeFileList() {
		return welcomeFileList;
	}

	public void setWelcomeFileList(WelcomeFileList welcomeFileList) {
		this.welcomeFileList = welcomeFileList;
	}
}
