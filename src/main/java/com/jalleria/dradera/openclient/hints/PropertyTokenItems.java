/*
 * List of property items whose add ignores null and returns false for it, so the list never holds
 * null entries.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * The Class PropertyTokenItems.
 */
public class PropertyTokenItems extends ArrayList<PropertyTokenItem>
{

    private static final long serialVersionUID = 1L;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ArrayList#add(java.lang.Object)
     */
    public boolean add(PropertyTokenItem tokenItem)
    {
        boolean added = false;
        if (tokenItem != null)
            added = super.add(tokenItem);
        return added;
    }
}
