/*
 * An ArrayList of SetPropertyActions whose add skips null entries and returns false for them, so
 * add itself never stores a null.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class SetPropertyActionsCollection extends ArrayList<SetPropertyActions>
{
    private static final long serialVersionUID = 1L;

    /*
     * Null actions are ignored
     */
    @Override
    public boolean add(SetPropertyActions propertyActions)
    {
        boolean added = false;
        if (propertyActions != null)
            {
                added = super.add(propertyActions);
            }
        return added;
    }
}
