/*
 * String constants for list-box cell XML names: the cell element plus its value, key string and
 * image entries.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IXMLElementNames {
    public final static String LIST_BOX_CELL_NAME = "ListBoxCell";
    public final static String LIST_BOX_CELL_VALUE = "cellValue";
    public final static String LIST_BOX_CELL_KEY_STRING = "keyString";
    public final static String LIST_BOX_CELL_IMAGE = "image";
}
