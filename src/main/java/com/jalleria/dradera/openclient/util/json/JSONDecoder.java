package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

/**
 * A simple byte-by-byte decoder for JSON formatted input into a JSONObject.
 * Only strings, boolean objects, long objects, JSONObject and JSONArray objects
 * are recognized, which is only a restricted subset of the full JSON
 * specification.
 */
public class JSONDecoder extends Processor {

	/**
	 * The decoder builds its own start state in decode, so no initial receiver is passed.
	 */
	public static JSONObject DecodeJSON(byte[] buffer) 
    				throws JSONDecodeException {
		JSONDecoder json = new JSONDecoder(null);
		return json.decode(buffer);
	}
	
	public JSONDecoder(IByteReceiver startReceiver) {
		super(startReceiver);
	}
	
	public JSONObject decode(byte[] buffer) throws JSONDecodeException {
		JSONObject jObj = new JSONObject();
		JSONPropertyCollector pcollector = new JSONPropertyCollector(jObj);

		// The states are rebuilt on every call, so one decoder can decode several buffers in turn.
		IByteReceiver startState = new JSONStartState();
		JSONPropertyStartState startPropertyState = new JSONPropertyStartState(pcollector);
		startState.setExitState(startPropertyState);
		currentReceiver = startState;

		IByteReceiver nextState = null;
		for (int i = 0; i < buffer.length; i++) {
			nextState = process(buffer[i]);
			// Decoding stops at the first error state; the partly filled object is discarded.
			if (nextState instanceof JSONParseError) {
				throw new JSONDecodeException(((JSONParseError) nextState).getMsg());
			}
		}
		// An empty buffer leaves nextState null and returns an empty object without error.
		if (nextState != null && (! (nextState instanceof JSONEndState))) {
			throw new JSONDecodeException("unexpected termination of string");
		}
			
		return jObj;
	}
}
