/*
 * Event node exposing aggregate self time with its minimum and maximum.
 */
package com.jalleria.dradera.prof;

public interface ITableNode extends IEventNode {
	long getSelfTime();

	long getMinSelfTime();

	long getMaxSelfTime();
}
