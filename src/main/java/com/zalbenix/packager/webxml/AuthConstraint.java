package com.zalbenix.packager.webxml;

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
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}role-name" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class AuthConstraint {
	

	/**
	 * Holds the role-name values in document order. A non-null AuthConstraint with an empty list
	 * still writes an empty auth-constraint element, and servlet containers treat that as granting
	 * no role access.
	 */
	private List<String> roleName;

	/**
	 * Gets the value of the roleName property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRoleName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	@XmlElement(name = "role-name")
	public List<String> getRoleName() {
		// Never returns null, because the list is created on first access.
		if (roleName == null) {
			roleName = new ArrayList<String>();
		}
		return this.roleName;
	}

	/**
	 * Stores the given list itself rather than a copy. Passing null makes the next getter call
	 * start a fresh empty list.
	 */
	public void setRoleName(List<String> roleName) {
		this.roleName = roleName;
	}
}
