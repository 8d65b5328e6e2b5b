package com.zalbenix.packager.connectorsxml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * <p>Java class for connector-instance complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="connector-instance">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}codiv" minOccurs="0"/>
 *         &lt;element ref="{}operId" minOccurs="0"/>
 *         &lt;element ref="{}operPwd" minOccurs="0"/>
 *         &lt;element ref="{}env" minOccurs="0"/>
 *         &lt;element ref="{}encoding" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class ConnectorInstance {

	/**
	 * name, type and enabled bind as XML attributes and the rest as child elements. All of them
	 * are optional, so any field may still be null after unmarshalling.
	 */
	private String name;
	private String type;
	/**
	 * enabled stays as the raw attribute text. Nothing here turns it into a boolean, so callers
	 * decide which values count as enabled.
	 */
	private String enabled;
	private String codiv;
	/**
	 * The Java names differ from the element names operId, operPwd and env. The getter annotations
	 * hold that mapping, so renaming a field alone does not change the XML.
	 */
	private String operatorId;
	/**
	 * operPwd is kept exactly as read, and nothing in this class encodes it.
	 */
	private String operatorPassword;
	private String environment;
	private String encoding;
	
	
	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public ConnectorInstance() {
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlAttribute
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlAttribute
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the enabled property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlAttribute
	public String getEnabled() {
		return enabled;
	}

	/**
	 * Sets the value of the enabled property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEnabled(String value) {
		this.enabled = value;
	}

	/**
	 * Gets the value of the codiv property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlElement
	public String getCodiv() {
		return codiv;
	}

	/**
	 * Sets the value of the codiv property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCodiv(String value) {
		this.codiv = value;
	}

	/**
	 * Gets the value of the operId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlElement(name = "operId")
	public String getOperatorId() {
		return operatorId;
	}

	/**
	 * Sets the value of the operId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setOperatorId(String value) {
		this.operatorId = value;
	}

	/**
	 * Gets the value of the operPwd property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlElement(name = "operPwd")
	public String getOperatorPassword() {
		return operatorPassword;
	}

	/**
	 * Sets the value of the operPwd property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setOperatorPassword(String value) {
		this.operatorPassword = value;
	}

	/**
	 * Gets the value of the env property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlElement(name = "env")
	public String getEnvironment() {
		return environment;
	}

	/**
	 * Sets the value of the env property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEnvironment(String value) {
		this.environment = value;
	}

	/**
	 * Gets the value of the encoding property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlElement
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets the value of the encoding property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEncoding(String value) {
		this.encoding = value;
	}

}
