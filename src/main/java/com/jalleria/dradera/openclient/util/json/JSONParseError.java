/*
 * Error state carrying a message: once returned it absorbs further bytes, and JSONDecoder turns it
 * into a JSONDecodeException with this message.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONParseError extends DefaultReceiver {

	String msg;

	public JSONParseError(String msg) {
		this.msg = msg;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		return this;
	}
	
	public String getMsg() {
		return msg;
	}
}
