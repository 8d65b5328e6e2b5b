/*
 * Top-level parser state before any model data arrives. Byte 0x31 moves to the injected model
 * start receiver. Bytes that reach defaultProcess raise TokenFactoryException naming the byte,
 * such as "BaseState: unexpected byte 50".
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class BaseState extends DefaultReceiver {

	private IByteReceiver modelStartReceiver;

	public BaseState(IByteReceiver modelStartReceiver) {
		this.modelStartReceiver = modelStartReceiver;
	}

	public IByteReceiver byte0x31(byte b) {
		return modelStartReceiver;
	}

	public IByteReceiver defaultProcess(byte b) {
		throw new TokenFactoryException("BaseState: unexpected byte " + b);
	}

}
