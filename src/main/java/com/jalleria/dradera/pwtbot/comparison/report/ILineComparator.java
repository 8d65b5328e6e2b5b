package com.jalleria.dradera.pwtbot.comparison.report;

import com.jalleria.dradera.pwtbot.comparison.IComparisonListener;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;

/**
 * Interface for classes which can compare two single lines of text.
 */
public interface ILineComparator
{
    /**
     * Compares two strings, which represent text strings from a report line, and
     * returns any differences between them.
     * 
     * @param lineNumber    The line number of expected (used to locate differences). 
     * @param expected      The expected string. 
     * @param actual        The actual string to compare. 
     * @param diffs         The container for any differences discovered.
     */
    void compare(int lineNumber, String expected, String actual, Differences diffs);

    /**
     * Sets up a comparison listener for this comparator.
     * 
     * @param listener The listener to be notified as comparison progresses.
     */
    void setComparisonListener(IComparisonListener listener);
    
}
