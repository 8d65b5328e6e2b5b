/*
 * A list of HeaderGroup entries whose single-element add skips null arguments, returning false
 * instead of storing them.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class HeaderGroups extends ArrayList<HeaderGroup> {
    private static final long serialVersionUID = 1L;
    
    @Override
    public boolean add(HeaderGroup e) {
        boolean rv = false;
        if (e!= null) {
            rv = super.add(e);
        }
        return rv;
    }
}
