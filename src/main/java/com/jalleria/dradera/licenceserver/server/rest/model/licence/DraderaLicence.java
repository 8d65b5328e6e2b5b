/*
 * Models the root licence configuration XML for JAXB, so Operations can unmarshal the
 * configuration string and hand the result to Jackson to write as JSON. Attributes carry the
 * instance id, site id, version, port and keepalive values. Repeated licence-group elements fill a
 * list, and a single licence-bundles element holds the bundles.
 */
package com.jalleria.dradera.licenceserver.server.rest.model.licence;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DraderaLicence {

    /**
     * Field access binds these public fields directly from the hyphenated XML names. Jackson
     * writes them out under the Java field names, so the JSON keys differ from the XML ones.
     */
    @XmlAttribute(name = "licence-instance-id")
    public String licenceInstanceId;
    @XmlAttribute(name = "site-id")
    public String siteId;
    @XmlAttribute
    public String version;
    /**
     * An absent numeric attribute leaves the int at 0.
     */
    @XmlAttribute(name = "server-port")
    public int serverPort;
    @XmlAttribute(name = "keepalive-seconds")
    public int keepaliveSeconds;

    @XmlElement(name = "licence-group")
    public List<LicenceGroup> licenceGroups;

    @XmlElement(name = "licence-bundles")
    public LicenceBundles licenceBundles;

    public void setLicenceInstanceId(String licenceInstanceId) {
        this.licenceInstanceId = licenceInstanceId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setKeepaliveSeconds(int keepaliveSeconds) {
        this.keepaliveSeconds = keepaliveSeconds;
    }

    public void setLicenceGroups(List<LicenceGroup> licenceGroups) {
        this.licenceGroups = licenceGroups;
    }

    public void setLicenceBundles(LicenceBundles licenceBundles) {
        this.licenceBundles = licenceBundles;
    }
}
