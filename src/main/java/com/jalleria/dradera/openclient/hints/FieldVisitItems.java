/*
 * An ordered list of field visit steps whose add ignores nulls, returning false and leaving the
 * list unchanged.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class FieldVisitItems extends ArrayList<FieldVisitItem> {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(FieldVisitItem fieldVisitItem) {
        boolean added = false;
        if (fieldVisitItem != null) {
            added = super.add(fieldVisitItem);
        }
        return added;
    }
}
