/*
 * Decodes a toolbar-menu-model import packet with one 5-digit variable-length field. The reader
 * starts on the first byte, while the inherited index is below 5.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateImportToolBarMenuModel extends AccumulateAndCallState {

	private boolean isToolbarMenuDataLength = false;
	private AccumulateVariableLengthData toolbarMenuDataLengthState;

	public AccumulateImportToolBarMenuModel(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		// Bytes that arrive after the reader starts are ignored here.
		if (!isToolbarMenuDataLength && (index < 5)) {
			isToolbarMenuDataLength = true;
			this.toolbarMenuDataLengthState = new AccumulateVariableLengthData(this,5,true,true);
			newState = this.toolbarMenuDataLengthState.defaultProcess(b);
		}
		return newState;
	}

}
