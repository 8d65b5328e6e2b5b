package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * Compares autocompletables to determine whether or not their no change setting differs.
 *
 */
public class EntityNoChangeComparator extends EntityAutoCompletableBooleanComparator {

    protected Object getAutoCompletableProperty(IAutoCompletableScreenEntity auto) {
        // Autoboxed to Boolean so the shared boolean comparison can compare it as an Object.
        return auto.isNoChange();
    }

    public EDifferenceType getDifferenceType() {
        return EDifferenceType.NO_CHANGE;
    }

}
