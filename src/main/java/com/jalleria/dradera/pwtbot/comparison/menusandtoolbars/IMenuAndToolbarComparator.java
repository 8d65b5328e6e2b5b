package com.jalleria.dradera.pwtbot.comparison.menusandtoolbars;

import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.pwtbot.comparison.IComparisonListener;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;

/**
 * Defines an interface for comparing menus and toolbars.
 */
public interface IMenuAndToolbarComparator
{
    /**
     * Sets up a comparison listener for this comparator.
     * 
     * @param listener The listener to be notified as comparison progresses.
     */
    public abstract void setComparisonListener(IComparisonListener listener);

    /**
     * This method compares menu and toolbar information contained in the
     * passed {@link IMTItems} objects, and populates the Differenes 
     * object with differences found.
     * 
     * @param expected      The object containing the expected {@link IMTItems}.
     * @param actual        The object containing the {@link IMTItems} captured from the 
     *                      application.
     * @param diffs         A container for the differences discovered.
     */
    void compare(IMTItems expected, IMTItems actual, Differences diffs);
}
