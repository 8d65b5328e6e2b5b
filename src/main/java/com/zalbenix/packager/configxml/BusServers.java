package com.zalbenix.packager.configxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * <p>Java class for the root element of WEB-INF/config.xml:
 * <pre>
 * &lt;busservers>
 *   &lt;busservice name="...">
 *     &lt;init-param>&lt;param-name>env_name&lt;/param-name>&lt;param-value>...&lt;/param-value>&lt;/init-param>
 *     ...
 * </pre>
 * Any other child element is kept as it was read.
 */
@XmlRootElement(name = "busservers")
@XmlType(propOrder = { "busservices", "others" })
public class BusServers {

	private List<Busservice> busservices;
	// Filled by @XmlAnyElement with every child other than busservice, as DOM elements. Per
	// propOrder they are written after the busservices.
	private List<Element> others;

	/**
	 * Gets the value of the busservices property: a reference to the live list.
	 */
	@XmlElement(name = "busservice")
	public List<Busservice> getBusservices() {
		// Created lazily: JAXB adds read elements to the list this getter returns, and callers can
		// add without a null check.
		if (busservices == null) {
			busservices = new ArrayList<Busservice>();
		}
		return busservices;
	}

	// Null is accepted. The getter then starts a new empty list.
	public void setBusservices(List<Busservice> busservices) {
		this.busservices = busservices;
	}

	@XmlAnyElement
	public List<Element> getOthers() {
		if (others == null) {
			others = new ArrayList<Element>();
		}
		return others;
	}

	public void setOthers(List<Element> others) {
		this.others = others;
	}
}
