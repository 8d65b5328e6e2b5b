/*
 * A list of help-menu entries that ignores nulls: add returns false and leaves the list unchanged.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class ExtendedHelpMenuSet extends ArrayList<ExtendedHelpMenu> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(ExtendedHelpMenu helpMenu) {
        boolean added = false;
        if (helpMenu != null) {
            added = super.add(helpMenu);
        }
        return added;
    }
}
