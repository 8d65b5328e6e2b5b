/*
 * Counts the bytes of a generic protocol packet from a two-digit header and fires the action once
 * the computed total has been received.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateGenericProtocol extends AccumulateAndCallState {

	private int byteIndex = 0;
	private int count = 0;
	
	public AccumulateGenericProtocol(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		this.byteData.add(b);
		
		switch (this.byteIndex) {
		case 0:
			// For example, header '0','3' gives count (0*256+3+1)*2 = 8, so the action runs on the
			// eighth byte, at byteIndex 7.
			int msb = b - 48;
			this.count = msb*256;
			break;
		case 1:
			int lsb = b - 48;
			this.count += lsb + 1;
			this.count *= 2;
			break;
		default:
			if (this.byteIndex == (this.count-1)) {
				//
				// At this point we have accumulated all data
				//
				callAction();
				newState = getExitState();
				reset();
			}
		}
		
		this.byteIndex++;
		return newState;
	}
}
