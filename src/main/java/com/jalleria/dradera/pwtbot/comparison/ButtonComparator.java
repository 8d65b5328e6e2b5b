/*
 * Compares two buttons by running the icon comparison on them, then checking whether each
 * suppresses its label.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class ButtonComparator extends IconComparator implements ISpecificEntityComparator
{
    /**
     * Kept as IButton so getSuppressLabel can be read from the expected side.
     */
    IButton expected;

    public ButtonComparator(IButton expected) {
        super(expected);
        this.expected = expected;
    }

    @Override
    public Object visitButton(IButton actual) {
        super.visitIcon(actual);
        compare(expected.getSuppressLabel(), actual.getSuppressLabel(), EDifferenceType.SUPPRESS_LABEL);
        return null;
    }
}
