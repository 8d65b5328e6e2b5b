package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>RhintByteImportLargeToolbarMenuModelAccumulator</code> is responsible for reading data related to the Large Toolbar menu model.
 */

public class RhintByteImportLargeToolbarMenuModelAccumulator extends RHintByteAccumulator
{
	/**
	 * has the toolbar menu data length been read in?
	 */
	private boolean isToolbarMenuDataLength = false;
	/**
	 * toolbar menu data length state
	 */
	private AccumulateVariableLengthData toolbarMenuDataLengthState;
	
	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RhintByteImportLargeToolbarMenuModelAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		super(scriptDataList, rhintDesc);
	}

	/**
	 * default process, change state accordingly
	 */
	public IByteReceiver defaultProcess(byte b) 
	{
		IByteReceiver receiver = this;
		
		if(!isToolbarMenuDataLength)
		{
			// The length state is built only while index is below 5. Once the flag is set, further
			// bytes that return here are absorbed with no new state.
			if(index < 5)
			{
				isToolbarMenuDataLength = true;
				// This is a single variable-length field with a 5-digit length prefix, built with
				// the final-field flags.
				toolbarMenuDataLengthState = new AccumulateVariableLengthData(this, 5, true, true);
				
				receiver = toolbarMenuDataLengthState.defaultProcess(b);
			}
		}
		
		return receiver;
	}

}
