package com.jalleria.dradera.oculus.player;

/**
 * Receives session output per post so callers can check results.
 */
public interface IBrowserDataListener {
	/**
	 * Fires after a step or termination has been sent to the session.
	 * Receives the body of the session's response.
	 */
	void browserContent(String content);
}
