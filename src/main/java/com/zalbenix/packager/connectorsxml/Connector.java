package com.zalbenix.packager.connectorsxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <p>Java class for a connector element of connectors.xml (a connector type). The packager does
 * not change it: its attributes and child elements are kept as they were read.
 */
public class Connector {

	/**
	 * Holds every attribute of the element, keyed by qualified name.
	 */
	private Map<QName, String> attributes = new HashMap<QName, String>();
	private List<Element> content;

	@XmlAnyAttribute
	public Map<QName, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<QName, String> attributes) {
		this.attributes = attributes;
	}

	@XmlAnyElement
	public List<Element> getContent() {
		// All child elements are held as DOM elements in document order. Created lazily so JAXB
		// can add to it.
		if (content == null) {
			content = new ArrayList<Element>();
		}
		return content;
	}

	public void setContent(List<Element> content) {
		this.content = content;
	}
}
