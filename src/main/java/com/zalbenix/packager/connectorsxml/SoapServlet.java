package com.zalbenix.packager.connectorsxml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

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
 *         &lt;element ref="{}connectors"/>
 *         &lt;element ref="{}connector-instances" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlRootElement(name = "soapservlet")
public class SoapServlet {
	
	/**
	 * The schema requires connectors, but nothing here enforces it, so this can be null after
	 * unmarshalling.
	 */
	private Connectors connectors;
	
	/**
	 * This element is optional. Unlike the lists inside it, this getter returns null when the
	 * element is absent, so callers must check.
	 */
	private ConnectorInstances connectorInstances;

	@XmlElement(name = "connectors")
	public Connectors getConnectors() {
		return connectors;
	}

	public void setConnectors(Connectors connectors) {
		this.connectors = connectors;
	}

	@XmlElement(name = "connector-instances")
	public ConnectorInstances getConnectorInstances() {
		return connectorInstances;
	}

	public void setConnectorInstances(ConnectorInstances connectorInstances) {
		this.connectorInstances = connectorInstances;
	}

}
