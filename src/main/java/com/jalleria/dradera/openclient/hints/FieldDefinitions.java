/*
 * Maps field numbers to field definitions. add stores each field under its getFieldNumber, so a
 * second field with the same number replaces the first.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.statemachine.IField;

import java.util.HashMap;

public class FieldDefinitions extends HashMap<Integer, IField> {
    private static final long serialVersionUID = 1L;

    public boolean add(IField fldDef) {
        boolean added = false;
        if (fldDef != null) {
            put(fldDef.getFieldNumber(), fldDef);
            added = true;
        }
        return added;
    }

    /**
     * Returns true for any non-null field, even if nothing was stored under its number.
     */
    public boolean remove(IField fldDef) {
        boolean removed = false;
        if (fldDef != null) {
            // Boxing to Integer selects HashMap's remove(Object), which removes by key, instead of
            // this overload.
            remove(Integer.valueOf(fldDef.getFieldNumber()));
            removed = true;
        }
        return removed;
    }

}
