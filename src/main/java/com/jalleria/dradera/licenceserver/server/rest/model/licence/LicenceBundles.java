/*
 * Wraps the licence-bundles element, collecting each nested licence-bundle child into a list.
 */
package com.jalleria.dradera.licenceserver.server.rest.model.licence;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class LicenceBundles {

    /**
     * Initialised empty, so an element with no bundles gives an empty list rather than null.
     * Jackson reaches this private field through the getter.
     */
    @XmlElement(name = "licence-bundle")
    private List<LicenceBundle> licenceBundles = new ArrayList<>();

    public List<LicenceBundle> getLicenceBundles() {
        return licenceBundles;
    }

    public void setLicenceBundles(List<LicenceBundle> licenceBundles) {
        this.licenceBundles = licenceBundles;
    }
}
