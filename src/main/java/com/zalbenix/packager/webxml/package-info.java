/**
 * JAXB model of web.xml (Java EE namespace), as far as the packager reads and edits it.
 */
@XmlSchema(namespace = "http://xmlns.jcp.org/xml/ns/javaee", elementFormDefault = XmlNsForm.QUALIFIED)
package com.zalbenix.packager.webxml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
