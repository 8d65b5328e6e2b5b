package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * This state is potentially one where a DRADERA hint sequence could start.
 * This is a state to handle '{', where the '!' is still to be received.
 *
 */
public class BeginProHintState extends DefaultReceiver {

	/**
	 * The IByteReceiver to use as next state in case '!' character
	 * received, which indicates a potential DRADERA hint sequence.
	 */
	private IByteReceiver proHintState;

	/**
	 * Use the proHintState to process the hint in case the
	 * '!' byte is received.
	 * @param state the state to change to if '!' is received.
	 */
	public BeginProHintState(final IByteReceiver state) {
		proHintState = state;
	}

	@Override
	public IByteReceiver byte0x21(byte b) {
		return proHintState;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		// Any byte other than '!' abandons the possible hint, and that byte is dropped rather than
		// processed by the exit state.
		return this.exitState;
	}

}
