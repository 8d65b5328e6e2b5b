package com.jalleria.dradera.prof;

import java.util.Comparator;

/**
 * Orders table nodes by self time, largest first.
 */
public class EventNodeSelfTimeDescendingSorter implements Comparator<ITableNode> {
	public int compare(ITableNode n1, ITableNode n2) {
		// n2 first gives descending order; Long.compare cannot overflow as subtraction could.
		return Long.compare(n2.getSelfTime(), n1.getSelfTime());
	}
}
