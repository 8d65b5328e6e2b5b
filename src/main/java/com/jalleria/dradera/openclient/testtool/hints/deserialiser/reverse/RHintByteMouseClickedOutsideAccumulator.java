package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>RHintByteMouseClickedOutsideAccumulator</code> is responsible for reading data related to the mouse click outside field reverse hint.
 */

public class RHintByteMouseClickedOutsideAccumulator extends RHintByteAccumulator
{
	/**
	 * has the line number been read in?
	 */
	private boolean isLineNumber = false;
	/**
	 * line number data state
	 */
	private AccumulateDecimalData lineNumberState;
	
	/**
	 * has the column number been read in?
	 */
	private boolean isColumnNumber = false;
	/**
	 * column number data state
	 */
	private AccumulateDecimalData columnNumberState;
	
	/**
	 * has the double click number been read in?
	 */
	private boolean isDoubleClick = false;
	/**
	 * double click data state
	 */
	private AccumulateDecimalData doubleClickState;
	
	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RHintByteMouseClickedOutsideAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		super(scriptDataList, rhintDesc);
	}

	/**
	 * default process, change state accordingly
	 */
	public IByteReceiver defaultProcess(byte b) 
	{
		// Each call starts the next field in order: line number, column number, then the double
		// click flag. Once the flag is set, the nested state has taken this byte, so a repeat
		// field is never started.
		IByteReceiver receiver = this;
			
		if(!isLineNumber)
		{
			isLineNumber = true;
			// Line and column are read with the same settings. The last argument pair differs only
			// for the final field, the double click value, which ends the hint.
			lineNumberState = new AccumulateDecimalData(this, 3, false, false);
			receiver = lineNumberState.defaultProcess(b);
		}
		else if (!isColumnNumber)
		{
			isColumnNumber = true;
			columnNumberState = new AccumulateDecimalData(this, 3, false, false);
			receiver = columnNumberState.defaultProcess(b);
		}
		else if (!isDoubleClick)
		{
			isDoubleClick = true;
			// The double click is the last field, so it is the only one built with both trailing
			// flags set to true.
			doubleClickState = new AccumulateDecimalData(this, 1, true, true);
			receiver = doubleClickState.defaultProcess(b);
		}
		
		return receiver;
	}

}
