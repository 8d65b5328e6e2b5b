/*
 * Builds a byte-by-byte matcher for 0x47 0x55 0x49 0x20 0x53 0x54 0x41 0x52 0x54, the ASCII text
 * "GUI START". The states are created last to first so each can take its successor in its
 * constructor, and matching starts in LookingForGState.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

public class GUISTARTProcessor extends Processor {

	public GUISTARTProcessor(IByteReceiver startReceiver) {
		super(startReceiver);
	}
	
	static public GUISTARTProcessor CreateGUISTARTProcessor() {
		final IByteReceiver lookingForT2State = new LookingForT2State();
		final IByteReceiver lookingForRState = new LookingForRState(lookingForT2State);
		final IByteReceiver lookingForAState = new LookingForAState(lookingForRState);
		final IByteReceiver lookingForT1State = new LookingForT1State(lookingForAState);
		final IByteReceiver lookingForSState = new LookingForSState(lookingForT1State);
		final IByteReceiver lookingForSpaceState = new LookingForSpaceState(lookingForSState);
		final IByteReceiver lookingForIState = new LookingForIState(lookingForSpaceState);
		final IByteReceiver lookingForUState = new LookingForUState(lookingForIState);
		
		// LookingForGState has no constructor successor: its exit state is the forward link to the
		// U state, while every other state exits back to it, so a wrong byte sends the search back
		// to waiting for 0x47.
		final IByteReceiver lookingForGState = new LookingForGState();
		lookingForGState.setExitState(lookingForUState);
		lookingForUState.setExitState(lookingForGState);
		lookingForIState.setExitState(lookingForGState);
		lookingForSState.setExitState(lookingForGState);
		lookingForSpaceState.setExitState(lookingForGState);
		lookingForT1State.setExitState(lookingForGState);
		lookingForAState.setExitState(lookingForGState);
		lookingForRState.setExitState(lookingForGState);
		lookingForT2State.setExitState(lookingForGState);
		return new GUISTARTProcessor(lookingForGState);
	}

}
