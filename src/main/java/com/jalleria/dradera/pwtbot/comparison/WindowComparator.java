/*
 * Compares the windows (screen entity containers) of an expected model and an actual model. Window
 * counts are checked first: if they differ, one WINDOW_COUNT difference is reported and no window
 * is inspected; otherwise windows are paired by index and each pair is checked for title, top-left
 * position, size, maximum width and maximum height. Each check calls the optional listener,
 * returns null when the values match and otherwise returns a difference built with a (0, 0) pair
 * and 0.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.IntegerDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.IntegerPairDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

/**
 * Compares windows in the open client model 
 */
public class WindowComparator implements IModelComparator {
	
	IComparisonListener listener;

	@Override
	public Differences compare (IAbstractModel expected, IAbstractModel actual) {
		Differences results = new Differences ();
		
		// If either model is null, the result stays empty.
		if ((expected != null) && (actual != null)) {
			int expectedCount = expected.getScreenEntityContainerCount ();
			
			if (expectedCount == actual.getScreenEntityContainerCount ()) {
			
				// Windows are paired by position, so the same windows listed in another order show
				// up as differences.
				for (int i=0; i < expectedCount; i++) {		
					results.add (compare (expected.getScreenEntityContainer (i), actual.getScreenEntityContainer (i)));
				}
			}
			else {
				 // Example: two expected windows against three actual ones give an
				 // IntegerDifference of 2 against 3.
				 results.add (
						 new IntegerDifference (expectedCount, actual.getScreenEntityContainerCount (),
								                new IntegerPair (0, 0), 0, EDifferenceType.WINDOW_COUNT));
			}
		}
	
		return results;
	}
	
	@Override
	public void setComparisonListener (IComparisonListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Five checks, each adding either null for a match or one difference.
	 */
	Differences compare (IScreenEntityContainer expected, IScreenEntityContainer actual) {
		Differences results = new Differences ();
		results.add (compareStrings (expected.getTitle (), actual.getTitle ()));
		
		results.add (comparePosition (expected, actual));
		results.add (compareSize (expected, actual));
		
		results.add (compareInts (EDifferenceType.MAX_WIDTH, expected.getMaxWidth (), actual.getMaxWidth ()));
		results.add (compareInts (EDifferenceType.MAX_HEIGHT, expected.getMaxHeight (), actual.getMaxHeight ()));
		
		return results;
	}
	
	IDifference comparePosition (IScreenEntityContainer expected, IScreenEntityContainer actual) {
		
		// Position is compared as a (row, column) pair, so one WINDOW_LOCATION difference covers
		// both coordinates.
		IntegerPair expectedPair = new IntegerPair (expected.getTopLeftRow (), expected.getTopLeftColumn());
		IntegerPair actualPair   = new IntegerPair (actual.getTopLeftRow (), actual.getTopLeftColumn ());
		
		return compareDimension (EDifferenceType.WINDOW_LOCATION, expectedPair, actualPair);
	}
	
	IDifference compareSize (IScreenEntityContainer expected, IScreenEntityContainer actual) {
		// Size is compared as a (width, height) pair.
		IntegerPair expectedPair = new IntegerPair (expected.getWidth (), expected.getHeight ());
		IntegerPair actualPair   = new IntegerPair (actual.getWidth (), actual.getHeight ());
		
		return compareDimension (EDifferenceType.WINDOW_SIZE, expectedPair, actualPair);
	}
	
	IDifference compareStrings (String expected, String actual) {
		if (listener != null) {
			listener.comparing ();
		}
		
		// Null-aware: two null titles count as the same and exactly one null counts as different.
		boolean theSame = false;
		if ((expected != null) && (actual != null)) {
			theSame = expected.equals (actual);
		}
		else {
			theSame = (expected == actual);
		}
		
		// Always tagged WINDOW_TITLE, because the title is the only string this class compares.
		return (theSame ? null : new StringDifference (expected, actual, new IntegerPair (0, 0), 0, EDifferenceType.WINDOW_TITLE));
	} 
	
	IDifference compareDimension (EDifferenceType type, IntegerPair expected, IntegerPair actual) {
		if (listener != null) {
			listener.comparing ();
		}
		
		return (expected.equals (actual) ? null : new IntegerPairDifference (expected, actual, new IntegerPair (0, 0), 0, type));
	}
	
	IDifference compareInts (EDifferenceType type, int expected, int actual) {
		if (listener != null) {
			listener.comparing ();
		}
		
		return (expected == actual ? null : new IntegerDifference (expected, actual, new IntegerPair (0, 0), 0, type));
	}
}
