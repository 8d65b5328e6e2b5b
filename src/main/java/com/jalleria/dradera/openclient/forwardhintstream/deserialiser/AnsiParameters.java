package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import java.util.ArrayList;

/**
 * A list of parameters that never holds null entries.
 */
public class AnsiParameters extends ArrayList<AnsiParameter>
{
    /*
     * Add a parameter to the array but only if we have one to add
     */
    @Override
    public boolean add(AnsiParameter p)
    {
        boolean added = false;

        // A null parameter means no digits were seen, so it is skipped and false is returned.
        if (p != null)
        {
            added = super.add (p);
        }

        return added;
    }
}
