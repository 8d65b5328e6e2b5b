/*
 * Pairs a screen entity with a boolean flag, both set at construction; the entity field is
 * package-private and has no getter.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

public class EntityWrapper {
    IVisitableScreenEntity entity;
    boolean isActual;
    public EntityWrapper(IVisitableScreenEntity entity, boolean isActual) {
        this.entity = entity;
        this.isActual = isActual;
    }
    public boolean isActual() {
        return isActual;
    }
}
