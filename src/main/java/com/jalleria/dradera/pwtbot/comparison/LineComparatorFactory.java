/*
 * Visiting a line returns a LineComparator that holds that line as the expected side.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ILine;

public class LineComparatorFactory extends SpecificComparator
{

    public Object visitLine(ILine line)
    {
        return new LineComparator(line);
    }

}
