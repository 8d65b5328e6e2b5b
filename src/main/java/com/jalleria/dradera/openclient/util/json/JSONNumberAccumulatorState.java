/*
 * Accumulates the ASCII digits 0-9 of a numeric value into the collector. Space, tab, CR or LF
 * ends the number and moves to the exit state. A comma, closing bracket or closing brace ends it
 * and is passed straight to the exit state's own handler, so that delimiter is processed exactly
 * once. Other bytes reaching the default handler give a parse error.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONNumberAccumulatorState extends DefaultReceiver {

	JSONPropertyCollector pcollector;

	public JSONNumberAccumulatorState(JSONPropertyCollector pcollector) {
		this.pcollector = pcollector;
	}

	@Override
	public IByteReceiver byte0x20(byte b) {
		// The whitespace byte is recorded as the collector's last byte and is not added to the
		// value.
		pcollector.setLastByte(b);
		return exitState;
	}

	@Override
	public IByteReceiver byte0x2C(byte b) {
		// Delegating lets the end state store the property and act on this same comma; for
		// example, "5," stores 5 and the next property starts.
		return exitState.byte0x2C(b);
	}

	/**
	 * Digit bytes are appended unchanged; the text becomes a Long only when the property is
	 * stored.
	 */
	@Override
	public IByteReceiver byte0x30(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x31(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x32(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x33(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x34(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x35(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x36(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x37(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x38(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x39(byte b) {
		pcollector.addByteToValue(b);
		return this;
	}

	@Override
	public IByteReceiver byte0x5D(byte b) {
		return exitState.byte0x5D(b);
	}
	
	@Override
	public IByteReceiver byte0x7D(byte b) {
		return exitState.byte0x7D(b);
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		// Tab, CR and LF are treated as a space, so they also end the number.
		if (b == 0x09 || b == 0x0A || b == 0x0D) return byte0x20(b); // whitespace, as a space
		return new JSONParseError(
				"illegal character '" + new String(new byte[]{b}) + 
				"' in the numeric primitive element value '" + pcollector.getValue() + "'");
	}
}
