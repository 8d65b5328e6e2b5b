package com.jalleria.dradera.openclient.selenium;

/**
 * Assertions used while checking playback results.
 */
public interface ICheck {
    /**
     * Check whether a field has the right value.
     * @param theObject - the id of the Selenium object whose
     * value needs to be checked.
     * @param theValue - the correct value for this object
     */
    void check(String theObject, String theValue);
    /**
     * Check whether a value is positive.
     * @param theObject - the value that needs to be checked.
     */
    void checkPositive(Number theObject);
}
