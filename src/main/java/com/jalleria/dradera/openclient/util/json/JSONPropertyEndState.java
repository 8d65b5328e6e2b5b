/*
 * Follows a property value: it skips whitespace, and on a comma, closing bracket or closing brace
 * it stores the pending property and chooses where parsing continues.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONPropertyEndState extends DefaultReceiver {


	JSONPropertyCollector pcollector;
	
	public JSONPropertyEndState(JSONPropertyCollector pcollector) {
		this.pcollector = pcollector;
	}

	@Override
	public IByteReceiver byte0x20(byte b) {
		return this;
	}

	@Override
	public IByteReceiver byte0x2C(byte b) {
		pcollector.setProperty();
		// The comma is recorded after setProperty because its reset clears the last byte;
		// JSONPropertyStartState then sees the comma if '}' comes next.
		pcollector.setLastByte(b);
		return pcollector.getPropertyStartState();
	}

	@Override
	public IByteReceiver byte0x5D(byte b) {
		pcollector.setProperty();
		pcollector.setLastByte(b);
		// After an array closes, parsing stays here, because a comma or closing brace must follow.
		pcollector.pop();
		return this;
	}

	@Override
	public IByteReceiver byte0x7D(byte b) {
		pcollector.setProperty();
		pcollector.setLastByte(b);
		// If pop finds no enclosing collection, the outermost object has closed and decoding ends;
		// otherwise the parent level continues here.
		if (pcollector.pop()) {
			return new JSONEndState();
		}
		return this;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		if (b == 0x09 || b == 0x0A || b == 0x0D) return byte0x20(b); // whitespace, as a space
		return new JSONParseError(
				"illegal character '" + new String(new byte[]{b}) + "' at the end of the element value '" + pcollector.getValue() + "'");
	}
	
}
