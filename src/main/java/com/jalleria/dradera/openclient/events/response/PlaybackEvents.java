/*
 * Builds a playback command carrying file contents under "contents" and a step count under "step".
 */
package com.jalleria.dradera.openclient.events.response;

public class PlaybackEvents extends Command {
	public PlaybackEvents(final String fileContents, final int stepCount) {
		super(PLAYBACK_EVENTS);
		put("contents", fileContents);
		put("step", stepCount);
	}
}
