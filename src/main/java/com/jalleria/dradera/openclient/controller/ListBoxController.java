/*
 * Bridges list box properties to the inherited get/set protocol. It reads into value when
 * gettable, and otherwise writes value and clears it when settable. Remember-settings and the max
 * width/height limits sit on the IListBox itself. The other properties are held on the list model
 * returned by getListModel(). One of them, noSortOnColumnClick, is stored inverted on the model.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.interfaces.IListModel;

public class ListBoxController extends TextTypeController
{
    private IListBox entity;
    private static final String NAME = "ListBox Controller";

    public ListBoxController(IListBox val)
    {
        super(val);
        entity = val;
    }

    @Override
    public String getName()
    {
        return ListBoxController.NAME;
    }

    @Override
    public void rememberSettings()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getRememberSettings());
        }
        else if (isSettable())
        {
            entity.setRememberSettings(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void noSortOnColumnClick()
    {
        supported = true;
        if (isGettable())
        {
            // The property is the negation of the model flag. A model that sorts on column click
            // (true) reports false, and setting the property to true stores false on the model.
            value = new PropertyValue(!entity.getListModel().isSortOnColumnClick());
        }
        else if (isSettable())
        {
            entity.getListModel().setSortOnColumnClick(!value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void multiSelection()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getListModel().isMultiSelect());
        }
        else if (isSettable())
        {
            entity.getListModel().setMultiSelect(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void horizontalScroll()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getListModel().isAutoHorizontalScrollbar());
        }
        else if (isSettable())
        {
            entity.getListModel().setAutoHorizontalScrollbar(value.getBoolValue());
            value = null;
        }
    }

    @Override
    public void resizeableColumn()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getListModel().isResizeableColumns());
        }
        else if (isSettable())
        {
            entity.getListModel().setResizeableColumns(value.getBoolValue());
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
    public void sendHiddenColumn()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(entity.getListModel().sendHiddenColumn());
        }
        else if (isSettable())
        {
            // Touches the model only when the requested state differs. For example, requesting
            // true while sendHiddenColumn() is already true leaves both the model and the entity
            // unchanged.
            boolean requiredState = value.getBoolValue();
            IListModel model = entity.getListModel();

            if (requiredState != model.sendHiddenColumn())
            {
                model.setSendHiddenColumn(requiredState);
                // After the flag is changed, the same model object is passed back to the entity
                // through setListModel.
                entity.setListModel(model);
            }

            // value is cleared in both cases, whether or not the model was changed.
            value = null;
        }
    }
}
