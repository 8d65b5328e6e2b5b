/*
 * Terminal state after the outermost object closes: its default handling ignores each further byte
 * and keeps this state.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONEndState extends DefaultReceiver {


	@Override
	public IByteReceiver defaultProcess(byte b) {
		return this;
	}
}
