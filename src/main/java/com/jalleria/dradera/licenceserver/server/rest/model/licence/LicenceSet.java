package com.jalleria.dradera.licenceserver.server.rest.model.licence;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A licence-set element: a licence type and count with its expiry and options.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LicenceSet {
    /**
     * With field access, JAXB binds the public fields directly, and each attribute takes its
     * field's name.
     */
    @XmlAttribute
    public String type;
    /**
     * -1 stands for an unlimited set.
     */
    @XmlAttribute
    public int count;

    /**
     * Null when the set has no expiry element.
     */
    @XmlElement
    public Expiry expiry;

    /**
     * The option elements inside the options element; null when there is none.
     */
    @XmlElementWrapper(name = "options")
    @XmlElement(name = "option")
    public List<Option> options;

    /**
     * A relative (hours, minutes, seconds) or absolute (day, month, year and time) expiry.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Expiry {
        /**
         * Integer rather than int, so an absent attribute stays null and can be told apart from 0.
         */
        @XmlAttribute
        public String type;
        @XmlAttribute
        public Integer hours;
        @XmlAttribute
        public Integer minutes;
        @XmlAttribute
        public Integer seconds;
        @XmlAttribute
        public Integer day;
        @XmlAttribute
        public Integer month;
        @XmlAttribute
        public Integer year;
    }

    /**
     * A named option value.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Option {
        @XmlAttribute
        public String name;
        @XmlAttribute
        public String value;
    }
}
