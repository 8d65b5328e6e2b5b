/*
 * Accepts only byte '1' and creates a boolean collector whose token sets the app-menu flag on the
 * builder's current item. Any other byte throws.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class ControlBarTwentiesState extends ReceiverCreatorState {

	IMenuModelBuilder modelBuilder;

	public ControlBarTwentiesState(IMenuModelBuilder modelBuilder) {
		this.modelBuilder = modelBuilder;
	}

	@Override
	public IByteReceiver byte0x31(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		throw new TokenFactoryException("ControlBarTwentiesState: unexpected byte " + b);
	}

	/**
	 * Ignores b, because among this class's methods only byte0x31 forwards a byte to
	 * setupReceiver.
	 */
	@Override
	protected IByteReceiver createReceiver(byte b) {
		return new BooleanTokenCollectorState(exitState, new IsAppMenuTokenFactory(), modelBuilder.getCurrentMTItem());
	}

}
