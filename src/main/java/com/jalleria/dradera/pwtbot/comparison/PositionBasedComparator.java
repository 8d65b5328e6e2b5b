package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;
import com.jalleria.dradera.pwtbot.comparison.diff.StringCollectionDifference;

import java.util.HashSet;
import java.util.List;

/**
 * A comparator that uses location information to find corresponding entities in either model.
 */
public class PositionBasedComparator extends HashSet<IEntityComparator> implements IEntityComparatorSink, ILocationInfo {

    IntegerPair currentPair;
    
    int windowLevel;
    
    IComparisonListener listener;
    
    HashSet<IEntityMultiPropertyComparator> multiProps = new HashSet<IEntityMultiPropertyComparator>();

    /**
     * Only window levels present in both models are compared. Extra containers on either side are
     * ignored, and a null model yields an empty result.
     */
    public Differences compare(IAbstractModel expected, IAbstractModel actual) {
        Differences results = new Differences();
        if (expected != null && actual != null) {
            int count = Math.min(expected.getScreenEntityContainerCount(), actual.getScreenEntityContainerCount());
            for (int i = 0; i < count; i++) {
                // Stored so that location-aware comparators can read the current level back
                // through getWindowLevel while comparing.
                windowLevel = i;
                results.add(compare(expected.getScreenEntityContainer(i), actual.getScreenEntityContainer(i), i));
            }
        }
        return results;
    }

    /**
     * Null comparators are ignored and return false.
     */
    public boolean add(IEntityComparator e) {
        boolean added = false;
        if(e!=null) {
          added = super.add(e);
            // always set location info, even if the comparator was already present
          e.setLocationInfo(this);
        } 
        return added;
    }

    public void remove(IEntityComparator remove) {
        super.remove(remove);
    }
    
    public boolean add(IEntityMultiPropertyComparator e) {
        boolean added = false;
        if(e!=null) {
          added = multiProps.add(e);
            // always set location info, even if the comparator was already present
          e.setLocationInfo(this);
        }
        return added;
    }

    public void remove(IEntityMultiPropertyComparator remove) {
        multiProps.remove(remove);
    }
    
    public void setComparisonListener(IComparisonListener listener) {
        this.listener = listener;
    }

    /**
     * At a shared position every entity comparator runs on each expected entity and the actual
     * one in the same place in order; entities left over on one side are reported as NOT_FOUND or
     * NOT_EXPECTED. Positions holding entities of only one side are reported the same way, listing
     * all names at that position.
     */
    Differences compare(IScreenEntityContainer expected, IScreenEntityContainer actual, int windowLevel) {
        Differences results = new Differences();
        PositionsMap map = new PositionsMap();
        map.addExpected(expected);
        map.addActual(actual);
        List<IntegerPair> list = map.getInBothKeys();
        for (IntegerPair pair : list) {
            // Must be set before any comparator runs, because comparators read it back through
            // getLocation.
            currentPair = pair;
            EntityWrappers wrappers = map.get(pair);
            // expected entities come first, followed by the actual ones
            int expectedCount = 0;
            while (!wrappers.get(expectedCount).isActual) {
                expectedCount++;
            }
            int entityCount = Math.min(expectedCount, wrappers.size()-expectedCount);
            // run each entity comparator on every expected/actual pair
            for (int i=0; i<entityCount; i++) {
                for (IEntityComparator comp : this) {
                    if(listener!=null) {
                        listener.comparing();
                    }
                    results.add(comp.compare(wrappers.get(i).entity, wrappers.get(i+expectedCount).entity));
                }
            }
            // run each multi-property comparator on every expected/actual pair
            for (int i=0; i<entityCount; i++) {
                for (IEntityMultiPropertyComparator comp : multiProps) {
                    // Re-applied on every call so that multi-property comparators report progress
                    // to the current listener.
                    comp.setComparisonListener(listener);
                    comp.compare(wrappers.get(i).entity, wrappers.get(i+expectedCount).entity, results);
                }
            }
            if (expectedCount > entityCount) {
                results.add(new StringCollectionDifference(getEntityNames(wrappers.subList(entityCount, expectedCount)), pair, windowLevel, EDifferenceType.NOT_FOUND));
            }
            if (wrappers.size()-expectedCount > entityCount) {
                results.add(new StringCollectionDifference(getEntityNames(wrappers.subList(expectedCount+entityCount, wrappers.size())), pair, windowLevel, EDifferenceType.NOT_EXPECTED));
            }
        }
        list = map.getExpectedOnlyKeys();
        for(IntegerPair pair:list) {
            results.add(new StringCollectionDifference(getEntityNames(map.get(pair)), pair, windowLevel, EDifferenceType.NOT_FOUND));
        }
        list = map.getActualOnlyKeys();
        for(IntegerPair pair:list) {
            results.add(new StringCollectionDifference(getEntityNames(map.get(pair)), pair, windowLevel, EDifferenceType.NOT_EXPECTED));
        }
        return results;
    }
    
    public IntegerPair getLocation() {
        return currentPair;
    }

    public int getWindowLevel() {
        return windowLevel;
    }

    /**
     * Returns one name per wrapped entity, in insertion order.
     */
    String[] getEntityNames(List<EntityWrapper> wrappers) {
        String[] names = new String[wrappers.size()];
        for (int i=0; i<wrappers.size(); i++) {
            names[i] = EntityNamer.NAMER.name(wrappers.get(i).entity);
        }
        return names;
    }
}
