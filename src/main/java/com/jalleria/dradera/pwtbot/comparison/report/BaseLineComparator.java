/*
 * Provides the shared front end for line comparators. compare filters out lines that need no work
 * and hands the actual diffing to the subclass's doCompare. The listener set here reaches
 * subclasses through callComparisonListener.
 */
package com.jalleria.dradera.pwtbot.comparison.report;

import com.jalleria.dradera.pwtbot.comparison.IComparisonListener;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;

/**
 * This class provides a toolset for classes implementing the {@link ILineComparator}
 * interface.
 */
public abstract class BaseLineComparator implements ILineComparator
{
    IComparisonListener listener;
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.pwtbot.comparison.report.ILineComparator#compare(int, java.lang.String, java.lang.String, com.jalleria.dradera.pwtbot.comparison.diff.Differences)
     */
    @Override
    public void compare(int lineNumber, String expected, String actual, Differences diffs)
    {
        // A null expected line is skipped without notifying the listener.
        if (expected != null)
        {
            callComparisonListener();
            if (!expected.equals(actual))
            {
                // Equal lines never reach doCompare. A missing actual line is passed as an empty
                // string, so subclasses always receive non-null text.
                doCompare(lineNumber, expected, (actual == null) ? ("") : (actual), diffs);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.pwtbot.comparison.report.ILineComparator#setComparisonListener(com.jalleria.dradera.pwtbot.comparison.IComparisonListener)
     */
    @Override
    public void setComparisonListener(IComparisonListener listener)
    {
        this.listener = listener;
    }

    protected void callComparisonListener()
    {
        if (listener != null) listener.comparing();
    }
    
    protected abstract void doCompare(int lineNumber, String expected, String actual, Differences diffs);
    
}
