package com.jalleria.dradera.openclient.selenium;

/**
 * Simple interface that maps an event ID of some widget to its selenium
 * ID.
 */
public interface IIDMapper {
    /**
     * Every mapped ID starts with this prefix.
     */
    public final static String PREFIX = "dradera_";

    public String get(String id);
}
