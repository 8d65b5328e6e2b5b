package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;

/**
 * <code>RHintByteNoDataAccumulator</code> is a special case as it just invokes the action method on completion.
 */

public class RHintByteNoDataAccumulator extends RHintByteAccumulator
{
	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RHintByteNoDataAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		// There is no field state. RHintScriptGenerator calls the action itself as soon as this
		// type character is seen, then goes straight to the exit state.
		super(scriptDataList, rhintDesc);
	}
}
