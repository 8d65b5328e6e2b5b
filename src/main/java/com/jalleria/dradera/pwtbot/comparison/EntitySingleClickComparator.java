/*
 * Compares the single-click setting of autocompletable entities, giving the inherited boolean
 * comparison the flag and the SINGLE_CLICK difference type.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * Compares autocompletable entities to determine whether or not single click differs.
 *
 */
public class EntitySingleClickComparator extends EntityAutoCompletableBooleanComparator {

    /**
     * The value is read from each autocompletable entity that is visited.
     */
    protected Object getAutoCompletableProperty(IAutoCompletableScreenEntity auto) {
        return auto.isSingleClick();
    }

    public EDifferenceType getDifferenceType() {
        return EDifferenceType.SINGLE_CLICK;
    }

}
