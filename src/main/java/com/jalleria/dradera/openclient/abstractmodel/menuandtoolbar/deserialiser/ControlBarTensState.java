/*
 * Reads a second option byte. Bytes '8', '9' and 'a' through 'd' each create one collector that
 * builds a token for the builder's current item and is given exitState rather than this state.
 * Flat, docked, parent-is-app and hide-clipboard are boolean options. Persistence and child name
 * are strings decoded with the builder's code page. Other bytes throw TokenFactoryException.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Receiver for control bar tens level options.
 * 
 */
public class ControlBarTensState extends ReceiverCreatorState implements IByteReceiver {

	/**
	 * Package-visible and read each time a collector is created, for the current item and the code
	 * page.
	 */
	IMenuModelBuilder modelBuilder;

	public ControlBarTensState(IMenuModelBuilder modelBuilder) {
		this.modelBuilder = modelBuilder;
	}

	@Override
	public IByteReceiver byte0x38(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x39(byte b) {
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
	public IByteReceiver byte0x63(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x64(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		throw new TokenFactoryException("ControlBarTensState: unexpected byte " + b);
	}

	/**
	 * Case 'd' may occur many times. Each child name becomes a new ChildToken, which the
	 * descriptor appends instead of overwriting.
	 */
	@Override
	protected IByteReceiver createReceiver(byte b) {
		switch (b) {
		case '8':
			return new BooleanTokenCollectorState(exitState, new AppearanceIsFlatTokenFactory(),
					modelBuilder.getCurrentMTItem());
		case '9':
			return new BooleanTokenCollectorState(exitState, new DockedTokenFactory(),
					modelBuilder.getCurrentMTItem());
		case 'a':
			return new BooleanTokenCollectorState(exitState, new ParentIsAppTokenFactory(),
					modelBuilder.getCurrentMTItem());
		case 'b':
			return new StringTokenCollectorState(exitState, new PersistanceTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 'c':
			return new BooleanTokenCollectorState(exitState, new HideClipboardTokenFactory(),
					modelBuilder.getCurrentMTItem());
		case 'd':
			return new StringTokenCollectorState(exitState, new ChildTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		default:
			throw new TokenFactoryException("Invalid Character");
		}
	}

}
