/*
 * Starts each object property: it skips whitespace and, on a single or double quote, hands over to
 * the name state along with the quote kind that opened the name. The constructor builds the
 * per-property chain of name, colon, value and end states that leads back here. It also registers
 * this state and the value state with the collector, so nested objects and arrays begin in the
 * right place.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONPropertyStartState extends DefaultReceiver {

	JSONPropertyCollector pcollector;
	JSONNameAccumulatorState nameState;

	public JSONPropertyStartState(JSONPropertyCollector pcollector) {
		this.pcollector = pcollector;

		// add states
		nameState = new JSONNameAccumulatorState(pcollector);
		JSONColonState colonState = new JSONColonState();
		JSONPropertyValueState valueState = new JSONPropertyValueState(pcollector);
		JSONPropertyEndState endState = new JSONPropertyEndState(pcollector);

		// link states together
		nameState.setExitState(colonState);
		colonState.setExitState(valueState);
		valueState.setExitState(endState);
		endState.setExitState(this);
		
		// Nested objects restart at this state and array elements at the value state, since array
		// elements have no names.
		pcollector.setStates(this, valueState);
	}

	@Override
	public IByteReceiver byte0x27(byte b) {
		nameState.setQuote(b);
		return nameState;
	}

	@Override
	public IByteReceiver byte0x22(byte b) {
		nameState.setQuote(b);
		return nameState;
	}

	@Override
	public IByteReceiver byte0x7D(byte b) {
		// A comma directly before '}' is rejected; for example, {'a':1,} fails here.
		if (pcollector.getLastByte() == (byte) 0x2C) {
			return new JSONParseError("illegal comma at end of last primitive element");
		}
		// An empty object, such as {} or a nested {}, closes here; pop returning true means the
		// outermost one has ended.
		if (pcollector.pop()) {
			return new JSONEndState();
		}
		return new JSONPropertyEndState(pcollector);
	}

	@Override
	public IByteReceiver byte0x20(byte b) {
		return this;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		if (b == 0x09 || b == 0x0A || b == 0x0D) return byte0x20(b); // whitespace, as a space
		return new JSONParseError(
				"illegal character '" + new String(new byte[]{b}) + "' at start of primitive element, expected a quote");
	}
}
