/*
 * Base controller for screen entities with a position, size, colours and help text, translating
 * each property between PropertyValue and the ILocatedScreenEntity. Each method sets supported. It
 * then reads the entity into value when gettable, or otherwise writes value to the entity and
 * clears value when settable. Several properties take their supported flag from isField(). Column
 * header and record count are only flagged, while right-click menu, CSS class and template name
 * also read or write the entity. Subclasses share the protected entity field.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;

public abstract class LocatedController extends DRADERAController
{
    /**
     * Protected so subclasses can use it directly. It may be null, which hasEntity() reports.
     */
    protected ILocatedScreenEntity entity;

    public LocatedController(ILocatedScreenEntity val)
    {
        // Only stores the entity, with no null check here, so hasEntity() is the way to test
        // whether one is present.
        entity = val;
    }

    @Override
    protected boolean hasEntity()
    {
        return entity != null;
    }

    @Override
    public void alignment()
    {
        supported = true;
        if (isGettable())
        {
            EFieldAlignment eVal = entity.getAlignment();
            // Alignment travels as its enum ordinal, so the third constant is sent as 2. A null
            // alignment is reported as DEFAULT.
            value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal.ordinal());
        }
        else if (isSettable())
        {
            // The int is used as an index into EFieldAlignment.values(), so 2 maps back to the
            // third constant. An index outside 0 to values().length - 1 throws
            // ArrayIndexOutOfBoundsException. DEFAULT clears the alignment to null.
            entity.setAlignment(value.isDefault() ? null : EFieldAlignment.values()[value.getIntValue()]);
            value = null;
        }
    }

    @Override
    public void backColor()
    {
        supported = true;
        if (isGettable())
        {
            // Colours are wrapped exactly as returned, with no DEFAULT mapping on read; only the
            // set path turns DEFAULT into null.
            value = new PropertyValue(entity.getBackgroundColor());
        }
        else if (isSettable())
        {
            entity.setBackgroundColor(value.isDefault() ? null : value.getColourValue());
            value = null;
        }
    }

    @Override
    public void columnHeader()
    {
        // Support here depends on isField(), and nothing is read or written; value is simply
        // cleared.
        supported = isField();
        value = null;
    }

    @Override
    public void foreColor()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getForegroundColor());
        }
        else if (isSettable())
        {
            entity.setForegroundColor(value.isDefault() ? null : value.getColourValue());
            value = null;
        }
    }

    @Override
    public void helpKeyWord()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getHelpKeyWord());
        }
        else if (isSettable())
        {
            entity.setHelpKeyWord(value.isDefault() ? null : value.getStringValue());
            value = null;
        }
    }

    @Override
    public void height()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getHeight());
        }
        else if (isSettable())
        {
            entity.setHeight(value.getIntValue());
            value = null;
        }
    }

    @Override
    public void toolTip()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getToolTip());
        }
        else if (isSettable())
        {
            entity.setToolTip(value.isDefault() ? null : value.getStringValue());
            value = null;
        }
    }

    @Override
    public void width()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getWidth());
        }
        else if (isSettable())
        {
            entity.setWidth(value.getIntValue());
            value = null;
        }
    }

    @Override
    public void top()
    {
        supported = true;
        if (isGettable())
        {
            // top and left map onto the entity's row and column respectively.
            value = new PropertyValue(entity.getRow());
        }
        else if (isSettable())
        {
            entity.setRow(value.getIntValue());
            value = null;
        }
    }

    @Override
    public void left()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getCol());
        }
        else if (isSettable())
        {
            entity.setCol(value.getIntValue());
            value = null;
        }
    }

    @Override
    public void rightClickMenuName()
    {
        // supported follows isField(), but the get and set branches below do not check it, so they
        // run either way.
        supported = isField();
        if (isGettable())
        {
            value = new PropertyValue(entity.getRightClickMenuName());
        }
        else if (isSettable())
        {
            entity.setRightClickMenuName(value.getStringValue());
            value = null;
        }
    }

    @Override
    public void cssClassName()
    {
        supported = isField();
        if (isGettable())
        {
            value = new PropertyValue(entity.getCSSClassName());
        }
        else if (isSettable())
        {
            entity.setCSSClassName(value.getStringValue());
            value = null;
        }
    }

    @Override
    public void recordCount()
    {
        supported = isField();
        value = null;
    }

    @Override
    public void templateName()
    {
        supported = isField();
        if (isGettable())
        {
            value = new PropertyValue(entity.getTemplateName());
        }
        else if (isSettable())
        {
            entity.setTemplateName(value.getStringValue());
            value = null;
        }
    }
}
