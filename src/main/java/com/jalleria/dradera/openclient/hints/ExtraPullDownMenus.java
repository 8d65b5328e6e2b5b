/*
 * A list of pull-down menus whose add ignores nulls, returning false and leaving the list
 * unchanged.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class ExtraPullDownMenus extends ArrayList<ExtraPullDownMenu> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(ExtraPullDownMenu pullDownMenu) {
        boolean added = false;
        if (pullDownMenu != null) {
            added = super.add(pullDownMenu);
        }
        return added;
    }
}
