/*
 * List of radio buttons whose add ignores null and returns false for it, so no null entries are
 * stored.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class RadioButtons extends ArrayList<RadioButton>
{

    private static final long serialVersionUID = 1L;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ArrayList#add(java.lang.Object)
     */
    public boolean add(RadioButton ck)
    {
        boolean added = false;
        if (ck != null)
            added = super.add(ck);
        return added;
    }
}
