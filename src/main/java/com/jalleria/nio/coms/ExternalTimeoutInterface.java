package com.jalleria.nio.coms;

/**
 * This lets a thread other than the reader abort a read that is blocked.
 */
public interface ExternalTimeoutInterface {
	/** Causes any current reads to throw an exception as though they had
	 * timed out internally.
	 */
	public void timeout();
}
