package com.zalbenix.packager.webxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * <p>Java class for security-constraintType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="security-constraintType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}web-resource-collection" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}auth-constraint" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}user-data-constraint" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class SecurityConstraint {
	/**
	 * The schema requires at least one web-resource-collection, but this list starts empty and
	 * nothing here checks the count.
	 */
	private List<WebResourceCollection> webResourceCollection;
	/**
	 * While this is null, no auth-constraint element is written at all. That is not the same as an
	 * empty AuthConstraint.
	 */
	private AuthConstraint authConstraint;
	
	/**
	 * JAXB needs this no-argument constructor for unmarshalling.
	 */
	public SecurityConstraint() {
		
	}
	
	/**
	 * Gets the value of the webResourceCollection property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getWebResourceCollection().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link WebResourceCollection }
	 * 
	 * 
	 */
	@XmlElement(name = "web-resource-collection")
	public List<WebResourceCollection> getWebResourceCollection() {
		// Never returns null, because the list is created on first access.
		if (webResourceCollection == null) {
			webResourceCollection = new ArrayList<WebResourceCollection>();
		}
		return this.webResourceCollection;
	}
	public void setWebResourceCollection(List<WebResourceCollection> webResourceCollection) {
		this.webResourceCollection = webResourceCollection;
	}
	
	
	/**
	 * The annotation binds getAuthConstraint to auth-constraint even though the Javadoc sits
	 * between them.
	 */
	@XmlElement(name = "auth-constraint")
	/**
	 * Gets the value of the authConstraint property.
	 * 
	 * @return possible object is {@link AuthConstraint }
	 * 
	 */
	public AuthConstraint getAuthConstraint() {
		return authConstraint;
	}
	
	public void setAuthConstraint(AuthConstraint authConstraint) {
		this.authConstraint = authConstraint;
	}
}
