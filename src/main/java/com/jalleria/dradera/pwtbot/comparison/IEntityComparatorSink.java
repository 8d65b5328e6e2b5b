package com.jalleria.dradera.pwtbot.comparison;

/**
 * A sink for single-property and multi-property entity comparators.
 *
 */
public interface IEntityComparatorSink extends IModelComparator {

    /**
     * Configures the listener to receive notifications when a comparison starts.
     * @param listener The listener to notify when a comparison starts.
     */
    @Override
    public void setComparisonListener(IComparisonListener listener);

    /**
     * Adds an entity comparator object to the sink.
     * @param comparator The entity comparator to add to the sink
     * @return True if comparator was added, otherwise false.
     */
    public boolean add(IEntityComparator comparator);
    /**
     * Removes an entity comparator object from the sink.
     * @param comparator The entity comparator to remove from the sink
     */
    public void remove(IEntityComparator comparator);

    /**
     * Adds an entity multi-property comparator object to the sink.
     * @param comparator The entity multi-property comparator to add to the sink
     * @return True if comparator was added, otherwise false.
     */
    public boolean add(IEntityMultiPropertyComparator comparator);
    /**
     * Removes an entity multi-property comparator object from the sink.
     * @param comparator The entity multi-property comparator to remove from the sink
     */
    public void remove(IEntityMultiPropertyComparator comparator);
}
