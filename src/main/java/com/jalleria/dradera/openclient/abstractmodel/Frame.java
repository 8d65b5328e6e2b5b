/*
 * A bordered shape screen item with a text label. Its font getters and setters delegate to the
 * FontProperty inherited from ShapeScreenEntity, so changes made here reach that object's change
 * listeners.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EBorderStyle;

/**
 * The visual concrete implementation of a Frame screen item.
 * 
 */
public class Frame extends ShapeScreenEntity implements IFrame
{
    
    private String label;
    
    public Frame(int top, int left, int width, int height, IColour fg, IColour bg, String tooltip, EBorderStyle lineStyle, String label)
    {
        // The two true arguments and the trailing 0 are the same for every frame; only position,
        // colours, tooltip, border style and label vary.
        super(top, left, width, height, fg, bg, tooltip, true, true, lineStyle, 0);
        this.label = label;
    }

    public Object acceptScreenVisitor(IScreenVisitor visitor)
    {
        return visitor.visitFrame(this);
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Each getter reads getFont() at call time, so a font replaced through the base class shows up
     * immediately.
     */
    public String getFontName()
    {
        return getFont().getFontName();
    }

    public boolean isBold()
    {
        return getFont().isBold();
    }

    public boolean isItalic()
    {
        return getFont().isItalic();
    }

    public boolean isStrikeout()
    {
        return getFont().isStrikeout();
    }

    public boolean isUnderline()
    {
        return getFont().isUnderline();
    }

    public void setBold(boolean state)
    {
        font.setBold(state);
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IFrame#setFontName(java.lang.String)
     */
    public void setFontName(String name)
    {
        // Goes through FontProperty.setFontName, which notifies listeners only when the name
        // really changes.
        getFont().setFontName(name);
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IFrame#setItalic(boolean)
     */
    public void setItalic(boolean state)
    {
        getFont().setItalic(state);
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IFrame#setStrikeout(boolean)
     */
    public void setStrikeout(boolean state)
    {
        getFont().setStrikeout(state);
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.abstractmodel.IFrame#setUnderline(boolean)
     */
    public void setUnderline(boolean state)
    {
        getFont().setUnderline(state);        
    }
}
