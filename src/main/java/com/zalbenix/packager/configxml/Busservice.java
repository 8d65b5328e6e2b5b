package com.zalbenix.packager.configxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <p>Java class for a busservice element of config.xml: its init-params; its attributes and any
 * other child element are kept as they were read.
 */
@XmlType(propOrder = { "initParams", "others" })
public class Busservice {

	// @XmlAnyAttribute collects every attribute keyed by its qualified name. The name attribute is
	// not bound separately, so it is held here.
	private Map<QName, String> attributes = new HashMap<QName, String>();
	private List<InitParam> initParams;
	private List<Element> others;

	@XmlAnyAttribute
	public Map<QName, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<QName, String> attributes) {
		this.attributes = attributes;
	}

	/**
	 * Gets the value of the initParams property: a reference to the live list.
	 */
	@XmlElement(name = "init-param")
	public List<InitParam> getInitParams() {
		// Created lazily, so JAXB and callers can add to it directly.
		if (initParams == null) {
			initParams = new ArrayList<InitParam>();
		}
		return initParams;
	}

	public void setInitParams(List<InitParam> initParams) {
		this.initParams = initParams;
	}

	@XmlAnyElement
	public List<Element> getOthers() {
		// Any unbound child lands here and, per propOrder, is written after the init-params.
		if (others == null) {
			others = new ArrayList<Element>();
		}
		return others;
	}

	public void setOthers(List<Element> others) {
		this.others = others;
	}
}
