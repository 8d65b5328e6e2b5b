/*
 * Node in a tree of function-call timings. Each node holds a name, start and end timestamps, a
 * parent time value, file and sso access counts and times, and a list of child nodes. getTotalTime
 * is end minus start, and getSelfTime subtracts each direct child's total from that, so the
 * children list shapes the self-time result. Both constructors and setFunctionName replace a null
 * or empty name with "No Name".
 */
package com.zalbenix.performancemonitor.datastructures;

import java.util.ArrayList;

public class FunctionData {

	protected String functionName;
	protected long parentTime;
	protected ArrayList<FunctionData> children;
	protected long startTimestamp, endTimestamp;
	protected long fileAccessCount, fileAccessTime;
    protected long ssoAccessCount, ssoAccessTime;
	
	/**
	 * Starts every number at 0 and the child list empty but non-null, so getSelfTime works on a
	 * fresh node.
	 */
	public FunctionData() {
		functionName = "No Name";
		parentTime = 0;
		startTimestamp = 0;
		endTimestamp = 0;
		fileAccessCount = 0;
		fileAccessTime = 0;
        ssoAccessCount = 0;
        ssoAccessTime = 0;
		children = new ArrayList<FunctionData>();
	}
	
	public FunctionData(String functionName, long parentTime,
						long startTimestamp, long endTimestamp,
						long fileAccessCount, long fileAccessTime,
                        long ssoAccessCount, long ssoAccessTime)
	{
		// this() runs first so the child list exists, and the name passes through setFunctionName
		// to get the "No Name" fallback.
		this();
		setFunctionName(functionName);
		this.parentTime = parentTime;
		this.startTimestamp = startTimestamp;
		this.endTimestamp = endTimestamp;
		this.fileAccessCount = fileAccessCount;
		this.fileAccessTime = fileAccessTime;
        this.ssoAccessCount = ssoAccessCount;
        this.ssoAccessTime = ssoAccessTime;
	}
	
	/**
	 * No check that end follows start. Start 100 with end 40 returns -60, and the 0/0 defaults
	 * return 0.
	 */
	public long getTotalTime() {
		return endTimestamp - startTimestamp;
	}
	
	public void setStartTimestamp(long startTimestamp) {
		this.startTimestamp = startTimestamp;
	}
	
	public long getStartTimestamp() {
		return startTimestamp;
	}
	
	public void setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	
	public long getEndTimestamp() {
		return endTimestamp;
	}
	
	/**
	 * Subtracts only the direct children's totals. For example, a total of 100 with children of 30
	 * and 50 gives 20. With no children the result equals getTotalTime, and children summing past
	 * the total make it negative.
	 */
	public long getSelfTime() {
		long selfTime = getTotalTime();
		for (int j = 0; j < children.size(); j++) {
			FunctionData child = children.get(j);
			selfTime -= child.getTotalTime();
		}
		return selfTime;
	}
	
	public long getParentTime() {
		return parentTime;
	}
	
	public void setParentTime(long parentTime) {
		this.parentTime = parentTime;
	}
	
	public String getFunctionName() {
		return functionName;
	}
	
	public void setFunctionName(String functionName) {
		// Null and "" are treated alike, while a name of only spaces is kept as given.
		if (functionName == null || functionName.length() == 0) {
			functionName = "No Name";
		}
		this.functionName = functionName;
	}
	
	public long getFileAccessCount() {
		return fileAccessCount;
	}
	
	public void setFileAccessCount(long fileAccessCount) {
		this.fileAccessCount = fileAccessCount;
	}
	
	public long getFileAccessTime() {
		return fileAccessTime;
	}
	
	public void setFileAccessTime(long fileAccessTime) {
		this.fileAccessTime = fileAccessTime;
	}

    public long getSsoAccessCount() {
        return ssoAccessCount;
    }

    public void setSsoAccessCount(long ssoAccessCount) {
        this.ssoAccessCount = ssoAccessCount;
    }

    public long getSsoAccessTime() {
        return ssoAccessTime;
    }

    public void setSsoAccessTime(long ssoAccessTime) {
        this.ssoAccessTime = ssoAccessTime;
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes getSelfTime.
     */
    public ArrayList<FunctionData> getChildren() {
        return children;
    }

    /**
     * Stores the given list reference. A null list makes getSelfTime throw NullPointerException.
     */
    public void setChildren(ArrayList<FunctionData> children) {
        this.children = children;
    }
}
