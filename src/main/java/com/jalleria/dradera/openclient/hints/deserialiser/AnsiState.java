package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.comms.IAnsiByteAccumulator;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * IByteReceiver implementation which accumulates all ANSI bytes, recognises
 * the resulting ANSI sequence and calls the appropriate method on
 * IAnsiByteReceiver with the collected ANSI parameters.
 *
 */
public class AnsiState extends DefaultReceiver {

	/**
	 * The ansi receiver to call at end of the ANSI sequence.
	 */
	private IAnsiByteReceiver receiver;
	/**
	 * Ansi receiver accumulation interface.
	 */
	private IAnsiByteAccumulator acc;
	/**
	 * The AnsiParameters.
	 */
	private AnsiParameters params;
	/**
	 * The currentParameter collecting the value as bytes are received.
	 */
	private AnsiParameter currentParameter;

	/**
	 * Constructor requires an receiver for the ANSI sequence.
	 * @param rec the IAnsiByteReceiver to call at end of ANSI sequence.
	 */
	public AnsiState(final IAnsiByteReceiver rec) {
		this.receiver = rec;
		// A receiver that can accumulate is told to start at once and is told endOfData in every
		// reset, so each sequence ends its accumulation.
		if (rec instanceof IAnsiByteAccumulator) {
			acc = (IAnsiByteAccumulator) rec;
			acc.setAccumulate(true);
		}
		this.params = new AnsiParameters();
	}

	@Override
	public IByteReceiver byte0x30(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x31(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x32(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x33(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x34(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x35(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x36(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x37(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x38(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x39(byte b) {
		return accumulate(b);
	}

	@Override
	public IByteReceiver byte0x3B(byte b) {
		// A ';' closes the current parameter; with no digits before it, currentParameter is null
		// and is still passed to add.
		params.add(currentParameter);
		currentParameter = null;
		return this;
	}

	@Override
	public IByteReceiver byte0x41(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.cursorUp(params);
		return reset();
	}

	@Override
	public IByteReceiver byte0x42(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.cursorDown(params);
		return reset();
	}

	@Override
	public IByteReceiver byte0x43(byte b) {
		// finish sequence
		params.add(currentParameter);
		// Byte 0x43 ('C') moves the cursor forward (right) and 0x44 ('D') back (left).
		receiver.cursorRight(params);
		return reset();
	}

	@Override
	public IByteReceiver byte0x44(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.cursorLeft(params);
		return reset();
	}

	@Override
	public IByteReceiver byte0x48(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.setCursorPosition(params);
		return reset();
	}

	@Override
	public IByteReceiver byte0x4A(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.eraseScreen(params);
		return reset();
	}

	@Override
	public IByteReceiver byte0x4B(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.eraseToEndOfLine(params);
		return reset();
	}

	@Override
	public IByteReceiver byte0x6D(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.setGraphicRendition(params);
		return reset();
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		// finish sequence
		params.add(currentParameter);
		receiver.unknownSequence(params, b);
		return reset();
	}

	/**
	 * Accumulate a value b to the running total for currentParameter.
	 * @param b the byte value for this call. Considered a number in
	 * character encoding form and hence from 0x30 to 0x39.
	 * @return the state to use for the next call.
	 */
	IByteReceiver accumulate(final byte b) {
		if (currentParameter == null) {
			currentParameter = new AnsiParameter(b);
		} else {
			currentParameter.addToValue(b);
		}
		return this;
	}

	/**
	 * Initialise values to defaults (null or empty list).
	 * @return the state to use for the next call.
	 */
	IByteReceiver reset() {
		// Clears parameters so the next sequence starts empty, since this instance is reused.
		params.clear();
		currentParameter = null;
		if (acc != null) {
			acc.endOfData();
		}
		return this.exitState;
	}

}
