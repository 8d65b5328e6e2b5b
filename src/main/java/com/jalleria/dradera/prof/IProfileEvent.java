/*
 * Anything with a timestamp; the event classes shown store it in microseconds.
 */
package com.jalleria.dradera.prof;

public interface IProfileEvent {
	long getTimestamp();
}
