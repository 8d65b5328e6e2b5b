/*
 * Decodes a large toolbar-menu-model import packet whose single field is a 5-digit variable-length
 * block. The first byte, seen while the inherited index is below 5, starts that reader.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateImportLargeToolbarMenuModelPacket extends AccumulateAndCallState {

	private boolean isToolbarMenuDataLength = false;
	private AccumulateVariableLengthData toolbarMenuDataLengthState;

	public AccumulateImportLargeToolbarMenuModelPacket(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		// Once the reader has started, later bytes reaching this state are returned to it unused.
		if (!isToolbarMenuDataLength && (index < 5)) {
			isToolbarMenuDataLength = true;
			this.toolbarMenuDataLengthState = new AccumulateVariableLengthData(this,5,true,true);
			newState = this.toolbarMenuDataLengthState.defaultProcess(b);
		}
		return newState;
	}

}
