/*
 * Builds the byte-handling state graph for a hint stream and wraps its starting state in a
 * Processor. Bytes enter at BaseState, pass through EscapeState to AnsiState or BeginProHintState,
 * then go on to HintLengthAndNumberState and AccumulateState.
 */
package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.forwardhintstream.IHintStreamActivityListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

public class ProHintDeserialiser extends Processor {

    protected ProHintDeserialiser(IByteReceiver startState) {
        super(startState);
    }

    public static ProHintDeserialiser buildDeserialiser(IHintStreamActivityListener listener) {
        AccumulateState acc = new AccumulateState(listener);
        HintLengthAndNumberState hintAndLength = new HintLengthAndNumberState(acc);
        BeginProHintState beginProHint = new BeginProHintState(hintAndLength );
        AnsiState ansiState = new AnsiState(listener);
        EscapeState escapeState = new EscapeState(ansiState, beginProHint);
        BaseState baseState = new BaseState(listener, escapeState);

        // Every other state exits to the base state, so any finished or dropped sequence resumes
        // there. These are set after baseState exists, since BaseState itself needs escapeState
        // first.
        escapeState.setExitState(baseState);
        ansiState.setExitState(baseState);
        beginProHint.setExitState(baseState);
        hintAndLength.setExitState(baseState);
        acc.setExitState(baseState);

        return new ProHintDeserialiser(baseState);
    }
}
