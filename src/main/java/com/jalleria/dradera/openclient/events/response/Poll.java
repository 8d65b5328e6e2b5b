/*
 * Builds a poll command; a negative interval is sent as positive, so -5 becomes 5.
 */
package com.jalleria.dradera.openclient.events.response;

public class Poll extends Command {
	public Poll(final int pollSeconds) {
		super(POLL);
		put("interval", Math.abs(pollSeconds));
	}
}
