package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>RHintByteReturnLastDDEErrorAccumulator</code> is responsible for reading data related to the return last DDE error reverse hint.
 */

public class RHintByteReturnLastDDEErrorAccumulator extends RHintByteAccumulator
{
	/**
	 * has the error code been read in?
	 */
	private boolean isErrorCode = false;
	/**
	 * error code data state
	 */
	private AccumulateDecimalData errorCodeState;
	
	/**
	 * has the error message been read in?
	 */
	private boolean isErrorMessage = false;
	/**
	 * error message data state
	 */
	private AccumulateVariableLengthData errorMessageState;

	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RHintByteReturnLastDDEErrorAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		super(scriptDataList, rhintDesc);
	}

	/**
	 * default process, change state accordingly
	 */
	public IByteReceiver defaultProcess(byte b) 
	{
		// The error code of 5 digits comes first, then a variable-length message whose length
		// prefix has 3 digits.
		IByteReceiver receiver = this;

		if(!isErrorCode)
		{
			isErrorCode = true;
			errorCodeState = new AccumulateDecimalData(this, 5, false, false);
			receiver = errorCodeState.defaultProcess(b);
		}
		else if(!isErrorMessage)
		{
			// isErrorMessage is never set, so every byte that comes back here builds a new message
			// state.
			errorMessageState = new AccumulateVariableLengthData(this, 3, true, true);
			receiver = errorMessageState.defaultProcess(b);			
		}
				
		return receiver;
	}
}
