/*
 * Binds one licence-bundle element: its mode, type and IP licensing count attributes, plus its
 * repeated licence-bundle-item children. LicenceBundles lists these, and Jackson writes them out
 * through their public fields.
 */
package com.jalleria.dradera.licenceserver.server.rest.model.licence;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class LicenceBundle {
    @XmlAttribute(name = "application-mode")
    public String applicationMode;
    @XmlAttribute(name = "application-type")
    public String applicationType;
    /**
     * A missing ip-licensing-count attribute unmarshals as 0 rather than null, because the field
     * is a primitive int.
     */
    @XmlAttribute(name = "ip-licensing-count")
    public int ipLicensingCount;

    /**
     * Each licence-bundle-item child becomes one entry, in document order.
     */
    @XmlElement(name = "licence-bundle-item")
    public List<LicenceBundleItem> licenceBundleItems;

    public void setApplicationMode(String applicationMode) {
        this.applicationMode = applicationMode;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setIpLicensingCount(int ipLicensingCount) {
        this.ipLicensingCount = ipLicensingCount;
    }

    public void setLicenceBundleItems(List<LicenceBundleItem> licenceBundleItems) {
        this.licenceBundleItems = licenceBundleItems;
    }
}
