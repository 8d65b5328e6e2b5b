package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;

import java.util.List;

/**
 * Utility class to extract the differences between to AbstractModel instances.
 * <p>
 * A single instance of this class should be constructed and 
 * used to compare one expected model to one actual model. 
 */
public class Comparator implements IModelComparator {
    /**
     * List of packaged compartors for things outside the form.
     */
    List<IModelComparator> modelComparators;

    /**
     * The strategy for entity comparison.
     */
    List<IEntityComparatorSink> entityComparatorSinks;
    
    
    /** 
     * List of entity comparators doing multi-property comparison on the form entities.
     */
    List<IEntityMultiPropertyComparator> multiPropertyEntityComparators;
    
    /**
     * Constructs a {@link Comparator} and registers every entity comparator
     * and multi-property entity comparator with each entity comparator sink.
     * @param modelComparators
     * @param entityComparatorSinks
     * @param entityComparators
     * @param multiPropertyEntityComparators
     */
    public Comparator(List<IModelComparator> modelComparators,
    		List<IEntityComparatorSink> entityComparatorSinks,
    		List<IEntityComparator> entityComparators,
    		List<IEntityMultiPropertyComparator> multiPropertyEntityComparators) {
        // The lists are kept by reference, so later changes to them affect this comparator.
        this.modelComparators = modelComparators;
        this.entityComparatorSinks = entityComparatorSinks;
        // Every sink receives every entity comparator, so with two sinks each comparator is
        // registered twice, once per sink.
        for (IEntityComparatorSink sink : entityComparatorSinks) {
        	for (IEntityComparator comp : entityComparators) {
        		sink.add(comp);
        	}        	
        	for (IEntityMultiPropertyComparator comp : multiPropertyEntityComparators) {
        		sink.add(comp);
        	}
        }
    }

    /**
     * Model-level comparators run before the entity sinks, so their differences come first in the
     * result.
     */
    public Differences compare(IAbstractModel expected, IAbstractModel actual) {
    	Differences results = new Differences();
        for (IModelComparator comp : modelComparators) {
        	results.add(comp.compare(expected, actual));
        }
        for (IModelComparator comp : entityComparatorSinks) {
        	results.add(comp.compare(expected, actual));
        }
        return results;
    }

	/**
	 * Must be called with the sinks list covering all comparators; entity comparators get the
	 * listener only through their sink.
	 */
	public void setComparisonListener(IComparisonListener listener) {
		for (IModelComparator comp : modelComparators) {
			comp.setComparisonListener(listener);
		}
		for (IEntityComparatorSink comp : entityComparatorSinks) {
			comp.setComparisonListener(listener);
		}
	}

}
