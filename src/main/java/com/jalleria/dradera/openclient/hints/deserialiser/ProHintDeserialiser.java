package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.comms.CharacterInputState;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListenerSource;
import com.jalleria.dradera.openclient.hints.IHintProducer;
import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;
import com.jalleria.dradera.openclient.util.streamdecode.DecoderFactory;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

/**
 * Deserialises DRADERA hints from DRADERA's stream of data.
 * 
 */
public class ProHintDeserialiser extends Processor {

	/**
	 * Protected so that instances come from the static builders, which wire the states in the
	 * required order.
	 */
	protected ProHintDeserialiser(IByteReceiver startState) {
		super(startState);
	}

	/**
	 * Build a deserialiser with the specified components and no raw hint
	 * listener.
	 * <p>
	 * UTF-8 is used as the encoding. For custom encoding use
	 * @see #buildDeserialiser(IAnsiByteReceiver, IHintActioner, IReportActivationListenerSource, IHintProducer, IEncodeDecodeSource, ISessionInfo)
	 * 
	 * @param ansiReceiver
	 *            the receiver of ANSI characters
	 * @param actioner
	 *            the base actioner for calls back to inform listeners of hints
	 * @param reportListenerSouce
	 *            the factory to generate report screen and printer listeners
	 * @param producer
	 *            the factory to generate hint and processing objects
	 * @param sessionInfo
	 *            the incoming and outgoing session information
	 * @return a ProHintDeserialiser with all the components
	 */
	public static ProHintDeserialiser buildDeserialiser(
			IAnsiByteReceiver ansiReceiver, IHintActioner actioner,
			IReportActivationListenerSource reportListenerSouce,
			IHintProducer producer, ISessionInfo sessionInfo) {
		// Delegates to the encoding-aware overload with a UTF-8 source, so both paths build the
		// same state graph.
		return buildDeserialiser (ansiReceiver, actioner,reportListenerSouce,producer, 
				new DecoderFactory().getSourceFor("utf-8"),sessionInfo);
	}

	
	/**
	 * Build a deserialiser with the specified components.
	 * <p>
	 * UTF-8 is used as the encoding.
	 * <p>
	 * This is used to support listening and dealing with hints directy
	 * rather than the hints being actioned when events occur.
	 * <p>
	 * @see #buildDeserialiser(IRawHintListener, IAnsiByteReceiver, IHintActioner, IReportActivationListenerSource, IHintProducer, IEncodeDecodeSource,
	 *      ISessionInfo)
	 * @param rawHintListener
	 *            a listener that receives hints as soon as they are built
	 * @param ansiReceiver
	 *            the receiver of ANSI characters
	 * @param actioner
	 *            the base actioner for calls back to inform listeners of hints
	 * @param reportListenerSouce
	 *            the factory to generate report screen and printer listeners
	 * @param producer
	 *            the factory to generate hint and processing objects
	 * @param sessionInfo
	 *            the incoming and outgoing session information
	 * @return a ProHintDeserialiser with all the components
	 */
	public static ProHintDeserialiser buildDeserialiser(
			IRawHintListener rawHintListener, IAnsiByteReceiver ansiReceiver,
			IHintActioner actioner, IReportActivationListenerSource reportListenerSouce,
			IHintProducer producer, ISessionInfo sessionInfo) { 
		// Same as the overload without a listener, but keeps the raw hint listener so hints reach
		// it as soon as they are built.
		return buildDeserialiser (rawHintListener, ansiReceiver, actioner,reportListenerSouce,producer, new DecoderFactory().getSourceFor("utf-8"), sessionInfo);
	}

	
	/**
	 * Build a deserialiser for the protocol with the supplied listeners.
	 * 
	 * @param ansiReceiver
	 *            the receiver of ANSI characters
	 * @param actioner
	 *            the base actioner for calls back to inform listeners of hints
	 * @param reportListenerSouce
	 *            the factory to generate report screen and printer listeners
	 * @param producer
	 *            the factory to generate hint and processing objects
	 * @param encDecSource the source of decoders and encoders for raw data
	 * @param sessionInfo
	 *            the incoming and outgoing session information
	 * @return a deserialiser for DRADERA
	 */
	public static ProHintDeserialiser buildDeserialiser(
			IAnsiByteReceiver ansiReceiver,
			IHintActioner actioner, IReportActivationListenerSource reportListenerSouce,
			IHintProducer producer, IEncodeDecodeSource encDecSource, ISessionInfo sessionInfo) { 
		// Passes null for the raw hint listener; the full builder accepts that and hints are then
		// only actioned.
		return buildDeserialiser (null,ansiReceiver, actioner,reportListenerSouce,producer, encDecSource, sessionInfo);
	}
	/**
	 * Build a deserialiser for the protocol with the supplied listeners.
	 * <p>
	 * This is used to support listening and dealing with hints directy
	 * rather than the hints being actioned when events occur.
	 * <p>
	 * @param rawHintListener
	 *            a listener that receives hints as soon as they are built
	 * @param ansiReceiver
	 *            the receiver of ANSI characters
	 * @param actioner
	 *            the base actioner for calls back to inform listeners of hints
	 * @param reportListenerSouce
	 *            the factory to generate report screen and printer listeners
	 * @param producer
	 *            the factory to generate hint and processing objects
	 * @param encDecSource the source of decoders and encoders for raw data
	 * @param sessionInfo
	 *            the incoming and outgoing session information
	 * @return a deserialiser for DRADERA
	 */
	public static ProHintDeserialiser buildDeserialiser (
			IRawHintListener rawHintListener, 
			IAnsiByteReceiver ansiReceiver,
			IHintActioner actioner, IReportActivationListenerSource reportListenerSouce,
			IHintProducer producer, IEncodeDecodeSource encDecSource, ISessionInfo sessionInfo) {
		//Accumulate rest of data and call one hint method when processing finished
		AccumulateAndCallState acc = new AccumulateAndCallState (actioner,encDecSource,sessionInfo);
		// A null listener is passed straight through here, so the accumulate state must cope with
		// having no raw hint listener.
		acc.setRawHintListener(rawHintListener);
		
		//Find hint length and hint number from start of hints
		HintLengthAndNumberState  hintAndLength = new HintLengthAndNumberState (acc,reportListenerSouce,producer,encDecSource);
		//Find start of hint
		BeginProHintState beginProHint = new BeginProHintState (hintAndLength);
		
		//Process ANSI characters
		AnsiState ansiState = new AnsiState (ansiReceiver);
		//Decide between an ANSI sequence and the start of a hint after ESC
		EscapeState escapeState = new EscapeState (ansiState, beginProHint);
		//Extract input characters and pass ESC on to the escape state
		CharacterInputState characterInputState  = new CharacterInputState (ansiReceiver);
		//Setup exit states
		characterInputState.setExitState(escapeState);
		// Every state falls back to the character input state, so after an ANSI sequence, a
		// rejected escape or a finished hint the stream resumes as plain input. Leaving one of
		// these unset would strand the processor in that state.
		ansiState.setExitState(characterInputState);
		escapeState.setExitState(characterInputState);
		beginProHint.setExitState(characterInputState);
		hintAndLength.setExitState(characterInputState);
		acc.setExitState(characterInputState);
		
		// The processor starts in the character input state because the stream is plain characters
		// until an ESC arrives.
		return new ProHintDeserialiser (characterInputState);
	}

}
