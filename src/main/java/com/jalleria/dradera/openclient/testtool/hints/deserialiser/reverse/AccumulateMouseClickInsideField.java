/*
 * Decodes the mouse click inside field reverse hint one byte at a time. It reads a 3-digit field
 * number, a 10-digit paging record number and then a click action byte. Each stage is latched by a
 * boolean flag, so the else-if chain moves on once per stage. Number stages pass the current byte
 * to a new sub-state, and the receiver that sub-state returns takes the following bytes. The click
 * action chooses what trailing data is read before the actioner is called, the exit state is
 * returned and the state is reset.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickInsideFieldRHint;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Read the parameters for the mouse_click_inside_field() reverse hint.
 *
 */
public class AccumulateMouseClickInsideField extends AccumulateAndCallState	{

	private boolean isFieldNumber;
	private AccumulateDecimalData fieldNumberState;	
	private boolean isPagingRecordNumber; 
	private AccumulateDecimalData pagingRecordNumberState;	
	private boolean isClickAction;
	private AccumulateNumericValue clickActionState;
	private boolean isMouseFunctionKey;
	private boolean isMouseClickValue;
	private boolean isMouseClickValueCompleted;
	private boolean isMouseMenuClickValue; 
	EClickType clickType;
	EClickActionType clickAction;
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */	
	public AccumulateMouseClickInsideField(IRHintActioner actioner) {
		this.actioner = actioner;
	}
		
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		IByteReceiver receiver = this;
		// Decode the field number
		if (!isFieldNumber) {
			this.isFieldNumber = true;
			fieldNumberState = new AccumulateDecimalData(this, 3, false, false);
			receiver = fieldNumberState.defaultProcess(inputByte);
		}
		else if (!isPagingRecordNumber) {
			this.isPagingRecordNumber = true;
			pagingRecordNumberState = new AccumulateDecimalData(this, 10, false, false);
			receiver = pagingRecordNumberState.defaultProcess(inputByte);			
		}
		else if (!isClickAction) {
			this.isClickAction = true;
			// Only lowercase hex digits take this path. With one digit, AccumulateNumericValue
			// finishes on this very byte, so getValue is ready on the next line: for example, 'b'
			// gives 11 and then convert(11).
			if ((inputByte >= '0' && inputByte <= '9')  || (inputByte >= 'a' && inputByte <= 'f')) {
				clickActionState = new AccumulateNumericValue(this, 1, false, false, 16);
				receiver = clickActionState.defaultProcess(inputByte);
				clickAction = EClickActionType.convert((int)clickActionState.getValue());				
			} else {
				// Not a hex digit: the byte is a raw click value, so decode the
				// click type and click action from it.
				byteData.add(inputByte);
				clickType = MouseClickInsideFieldRHint.decodeClickTypeFromValue(inputByte);
				clickAction = MouseClickInsideFieldRHint.decodeClickActionFromValue(inputByte);
			}
		}
		
		// isClickAction was set just above, so the click action byte itself also falls into this
		// block. On that first pass this block only sets up the following stage.
		if (isClickAction) {
			// Read the optional clickvalue parameter from the data stream
			if (isMouseClickValue && !isMouseClickValueCompleted) {
				byteData.add(inputByte);
				// The click value ends at the first byte below 32, such as 13, or at any negative
				// byte. The ending byte is stored in byteData as well.
				if ((inputByte == 13) || (inputByte < 0) || (inputByte < 32)) {
					isMouseClickValueCompleted = true;
				}
			}
			
			if (clickAction == EClickActionType.HOTSPOT) {
								
				if (!isMouseFunctionKey) {
					isMouseFunctionKey = true;
					// This sub-state is not fed the current byte, which was the click action, so
					// the next three bytes form the function key.
					receiver = new AccumulateDecimalData(this, 3, false, false);
				} else if (!isMouseClickValue) {
					isMouseClickValue = true;
					byteData.add(inputByte);
					if (inputByte == 13) {
						// Finished reading the clickvalue parameter!						
						isMouseClickValueCompleted = true;
					}		
				}
				

				if (isMouseClickValueCompleted) {				
					callAction();
					receiver = getExitState();
					reset();
				}				
				
			} else if (clickAction == EClickActionType.WITH_CHANGED_VALUE) {
				
				if (!isMouseClickValue) {					
					isMouseClickValue = true;
				} else if (isMouseClickValueCompleted) {
					callAction();
					receiver = getExitState();
					reset();
				}
				
			} else if (clickAction == EClickActionType.CLICK_ON_MENU) {
				if (!isMouseClickValue) {
					isMouseClickValue = true;
				} else if (!isMouseMenuClickValue && isMouseClickValueCompleted) {
					isMouseMenuClickValue = true;
					receiver = new AccumulateDecimalData(this, 1, true, true);
				}
			} else {
				// Any other click action has no trailing data, so the action is called on the
				// click action byte itself.
				callAction();
				receiver = getExitState();
				reset();				
			}
		}
		return receiver;
	}	
}
