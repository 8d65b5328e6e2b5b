/*
 * Compares entity visibility, giving the inherited boolean comparison the isVisible flag of
 * enablable entities and the VISIBLE difference type.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * Compares entities to determine whether or not their visibility differs.
 *
 */
public class EntityVisibleComparator extends EntityEnableableBooleanComparator {

    /**
     * This reads the visibility flag, not the enabled state.
     */
    protected Object getEnableableProperty(IEnablableScreenEntity entity) {
        return entity.isVisible();
    }

    public EDifferenceType getDifferenceType() {
        return EDifferenceType.VISIBLE;
    }

}
