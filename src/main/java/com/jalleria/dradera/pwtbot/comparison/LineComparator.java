/*
 * Visits an actual line and checks its border style, cell positioning, maximum width and maximum
 * height against the expected line given at construction.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class LineComparator extends SpecificEntityComparator implements ISpecificEntityComparator
{

    ILine expected;

    public LineComparator(ILine expected)
    {
        this.expected = expected;
    }

    /**
     * Each property pair goes to the inherited compare, tagged with its own difference type. The
     * method always returns null.
     */
    public Object visitLine(ILine actual)
    {
        compare(expected.getBorderStyle(), actual.getBorderStyle(), EDifferenceType.BORDER_STYLE);
        compare(expected.getCellPositioning(), actual.getCellPositioning(), EDifferenceType.CELL_POSITIONING);
        compare(expected.getMaxWidth(), actual.getMaxWidth(), EDifferenceType.MAX_WIDTH);
        compare(expected.getMaxHeight(), actual.getMaxHeight(), EDifferenceType.MAX_HEIGHT);
        return null;
    }

}
