/*
 * Decodes the mouse clicked outside reverse hint as three fixed-width decimal parameters in order:
 * a 3-digit line number, a 3-digit column number and a 1-digit double-click value. Each flag
 * latches once, so each byte that comes back here starts the next stage as its first digit.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Read the parameters for the mouse_clicked_outside() reverse hint.
 *
 */
public class AccumulateMouseClickedOutside extends AccumulateAndCallState {

	private boolean isLineNumber = false;
	private AccumulateDecimalData lineNumberState;	
	private boolean isColumnNumber = false;
	private AccumulateDecimalData columnNumberState;
	private boolean isDoubleClick = false;
	private AccumulateDecimalData doubleClickState;	
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */	
	public AccumulateMouseClickedOutside(IRHintActioner actioner) {
		this.actioner = actioner;
	}
	
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		IByteReceiver receiver = this;
		if (!isLineNumber) {
			this.isLineNumber = true;
			lineNumberState = new AccumulateDecimalData(this, 3, false, false);
			receiver = lineNumberState.defaultProcess(inputByte);
		} else if (!isColumnNumber) {
			this.isColumnNumber = true;
			columnNumberState = new AccumulateDecimalData(this, 3, false, false);
			receiver = columnNumberState.defaultProcess(inputByte);
		} else if (!isDoubleClick) {
			this.isDoubleClick = true;
			// Only this last stage is built with both trailing flags true. In
			// AccumulateNumericValue, that pattern calls the action and moves to the exit state.
			doubleClickState = new AccumulateDecimalData(this, 1, true, true);
			receiver = doubleClickState.defaultProcess(inputByte);
		}
		return receiver;
	}	
}
