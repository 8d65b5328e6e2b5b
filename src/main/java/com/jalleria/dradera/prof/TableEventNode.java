/*
 * Table row that adds up self time over every visit and tracks the shortest and the longest single
 * visit.
 */
package com.jalleria.dradera.prof;

public class TableEventNode extends EventNode implements ITableNode 
	{
	long selfTime;
	long minSelfTime = Long.MAX_VALUE;
	long maxSelfTime = Long.MIN_VALUE;
	
	public TableEventNode(String label, EventNodeType type)
		{
		super(label, type);
		}
	
	/**
	 * Example: visits of 5 and 3 give a total of 8, a min of 3 and a max of 5. Before any visit,
	 * min and max still hold their MAX_VALUE and MIN_VALUE starting values.
	 */
	public void leftAt(long currentSelfTime)
		{
		this.selfTime += currentSelfTime;
		minSelfTime = Math.min(currentSelfTime, minSelfTime);
		maxSelfTime = Math.max(currentSelfTime, maxSelfTime);
		}
	
	public long getSelfTime()
		{
		return selfTime;
		}

	public long getMinSelfTime()
		{
		return minSelfTime;
		}

	public long getMaxSelfTime()
		{
		return maxSelfTime;
		}

	}
