package com.jalleria.dradera.openclient.abstractmodel;

import java.awt.Color;

/**
 * Wraps a native colour near to the Java abstraction layer.
 */
public interface IColour
{
    /**
     * The colour as an AWT Color, with a CSS form flagged by isCSS and named by getCSSName.
     */
    public Color getColor();

    public boolean isCSS();

    public String getCSSName();

    public String getName();
}
