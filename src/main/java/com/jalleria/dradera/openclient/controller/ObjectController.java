/*
 * Controls an embedded object on screen, adding persistence and the maximum width and height to
 * what EnablableController handles. The max sizes are read into value when gettable. Otherwise
 * they are written from value when settable, after which value is cleared.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class ObjectController extends EnablableController
{
    /**
     * Package-private reference to the same object passed to super, kept with its embedded-object
     * type for the size accessors.
     */
    IEmbeddedObject object;
    private static final String NAME = "EmbeddedObject Screen Entity";

    public ObjectController(IEmbeddedObject val)
    {
        super(val);
        object = val;
    }

    @Override
    public String getName()
    {
        return ObjectController.NAME;
    }

    @Override
    public void persistence()
    {
        supported = true;
        // Persistence is reported as supported but carries no value.
        value = null;
    }

    @Override
    public void maxWidth()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(object.getMaxWidth());
        }
        else if (isSettable())
        {
            object.setMaxWidth(value.getIntValue());
            value = null;
        }
    }

    @Override
    public void maxHeight()
    {
        supported = true;
        if (isGettable())
        {
            value = new PropertyValue(object.getMaxHeight());
        }
        else if (isSettable())
        {
            object.setMaxHeight(value.getIntValue());
            value = null;
        }
    }
}
