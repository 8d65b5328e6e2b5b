/*
 * A named, ordered item with a caption that passes itself to an IMTItemVisitor.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IMTItem {
    String getName();

    public String getCaption();

    public int getOrder();

    void accept(IMTItemVisitor visitor);
}
