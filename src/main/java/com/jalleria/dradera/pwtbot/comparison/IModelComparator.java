package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;

/**
 * The most general-purpose interface for entity comparators. Whereas the 
 * <code>IEntityComparatorSink</code> interface models a class that is able to compare
 * entities, a class implementing this interface is able
 * to compare abstract models. Naturally, the
 * most obvious implementation of this interface would utilize a class implementing
 * <code>IEntityComparatorSink</code>.
 *
 */
public interface IModelComparator {
    /**
     * Compares two abstract models for differences.
     * @param expected The first model
     * @param actual The second model
     * @return The differences detected between the two models or null if no
     * differences were detected
     */
    public Differences compare(IAbstractModel expected, IAbstractModel actual);

    /**
     * Sets the listener object to notify when a comparison starts.
     * @param listener The listener informed of a new comparison. Can be null.
     */
    public void setComparisonListener(IComparisonListener listener);
}
