/*
 * Binds one licence-bundle-item element: a licence type attribute and a count attribute.
 */
package com.jalleria.dradera.licenceserver.server.rest.model.licence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class LicenceBundleItem {
    @XmlAttribute(name = "licence-type")
    public String licenceType;
    /**
     * The attribute name defaults to the field name, so the XML attribute is count. It reads as 0
     * when absent.
     */
    @XmlAttribute
    public int count;

    public void setLicenceType(String licenceType) {
        this.licenceType = licenceType;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
