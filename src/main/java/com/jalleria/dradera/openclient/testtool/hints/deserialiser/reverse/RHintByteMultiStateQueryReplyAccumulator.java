package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>RHintByteMultiStateQueryReplyAccumulator</code> is responsible for reading data related to the multi state query reverse hint.
 */

public class RHintByteMultiStateQueryReplyAccumulator extends RHintByteAccumulator
{
	/**
	 * has the reply been read in?
	 */
	private boolean isReply = false;	
	/**
	 * reply data state
	 */
	private AccumulateDecimalData replyState;
	
	/**
	 * Construct the accumulator with the script data list and reverse hint description.
	 * 
	 * @param scriptDataList current script data list
	 * @param rhintDesc reverse hint description
	 */
	public RHintByteMultiStateQueryReplyAccumulator(ScriptDataList scriptDataList, String rhintDesc) 
	{
		super(scriptDataList, rhintDesc);
	}

	/**
	 * default process, change state accordingly
	 */
	public IByteReceiver defaultProcess(byte b) 
	{
		// The reply is the only field. After it has started, any later byte that reaches this
		// accumulator is absorbed and this accumulator stays current.
		IByteReceiver receiver = this;
		
		if(!isReply)
		{
			isReply = true;
			// The single field is also the last one, so both trailing flags are true, as for other
			// final fields.
			replyState = new AccumulateDecimalData(this, 1, true, true);

			receiver = replyState.defaultProcess(b);
		}
		
		return receiver;
	}

}
