/*
 * Reads the second byte of another two-byte action control property code. 0x30 selects the action
 * type, 0x32 the logic id and 0x34 the image display mode, all read as integers. 0x33 selects the
 * logic name, read as a string using the builder's code page. Each collector continues at the
 * inherited exit state, and 0x31 has no handler here.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class ActionControlTwentiesState extends ReceiverCreatorState implements
		IByteReceiver {

	private IMenuModelBuilder modelBuilder;

	public ActionControlTwentiesState(IMenuModelBuilder modelBuilder) {
		this.modelBuilder = modelBuilder;
	}

	@Override
	public IByteReceiver byte0x30(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x32(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x33(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x34(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		// For example, byte 0x35 gives "ActionControlTwentiesState: unexpected byte 53".
		throw new TokenFactoryException(
				"ActionControlTwentiesState: unexpected byte " + b);
	}

	@Override
	protected IByteReceiver createReceiver(byte b) {
		switch (b) {
		case 0x30:
			return new IntegerTokenCollectorState(super.exitState,
					new ActionTypeTokenFactory(), modelBuilder
							.getCurrentMTItem());
		case 0x32:
			return new IntegerTokenCollectorState(super.exitState,
					new LogicIdTokenFactory(), modelBuilder.getCurrentMTItem());
		case 0x33:
			return new StringTokenCollectorState(super.exitState,
					new LogicNameTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x34:
			return new IntegerTokenCollectorState(super.exitState,
					new ImageDisplayModeTokenFactory(), modelBuilder
							.getCurrentMTItem());
		default:
			throw new TokenFactoryException("Invalid Character");
		}
	}

}
