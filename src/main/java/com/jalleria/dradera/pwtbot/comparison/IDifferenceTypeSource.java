package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * Intended for use by comparator helper classes to obtain a difference type and
 * gain access to information about the type of difference detected by the comparators
 * currently using the helper.
 *
 */
public interface IDifferenceTypeSource {
    /**
     * Obtain a difference type that informs the helper class that thereby assumes that using
     * the difference type, the helper class knows the type of difference to generate when
     * something different about an entity is found.
     * @return A difference type that generically describes the difference deemed to exist
     * between two entities being compared.
     */
    public EDifferenceType getDifferenceType();
}
