/*
 * Accumulates the bytes of a property name into the collector until the closing quote, then exits
 * toward the colon state. Only the quote kind that opened the name can end it; the other kind is
 * an error.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONNameAccumulatorState extends DefaultReceiver {

	JSONPropertyCollector pcollector;
	byte quote;
	
	public JSONNameAccumulatorState(JSONPropertyCollector pcollector) {
		this.pcollector = pcollector;
	}

	/**
	 * Must be called before the first name byte; JSONPropertyStartState sets it from the opening
	 * quote.
	 */
	public void setQuote(byte quote) {
		this.quote = quote;
	}

	@Override
	public IByteReceiver byte0x27(byte b) {
		// Here a single quote arrived inside a double-quoted name, so it fails the parse instead
		// of becoming part of the name.
		if (quote != b) {
			return new JSONParseError("name '" + pcollector.getName() + 
					"' does not end with correct quote, expected double quote, got single quote");
		}
		return exitState;
	}

	@Override
	public IByteReceiver byte0x22(byte b) {
		if (quote != b) {
			return new JSONParseError("name '" + pcollector.getName() + 
					"' does not end with correct quote, expected single quote, got double quote");
		}
		return exitState;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		pcollector.addByteToName(b);
		return this;
	}
}
