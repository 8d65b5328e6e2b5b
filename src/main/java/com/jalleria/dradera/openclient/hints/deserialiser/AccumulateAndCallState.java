package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IHint;
import com.jalleria.dradera.openclient.hints.IHintFactory;
import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

/**
 * IByteReceiver which accumulates bytes until the number of bytes it was
 * initialised with has been received.
 *
 */
public class AccumulateAndCallState extends LengthAndFactoryReceiver {

	/**
	 * Indicates the null factory exception.
	 */
	static final String NULL_FACTORY = "Null hint factory";
	/**
	 * The empty array.
	 */
	static final byte[] EMPTY = {};
	/**
	 * The actioner to use after hint recognised.
	 */
	private IHintActioner actioner;
	/**
	 * The factory to use to build the hint.
	 */
	private IHintFactory factory;
	/**
	 * The raw hint listener for listening in to raw bytes.
	 */
	private IRawHintListener rawHintListener;
	/**
	 * The correct size bytes to use for hint.
	 */
	private byte[] bytes;
	/**
	 * The amount of bytes received so far.
	 */
	private int index;
	/**
	 * Actual IHint element extractor.
	 */
	private HintElementExtractor extractor;

	/**
	 * Constructor requiring an actioner to inform when hints recieved and
	 * an encode decode source to determine how to decode characters within
	 * the hints.
	 * @param actioner the actioner
	 * @param src the encode decode source
	 * @param sessionInfo the session info
	 */
	public AccumulateAndCallState(final IHintActioner actioner,
			final IEncodeDecodeSource src, final ISessionInfo sessionInfo) {
		this.actioner = actioner;
		extractor = new HintElementExtractor(src, sessionInfo);
		// Starts with empty bytes and a null factory, so a byte arriving before
		// setLengthAndFactory triggers callAction at once and reports the null factory.
		reset();
	}

	@Override
	public void setLengthAndFactory(final int len, final IHintFactory fac) {
		try {
			bytes = new byte[len];
			index = 0;
			factory = fac;
			// A zero-length hint has no bytes to wait for, so it is built straight away;
			// defaultProcess would otherwise only build it after an unrelated byte.
			if (len == 0) {
				callAction();
			}
		} catch (NegativeArraySizeException e) {
			actioner.exception(new HintFactoryException(fac, e.getMessage()));
		}
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver receiver = this;
		if (index < bytes.length) {
			bytes[index] = b;
			index++;
		}
		// Checked after storing so the last byte completes the hint in the same call; with len 3
		// the third byte builds the hint and returns exitState.
		if (index >= bytes.length) {
			receiver = this.exitState;
			// A zero-length hint with a factory was already built in setLengthAndFactory, so this
			// byte is not part of it and goes on to the exit state.
			if (bytes.length == 0 && factory != null) {
				reset();
				return new Processor(receiver).process(b);
			}
			callAction();
			// Reset after calling the action, since the hint is built from bytes and the factory,
			// which reset clears.
			reset();
		}
		return receiver;
	}

	/**
	 * See if rawHintListener requires hint details and if it does pass it
	 * the details. Then build a hint using the one factory and send that
	 * hint to the actioner.
	 */
	void callAction() {
		// call the factory buildHint method & send hint to actioner
		if (factory != null) {
			try {
				if ((rawHintListener != null)
						&& (rawHintListener.isRawHintDataRequired())) {
					// The listener gets the same array the extractor reads, before the hint is
					// built.
					rawHintListener.setRawHintData(bytes);
					rawHintListener.setRawHintFactory(factory);
				}
				extractor.setBytes(bytes);
				IHint hint = factory.buildHint(extractor);
				hint.accept(actioner);
			} catch (HintFactoryException e) {
				actioner.exception(e);
			}
		} else {
			// factory is always null here, so the exception carries a null factory.
			actioner.exception(new HintFactoryException(
					factory, NULL_FACTORY));
		}
	}

	/**
	 * Reset to empty bytes, zero index and null factory.
	 */
	void reset() {
		factory = null;
		bytes = EMPTY;
		// Keeps the extractor from holding the previous hint's array once this state is left.
		extractor.setBytes(bytes);
		index = 0;
	}

	/**
	 * Sets the new value for the value of rawHintListener.
	 * @param value the value for rawHintListener.
	 */
	public void setRawHintListener(final IRawHintListener value) {
		this.rawHintListener = value;
	}

}
