/*
 * Declares a shape entity that carries a label and its own text styling: a font name plus separate
 * bold, italic, underline and strikeout flags, each with its own getter and setter.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IFrame extends IShapeScreenEntity {

    public void setLabel(String label);

    public String getLabel();

    public boolean isUnderline();

    public void setUnderline(boolean bValue);

    public boolean isStrikeout();

    public void setStrikeout(boolean bValue);

    public String getFontName();

    public void setFontName(String fontName);

    public boolean isItalic();

    public void setItalic(boolean bValue);

    public boolean isBold();

    public void setBold(boolean bValue);

}
