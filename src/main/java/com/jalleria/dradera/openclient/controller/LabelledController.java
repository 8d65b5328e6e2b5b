/*
 * Maps the label, text-box and font/style properties of a labelled screen entity onto the get/set
 * protocol inherited from EnablableController. Each property method marks itself supported. If
 * isGettable() holds, it reads the entity into value; otherwise, if isSettable() holds, it writes
 * value into the entity and then clears value. Font properties go through a FontProperty attached
 * to the entity. Reads report PropertyValue.DEFAULT when no font is attached, and writes create
 * and attach one on first use.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.ILabelledScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public abstract class LabelledController extends EnablableController
{
    /**
     * The same object passed to super, kept here with its labelled type so the label and font
     * accessors can be called without a cast.
     */
    private ILabelledScreenEntity entity;

    public LabelledController(ILabelledScreenEntity val)
    {
        super(val);
        entity = val;
    }

    @Override
    public void caption()
    {
        supported = true;
        if (isGettable())
        {
            String eVal = entity.getLabel();
            // A null label is reported as PropertyValue.DEFAULT rather than wrapped, and the set
            // branch maps DEFAULT back to null, so an absent label survives a read followed by a
            // write.
            value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
        }
        else if (isSettable())
        {
            entity.setLabel(value.isDefault() ? null : value.getStringValue());
            value = null;
        }
    }

    @Override
    public void textBox()
    {
        supported = true;
        if (isGettable())
        {
            // The text-box flag lives on the entity itself, so it is always reported with a real
            // boolean, never DEFAULT.
            value = new PropertyValue(entity.isTextBox());
        }
        else if (isSettable())
        {
            entity.setTextBox(value.getBoolValue());
            value = null;
        }
    }

    // Font and Style
    @Override
    public void fontName()
    {
        supported = true;
        if (isGettable())
        {
            // Checks hasFont() instead of calling getFont(), so reading a font property never
            // attaches an empty font to the entity.
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().getFontName());
        }
        else if (isSettable())
        {
            // getFont() creates the font when it is missing, so setting any font property on an
            // entity without one first attaches a fresh FontProperty.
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
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().isInset());
        }
        else if (isSettable())
        {
            getFont().setInset(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void raised()
    {
        supported = true;
        if (isGettable())
        {
            value = !hasFont() ? PropertyValue.DEFAULT : new PropertyValue(getFont().isRaised());
        }
        else if (isSettable())
        {
            getFont().setRaised(value.getBoolValue());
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

    private boolean hasFont()
    {
        return entity.getFont() != null;
    }

    /**
     * Returns the entity's font, or creates and stores a new FontProperty when it is null, so
     * later calls see that same instance.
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
