package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>RHintByteUserDefinedFunctionKeyAccumulator</code> is responsible for reading data related to the user defined function key reverse hint.
 */

public class RHintByteUserDefinedFunctionKeyAccumulator extends RHintByteAccumulator
{
	/**
	 * has the function key code been read in?
	 */
	private boolean isFunctionKey = false;
	/**
	 * user defined function key data state
	 */
	private AccumulateDecimalData functionKeyState;
	
	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RHintByteUserDefinedFunctionKeyAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		super(scriptDataList, rhintDesc);
	}

	/**
	 * default process, change state accordingly
	 */
	public IByteReceiver defaultProcess(byte b) 
	{
		// The function key is a 3-digit decimal and the only field, so both trailing flags are
		// true.
		IByteReceiver receiver = this;
		
		if(!isFunctionKey)
		{
			isFunctionKey = true;			
			functionKeyState = new AccumulateDecimalData(this, 3, true, true);

			receiver = functionKeyState.defaultProcess(b);
		}
		
		return receiver;
	}
}
