package com.zalbenix.packager.webxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * <p>Java class for welcome-file-list complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="welcome-file-list">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.jcp.org/xml/ns/javaee}welcome-file" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class WelcomeFileList {

    /**
     * This field is protected, so subclasses can read it directly. Before the getter has run it
     * may still be null.
     */
    protected List<String> welcomeFiles;

    /**
     * Gets the value of the welcomeFiles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getWelcomeFiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    @XmlElement(name="welcome-file")
    public List<String> getWelcomeFiles() {
        // Never returns null, because the list is created on first access.
        if (welcomeFiles == null) {
            welcomeFiles = new ArrayList<String>();
        }
        return this.welcomeFiles;
    }
    
    /**
     * Stores the given list itself, so later changes by the caller show in the XML.
     */
    public void setWelcomeFiles(List<String> welcomeFiles) {
    	this.welcomeFiles = welcomeFiles;
    }

}
