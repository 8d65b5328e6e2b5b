package com.jalleria.dradera.openclient.comms;

/**
 * Used by a test agent where actions must be synchronised with an external
 * source.
 */

public interface IActionListener {
	/**
	 * Asynchronous call to indicate that the current action data can be 
	 * sent.
	 *
	 */

	void actionNotify();
	
	/**
	 * Returns the index to the last virtually actioned byte in the client's
	 * receive buffer
	 *
	 * @return
	 * byte index
	 */

	int getLastActionedByteIndex();
	
}
