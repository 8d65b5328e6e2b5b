package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

/**
 * Line controller. Caption and font are handled here directly, and inset and raised are read from
 * the line itself rather than its font.
 */
public class LineController extends ShapeController
{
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
        value = null;
    }

    @Override
    public void projection()
    {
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
            // There is no null check here, unlike LabelledController. A line with no font throws
            // NullPointerException on every font get or set.
            value = new PropertyValue(entity.getFont().getFontName());
        }
        else if (isSettable())
        {
            entity.getFont().setFontName(value.isDefault() ? null : value.getStringValue());
            value = null;
        }
    }

    @Override
    public void italic()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getFont().isItalic());
        }
        else if (isSettable())
        {
            entity.getFont().setItalic(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void bold()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getFont().isBold());
        }
        else if (isSettable())
        {
            entity.getFont().setBold(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void inset()
    {
        supported = true;
        if (isGettable())
        {
            // Inset and raised belong to the line entity, not its FontProperty, so these do not
            // depend on a font being present.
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
            value = new PropertyValue(entity.getFont().isUnderline());
        }
        else if (isSettable())
        {
            entity.getFont().setUnderline(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void strikeout()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getFont().isStrikeout());
        }
        else if (isSettable())
        {
            entity.getFont().setStrikeout(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void scale()
    {
        supported = true;
        if (isGettable())
        {
            // Scale is stored as the font's scale-to-fit flag, so it shares the font null
            // requirement.
            value = new PropertyValue(entity.getFont().isScaleToFit());
        }
        else if (isSettable())
        {
            entity.getFont().setScaleToFit(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void maxWidth()
    {
        supported = true;
        if (isGettable())
        {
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
        // This is a separate if rather than else-if. When both modes hold, the freshly read value
        // is written straight back and then cleared.
        if (isSettable())
        {
            entity.setCSSClassName(value.getStringValue());
            value = null;
        }
    }
}
