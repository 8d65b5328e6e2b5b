package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IProcessor;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

/**
 * ProRHintDeserialiser is the top level class responsible for setting up the
 * state machine for parsing Reverse Hints.
 *
 */
public class ProRHintDeserialiser extends Processor
  {

    /**
     * Constructor - SHOULD BE ONLY CALLED FROM THIS OR RELATED CLASSES
     *
     * @param state IByteReceiver starting state
     */
    protected ProRHintDeserialiser(IByteReceiver state)
      {
        super(state);
      }

    /**
     * Builds a new deserialiser to process byte values.
     *
     * @param asciiSink IAsciiByteSink for ascii bytes
     * @param actioner IRHintActioner for actioning reverse hints
     * @return a new IProcessor instance
     */
    public static IProcessor buildDeserialiser(IAsciiByteSink asciiSink,
                                               IRHintActioner actioner)
      {
        return buildDeserialiser(null, asciiSink, actioner);
      }

    /**
     * Builds a new deserialiser to process byte values.
     *
     * @param xmlGenerator optional IRawHintListener for reverse hints
     * @param asciiSink IAsciiByteSink for ascii bytes
     * @param actioner IRHintActioner for actioning reverse hints
     * @return a new IProcessor instance
     */
    public static IProcessor buildDeserialiser(IRawHintListener xmlGenerator,
                                               IAsciiByteSink asciiSink,
                                               IRHintActioner actioner)
      {
        // this method sets up the state machine.
        // states are created first, then linked together below.

        BeginProRHintState beginProRHint = new BeginProRHintState(xmlGenerator, actioner);

        // Bytes flow base, then escape, then hint start; each state falls back to the base state
        // on a mismatch.
        EscapeState escapeState = new EscapeState(beginProRHint);

        BaseState characterInputState = new BaseState(asciiSink, escapeState);

        // The processor begins in the base state, so input is plain ASCII until an ESC arrives.
        ProRHintDeserialiser processor = new ProRHintDeserialiser(characterInputState);

        // this links all the state, producing a state machine
        characterInputState.setExitState(escapeState);
        // The base state constructor already set this link; it is set again here so all three
        // links appear together.
        escapeState.setExitState(characterInputState);
        beginProRHint.setExitState(characterInputState);
        return processor;
      }

  }
