package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>RHintByteReturnedLoginInformationAccumulator</code> is responsible for reading data related to the returned login information reverse hint.
 */

public class RHintByteReturnedLoginInformationAccumulator extends RHintByteAccumulator
{
	
	/**
	 * has the login info length been read in?
	 */
	private boolean isLoginInfoLength = false;
	/**
	 * login info length data state
	 */
	private AccumulateVariableLengthData loginInfoLengthState;

	
	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RHintByteReturnedLoginInformationAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		super(scriptDataList, rhintDesc);
	}

	/**
	 * default process, change state accordingly
	 */
	public IByteReceiver defaultProcess(byte b) 
	{
		// Login information is a single variable-length field with a 5-digit length. It is built
		// with the final-field flags.
		IByteReceiver receiver = this;

		if(!isLoginInfoLength)
		{
			// isLoginInfoLength is never set, so any byte returned here starts a new length state.
			loginInfoLengthState = new AccumulateVariableLengthData(this, 5, true, true);
			receiver = loginInfoLengthState.defaultProcess(b);
		}
	
		return receiver;
	}
}
