/*
 * First state of the control bar option parser, where each incoming byte picks the next receiver.
 * After '1' or '2', the following byte is read by the tens or twenties state. '4' maps to
 * exitState, and '7', '8', 'a' and 'b' create collectors for name, type, order and caption tokens
 * aimed at the builder's current item. Any other byte raises TokenFactoryException.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Receiver for control bar options.
 * 
 */
public class ControlBarStartState extends ReceiverCreatorState implements IByteReceiver {

	private IByteReceiver tensState;
	private IByteReceiver twentiesState;
	/**
	 * The builder is queried each time a collector is created, so the code page and current item
	 * are the ones in force at that byte, not at construction.
	 */
	private IMenuModelBuilder modelBuilder;

	public ControlBarStartState(IByteReceiver tensState, IByteReceiver twentiesState, IMenuModelBuilder modelBuilder) {
		this.tensState = tensState;
		this.twentiesState = twentiesState;
		this.modelBuilder = modelBuilder;
	}

	/**
	 * Returns the shared tens state as is, without creating anything, and leaves the meaning of
	 * the next byte to it.
	 */
	@Override
	public IByteReceiver byte0x31(byte b) {
		return tensState;
	}

	@Override
	public IByteReceiver byte0x32(byte b) {
		return twentiesState;
	}

	@Override
	public IByteReceiver byte0x34(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x38(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x37(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x61(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x62(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		throw new TokenFactoryException("ControlBarStartState: unexpected byte " + b);
	}

	/**
	 * Each collector gets this state as its first argument, unlike the tens and twenties states,
	 * which pass exitState. String collectors also get the builder's code page, while the integer
	 * order collector takes none.
	 */
	@Override
	protected IByteReceiver createReceiver(byte b) {
		switch (b) {
		case '4':
			return exitState;
		case '7':
			return new StringTokenCollectorState(this, new NameTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case '8':
			return new StringTokenCollectorState(this, new TypeTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 'a':
			return new IntegerTokenCollectorState(this, new OrderTokenFactory(), modelBuilder.getCurrentMTItem());
		case 'b':
			return new StringTokenCollectorState(this, new CaptionTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		default:
			throw new TokenFactoryException("Invalid Character");

		}
	}

}
