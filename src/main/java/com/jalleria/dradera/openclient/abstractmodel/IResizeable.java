/*
 * Maximum width and height limits, each with its own getter and setter.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IResizeable {
    void setMaxWidth(int maxWidth);

    int getMaxWidth();

    void setMaxHeight(int maxHeight);

    int getMaxHeight();
}
