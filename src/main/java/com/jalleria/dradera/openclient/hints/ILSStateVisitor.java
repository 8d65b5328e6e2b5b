/*
 * Callbacks for the three logical screen states: processed, mode and pushed.
 */
package com.jalleria.dradera.openclient.hints;

public interface ILSStateVisitor {
	
	void logicalScreenProcessedState();

	void logicalScreenModeState();

	void logicalScreenPushedState();

}
