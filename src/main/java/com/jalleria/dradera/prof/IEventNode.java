/*
 * Timing contract: startAt, optional departAt/returnAt pairs around nested work, then leaveAt.
 */
package com.jalleria.dradera.prof;

public interface IEventNode {
	String getLabel();
	EventNodeType getType();
	int getEntryCount();
	void startAt(long startTime);
	void leaveAt(long time);
	void departAt(long time);
	void returnAt(long time);
}
