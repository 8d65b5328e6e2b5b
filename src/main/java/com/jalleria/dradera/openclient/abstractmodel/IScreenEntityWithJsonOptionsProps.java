/*
 * Holds a JsonOptionsProperties object. checkForPropertyChange takes a property name together with
 * that property's old value.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IScreenEntityWithJsonOptionsProps {

    void setJsonOptionsProperties(JsonOptionsProperties jsonProperties);

    JsonOptionsProperties getJsonOptionsProperties();

    void checkForPropertyChange(
        String propertyName,
        final String oldPropertyValue);
}
