/*
 * Exposes a line shape's properties through the get/set protocol inherited from ShapeController.
 * Each method marks the property supported. It reads into value when gettable, or otherwise writes
 * from value and clears it when settable. Label, inset, raised, size limits and CSS class are read
 * from and written to the ILine itself. Font name, bold, italic, underline, strikeout and scale
 * live on an attached FontProperty. Font reads yield PropertyValue.DEFAULT when the line has no
 * font, and font writes attach one through getFont().
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class LineController extends ShapeController
{
    /**
     * Kept with its ILine type so line-specific accessors, such as the max sizes and CSS class,
     * can be called directly.
     */
    private ILine entity;
    private static final String NAME = "Line Controller";

    public LineController(ILine val)
    {
        super(val);
        entity = val;
    }

    @Override
    public String getName()
    {
        return LineController.NAME;
    }

    @Override
    public void caption()
    {
        supported = true;
        if (isGettable())
        {
            String eVal = entity.getLabel();
            // A null label reads as DEFAULT, and writing DEFAULT clears the label back to null.
            value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
        }
        else if (isSettable())
        {
            entity.setLabel(value.isDefault() ? null : value.getStringValue());
            value = null;
        }
    }

    @Override
    public void shapeBold()
    {
        supported = true;
        // Accepted as supported for lines, but nothing is read or stored; value is simply cleared.
        value = null;
    }

    @Override
    public void projection()
    {
        // Like shapeBold, this only reports support and carries no value.
        supported = true;
        value = null;
    }
    
    // Font and Style
    @Override
    public void fontName()
    {
        supported = true;
        if (isGettable())
        {
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().getFontName());
        }
        else if (isSettable())
        {
            getFont().setFontName(value.isDefault() ? null : value.getStringValue());
            value = null;
        }
    }

    @Override
    public void italic()
    {
        supported = true;
        if (isGettable())
        {
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().isItalic());
        }
        else if (isSettable())
        {
            getFont().setItalic(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void bold()
    {
        supported = true;
        if (isGettable())
        {
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().isBold());
        }
        else if (isSettable())
        {
            getFont().setBold(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void inset()
    {
        supported = true;
        if (isGettable())
        {
            // Unlike the font-based style flags, inset and raised are held on the line entity, so
            // they are always reported with a real value rather than DEFAULT.
            value = new PropertyValue(entity.isInset());
        }
        else if (isSettable())
        {
            entity.setInset(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void raised()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.isRaised());
        }
        else if (isSettable())
        {
            entity.setRaised(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void underline()
    {
        supported = true;
        if (isGettable())
        {
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().isUnderline());
        }
        else if (isSettable())
        {
            getFont().setUnderline(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void strikeout()
    {
        supported = true;
        if (isGettable())
        {
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().isStrikeout());
        }
        else if (isSettable())
        {
            getFont().setStrikeout(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void scale()
    {
        supported = true;
        if (isGettable())
        {
            // Scale is stored as the font's scale-to-fit flag.
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().isScaleToFit());
        }
        else if (isSettable())
        {
            // As with the other font flags, writing scale attaches a font first if the line has
            // none.
            getFont().setScaleToFit(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void maxWidth()
    {
        supported = true;
        if (isGettable())
        {
            // Max width and height are plain ints on the line, passed through unchanged with no
            // DEFAULT handling in either direction.
            value = new PropertyValue(entity.getMaxWidth());
        }
        else if (isSettable())
        {
            entity.setMaxWidth(value.getIntValue());
            value = null;
        }
    }

    @Override
    public void maxHeight()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getMaxHeight());
        }
        else if (isSettable())
        {
            entity.setMaxHeight(value.getIntValue());
            value = null;
        }
    }

    @Override
    public void cssClassName()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getCSSClassName());
        }
        // The set check is a separate if rather than an else-if, so it is evaluated even after the
        // get branch has run.
        if (isSettable())
        {
            entity.setCSSClassName(value.getStringValue());
            value = null;
        }
    }

    /**
     * A read-only check used by the get branches, so they can report DEFAULT without creating a
     * font.
     */
    private boolean hasFont()
    {
        return entity.getFont() != null;
    }

    /**
     * Creates and attaches a font when the line has none; use this only on set paths.
     */
    private FontProperty getFont()
    {
        FontProperty font = entity.getFont();
        if (font == null)
        {
            font = new FontProperty();
            entity.setFont(font);
        }
        return font;
    }
}
