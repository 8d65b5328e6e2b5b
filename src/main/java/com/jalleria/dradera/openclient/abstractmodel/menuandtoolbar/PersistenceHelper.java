/*
 * Turns a control-bar persistence value into a two-letter code by visiting it. A null value is
 * visited as CYCLE.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public class PersistenceHelper implements
        IControlBarPersistenceVisitor {
    public String toSerialiserString(EControlBarPersistence pers) {
        String str = (String) (pers == null ? EControlBarPersistence.CYCLE
                : pers).accept(this);
        return str;
    }

    public Object cycle() {
        return "CY";
    }

    public Object application() {
        return "AP";
    }

    public Object function() {
        return "FN";
    }

}
