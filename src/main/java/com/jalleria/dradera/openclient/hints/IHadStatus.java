/*
 * A single callback that reports a status message was had.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHadStatus {
	
	void hadStatusMessage();

}
