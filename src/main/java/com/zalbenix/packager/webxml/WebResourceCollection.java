package com.zalbenix.packager.webxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * <p>Java class for web-resource-collection complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}web-resource-name"/>
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}url-pattern" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}http-method" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class WebResourceCollection {

	/**
	 * web-resource-name is required by the schema, but the default constructor leaves it null. Use
	 * the one-argument constructor when building output.
	 */
	private String webResourceName;
	/**
	 * An empty httpMethod list writes no http-method elements. Under servlet rules that makes the
	 * constraint cover every HTTP method.
	 */
	private List<String> urlPattern;
	private List<String> httpMethod;
	
	/**
	 * JAXB needs this no-argument constructor for unmarshalling.
	 */
	public WebResourceCollection() {
		
	}
	
	/**
	 * Sets only the name. Both lists are created later, on the first call to their getters.
	 */
	public WebResourceCollection(String webResourceName) {
		this.webResourceName = webResourceName;
	}

	/**
	 * Gets the value of the webResourceName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@XmlElement(name = "web-resource-name")
	public String getWebResourceName() {
		return webResourceName;
	}

	/**
	 * Sets the value of the webResourceName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWebResourceName(String value) {
		this.webResourceName = value;
	}

	/**
	 * Gets the value of the urlPattern property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUrlPattern().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	
	@XmlElement(name = "url-pattern")
	public List<String> getUrlPattern() {
		// Never returns null, because the list is created on first access.
		if (urlPattern == null) {
			urlPattern = new ArrayList<String>();
		}
		return this.urlPattern;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show in the XML. Passing null makes
	 * the next getter call start a fresh empty list.
	 */
	public void setUrlPattern(List<String> urlPattern) {
		this.urlPattern = urlPattern;
	}

	/**
	 * Gets the value of the httpMethod property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHttpMethod().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	@XmlElement(name = "http-method")
	public List<String> getHttpMethod() {
		if (httpMethod == null) {
			httpMethod = new ArrayList<String>();
		}
		return this.httpMethod;
	}

	/**
	 * Same rule as setUrlPattern: the list is stored, not copied, and null resets it to lazily
	 * empty.
	 */
	public void setHttpMethod(List<String> httpMethod) {
		this.httpMethod = httpMethod;
	}

}
