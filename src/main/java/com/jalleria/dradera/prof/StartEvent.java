/*
 * Run-start event that carries only a microsecond timestamp and no label.
 */
package com.jalleria.dradera.prof;

public class StartEvent extends BaseProfileEvent
	{
	public StartEvent(long microseconds)
		{
		super(microseconds);
		}
	}
