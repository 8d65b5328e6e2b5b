/*
 * A list box that also holds a JsonOptionsProperties object through a getter and setter.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IListBoxWithJsonOptionsProps extends IListBox {

    void setJsonOptionsProperties(JsonOptionsProperties jsonProperties);

    JsonOptionsProperties getJsonOptionsProperties();

}
