package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * State picked once the ESC character is reached.
 * It determines if a CSI is coming or possible PRO hint sequence.
 *
 */
public class EscapeState extends DefaultReceiver {

	/**
	 * The state for processing a CSI after the ESC is seen.
	 */
	private IByteReceiver csiState;
	/**
	 * State for processing after the { character, which is possible
	 * beginning of DRADERA C/S hint.
	 */
	private IByteReceiver proStartState;

	/**
	 * Constructor requiring a new byte receiver state for when the ESC
	 * character followed by a '[' character is received and then a different
	 * new byte receiver state to process the possible C/S DRADERA
	 * hint sequences.
	 * @param s1 the IByteReceiver state to process Ansi escape sequences.
	 * @param s2 the IByteReceiver state ready for next call that could be
	 * C/S hint.
	 */
	public EscapeState(final IByteReceiver s1, final IByteReceiver s2) {
		this.csiState = s1;
		this.proStartState = s2;
	}

	@Override
	public IByteReceiver byte0x7B(final byte b) {
		return proStartState;
	}

	@Override
	public IByteReceiver byte0x5B(final byte b) {
		return csiState;
	}

	@Override
	public IByteReceiver defaultProcess(final byte b) {
		IByteReceiver br = null;
		if (exitState != null) {
			br = exitState.defaultProcess(b);
		}
		return br;
	}

}
