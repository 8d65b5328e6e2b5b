package com.zalbenix.packager.connectorsxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}connector" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Connectors {

	/**
	 * Holds the repeated connector children in document order.
	 */
	private List<Connector> connector;

	/**
	 * Gets the value of the connector property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConnector().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link Connector }
	 * 
	 * 
	 */
	@XmlElement(name = "connector")
	public List<Connector> getConnector() {
		// Never returns null. An absent or empty connectors element yields an empty list.
		if (connector == null) {
			connector = new ArrayList<Connector>();
		}
		return this.connector;
	}

	/**
	 * Stores the given list itself, so later changes by the caller show in the XML. Passing null
	 * makes the next getter call start a fresh empty list.
	 */
	public void setConnector(List<Connector> connector) {
		this.connector = connector;
	}
	
	

}
