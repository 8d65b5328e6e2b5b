/*
 * Binds one licence-group element: its serial number and site id attributes, plus its repeated
 * licence-set children. DraderaLicence holds one LicenceGroup for each licence-group element.
 */
package com.jalleria.dradera.licenceserver.server.rest.model.licence;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class LicenceGroup {
    @XmlAttribute(name = "serial-number")
    public String serialNumber;
    @XmlAttribute(name = "site-id")
    public String siteId;

    /**
     * Each licence-set child element becomes one list entry, kept in document order.
     */
    @XmlElement(name = "licence-set")
    public List<LicenceSet> licenceSets;

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setLicenceSets(List<LicenceSet> licenceSets) {
        this.licenceSets = licenceSets;
    }
}
