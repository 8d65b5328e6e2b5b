package com.solvelio.aurora.navigation.dto;

import com.solvelio.aurora.common.dto.ListItemDTO;
import com.solvelio.aurora.common.dto.ListItemDTOComparator;

/**
 * Orders list items by id, with null ids placed after all non-null ids.
 */
public class ListItemDTOComparatorImpl implements ListItemDTOComparator {

	private static final long serialVersionUID = 1970840161639511407L;

	private static final int OBJECTS_THE_SAME = 0;
	private static final int FIRST_IS_GREATER = 1;
	private static final int FIRST_IS_LESSER = -1;

	/**
	 * Both items must be non-null; only their ids may be null.
	 */
	@Override
	public int compare(ListItemDTO pListItemDTO1, ListItemDTO pListItemDTO2) {
		String id1 = pListItemDTO1.getId();
		String id2 = pListItemDTO2.getId();

		int returnVal;

		// The null checks must run before sameIds and firstIdGreater, which call methods on id1.
		if (bothNull(id1, id2)) {
			returnVal = OBJECTS_THE_SAME;
		} else if (firstNull(id1, id2)) {
			// A null first id compares as greater, which places it after any non-null id.
			returnVal = FIRST_IS_GREATER;
		} else if (secondNull(id1, id2)) {
			returnVal = FIRST_IS_LESSER;
		} else if (sameIds(id1, id2)) {
			returnVal = OBJECTS_THE_SAME;
		} else if (firstIdGreater(id1, id2)) {
			returnVal = FIRST_IS_GREATER;
		} else {
			returnVal = FIRST_IS_LESSER;
		}

		return returnVal;
	}

	/**
	 * Checks whether the parameters are both <code>null</code>.
	 *
	 * @param pFirstObject  the object to be checked
	 * @param pSecondObject the object to be checked
	 * @return <code>true</code> if both parameters are <code>null</code> else
	 *         <code>false</code>
	 */
	private boolean bothNull(Object pFirstObject, Object pSecondObject) {
		return pFirstObject == null && pSecondObject == null;
	}

	/**
	 * Checks whether the first parameter (but not the second) is <code>null</code>.
	 *
	 * @param pFirstObject  the object to be checked
	 * @param pSecondObject the object to be checked
	 * @return <code>true</code> if the first parameter is <code>null</code> else
	 *         <code>false</code>
	 */
	private boolean firstNull(Object pFirstObject, Object pSecondObject) {
		return pFirstObject == null && pSecondObject != null;
	}

	/**
	 * Checks whether the second parameter (but not the first) is <code>null</code>.
	 *
	 * @param pFirstObject  the object to be checked
	 * @param pSecondObject the object to be checked
	 * @return <code>true</code> if the second parameter is <code>null</code> else
	 *         <code>false</code>
	 */
	private boolean secondNull(Object pFirstObject, Object pSecondObject) {
		return pFirstObject != null && pSecondObject == null;
	}

	private boolean sameIds(String pFirstId, String pSecondId) {
		return pFirstId.equals(pSecondId);
	}

	private boolean firstIdGreater(String pFirstId, String pSecondId) {
		return pFirstId.compareTo(pSecondId) > 0;
	}

}
