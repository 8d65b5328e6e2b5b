package com.jalleria.dradera.prof;

import java.util.Comparator;

/**
 * Orders tree nodes by accumulated time, longest time first.
 */
public class TreeNodeTimeDescendingSorter implements Comparator<ITreeNode> {
	public int compare(ITreeNode n1, ITreeNode n2) {
		// n2 first gives descending order; Long.compare avoids the overflow of subtraction.
		return Long.compare(n2.getAccumulatedTime(), n1.getAccumulatedTime());
	}
}
