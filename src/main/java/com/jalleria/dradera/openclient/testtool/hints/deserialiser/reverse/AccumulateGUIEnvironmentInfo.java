/*
 * Decodes a GUI-environment-info packet as five decimal fields read in turn: a 10-digit instance
 * handle, a 10-digit main window handle, a 2-digit protocol version, a 3-digit flag and a 2-digit
 * client type. Each branch sets its flag, builds a sub-reader with this state as parent and hands
 * it the current byte. The flag stops that field from being started twice.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateGUIEnvironmentInfo extends AccumulateAndCallState {

	private boolean isInstanceHandle = false;
	private AccumulateDecimalData instanceHandleState;
	private boolean isMainWindowHandle = false;
	private AccumulateDecimalData mainWindowHandleState;
	private boolean isProtocolVersion = false;
	private AccumulateDecimalData protocolVersionState;
	private boolean isFlag = false;
	private AccumulateDecimalData flagState;
	private boolean isClientType = false;
	private AccumulateDecimalData clientTypeState;

	public AccumulateGUIEnvironmentInfo(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		if (!isInstanceHandle) {
			isInstanceHandle = true;
			this.instanceHandleState = new AccumulateDecimalData(this, 10, false, false);
			newState = this.instanceHandleState.defaultProcess(b);
		}
		else if (!isMainWindowHandle && (index <= 10)) {
			isMainWindowHandle = true;
			this.mainWindowHandleState = new AccumulateDecimalData(this, 10, false, false);
			newState = this.mainWindowHandleState.defaultProcess(b);
		}
		else if (!isProtocolVersion && (index <= 2)) {
			isProtocolVersion = true;
			this.protocolVersionState = new AccumulateDecimalData(this, 2, false, false);
			newState = this.protocolVersionState.defaultProcess(b);
		}
		else if (!isFlag && (index <= 3)) {
			isFlag = true;
			this.flagState = new AccumulateDecimalData(this, 3, false, false);
			newState = this.flagState.defaultProcess(b);
		}
		else if (!isClientType && (index <= 2)) {
			isClientType = true;
			this.clientTypeState = new AccumulateDecimalData(this ,2, true, false);
			newState = this.clientTypeState.defaultProcess(b);
		}
		return newState;
	}

}
