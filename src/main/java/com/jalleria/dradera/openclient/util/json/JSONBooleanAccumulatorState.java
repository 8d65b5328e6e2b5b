/*
 * Accumulates the bytes of a boolean literal into the collector's value, checking after each byte
 * that the value so far is still a prefix of the expected pattern.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONBooleanAccumulatorState extends DefaultReceiver {
	
	JSONPropertyCollector pcollector;
	String pattern;
	
	public JSONBooleanAccumulatorState(JSONPropertyCollector pcollector, String pattern) {
		this.pcollector = pcollector;
		this.pattern = pattern;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		pcollector.addByteToValue(b);
		// With pattern "true", the value "tr" keeps this state, "true" exits, and "tx" gives a
		// parse error; no delimiter byte is consumed here.
		if (pattern.startsWith(pcollector.getValue())) {
			if (pcollector.getValue().length() == pattern.length()) {
				return exitState;
			}
		} else {
			return new JSONParseError("boolean '" + pcollector.getValue() + "' does not match pattern '" + pattern + "'");
		}
		return this;
	}

}
