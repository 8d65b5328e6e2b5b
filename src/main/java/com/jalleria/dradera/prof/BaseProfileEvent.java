/*
 * Holds an event's timestamp in microseconds, as given to the constructor, for getTimestamp.
 */
package com.jalleria.dradera.prof;

public class BaseProfileEvent implements IProfileEvent {
	long microseconds;
	
	public BaseProfileEvent(long microseconds) {
		this.microseconds = microseconds;
	}

	public long getTimestamp() {
		return microseconds;
	}

}
