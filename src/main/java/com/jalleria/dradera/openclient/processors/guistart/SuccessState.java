/*
 * Terminal state that returns itself for every byte, so once reached, matching stays successful
 * however many bytes follow.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class SuccessState extends DefaultReceiver {

	@Override
	public IByteReceiver defaultProcess(byte b) {
		return this;
	}

}
