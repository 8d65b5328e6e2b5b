package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * This is the initial state. It passes plain bytes on to the ANSI byte
 * receiver and switches to the escape state on byte 0x1B (ESC).
 *
 */
public class BaseState extends DefaultReceiver {

	/**
	 * The IByteReceiver called after an escape character is reached.
	 */
	private IByteReceiver escapeState;
	/**
	 * The receiver for plain (non-escape) bytes.
	 */
	private IAnsiByteReceiver ansiBytesReceiver;

	/**
	 * Constructor requires a receiver for plain bytes and an IByteReceiver
	 * to process escape sequences.
	 * @param rec receiver for bytes outside escape sequences, may be null.
	 * @param esc state for processing characters at and after escape
	 * character is seen.
	 */
	public BaseState(final IAnsiByteReceiver rec, final IByteReceiver esc) {
		this.ansiBytesReceiver = rec;
		this.escapeState = esc;
		// The escape state returns here when its sequence ends, so escapeState must not be null.
		esc.setExitState(this);
	}

	@Override
	public IByteReceiver byte0x1B(byte b) {
		// The ESC byte itself is never passed to the plain byte receiver.
		return escapeState;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		// A null receiver means plain bytes are dropped.
		if (ansiBytesReceiver != null) {
			ansiBytesReceiver.processByte(b);
		}
		return this;
	}

}
