/*
 * Lets an item hold JSON options, read as a whole, replaced as a whole, or extended one key and
 * value at a time. Both setters return a boolean.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.JsonOptionsProperties;

public interface ISupportsJsonOptionsProperties {

    public JsonOptionsProperties getJSONProperties();

    public boolean setJsonOptionsProperties(JsonOptionsProperties jsonProperties);

    public  boolean addJsonOptionsProperty(String jsonKey, String jsonValue);

}
