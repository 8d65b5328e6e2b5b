/*
 * Reads the second byte of a two-byte action control property code. Bytes 0x30 to 0x37 and 0x66
 * each pick a token collector: hotkey, value, global call, global call map, function link,
 * function key, client action, toolbar action or button image. The collector stores its token on
 * the builder's current item. Unlike the start state, it gives each collector the inherited exit
 * state, not this state, as the place to continue.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class ActionControlTensState extends ReceiverCreatorState implements
		IByteReceiver {

	private IMenuModelBuilder modelBuilder;

	public ActionControlTensState(IMenuModelBuilder modelBuilder) {
		this.modelBuilder = modelBuilder;
	}

	@Override
	public IByteReceiver byte0x30(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x31(byte b) {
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
	public IByteReceiver byte0x35(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x36(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x37(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver byte0x66(byte b) {
		return setupReceiver(b);
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		// The message names this class. For example, byte 0x38 gives "ActionControlTensState:
		// unexpected byte 56".
		throw new TokenFactoryException("ActionControlTensState: unexpected byte "
				+ b);
	}

	@Override
	protected IByteReceiver createReceiver(byte b) {
		// Each collector continues at super.exitState once its token is read, and control never
		// comes back to this state. Where parsing resumes therefore depends on how the exit state
		// was set.
		switch (b) {
		case 0x30:
			return new StringTokenCollectorState(super.exitState,
					new HotkeyTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x31:
			// Value is the only boolean property in this group and function key (0x35) the only
			// integer. All the others are strings decoded with the builder's code page.
			return new BooleanTokenCollectorState(super.exitState,
					new ValueTokenFactory(), modelBuilder.getCurrentMTItem());
		case 0x32:
			return new StringTokenCollectorState(super.exitState,
					new GlobalCallTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x33:
			return new StringTokenCollectorState(super.exitState,
					new GlobalCallMapTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x34:
			return new StringTokenCollectorState(super.exitState,
					new FunctionLinkTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x35:
			return new IntegerTokenCollectorState(super.exitState,
					new FunctionKeyTokenFactory(), modelBuilder
							.getCurrentMTItem());
		case 0x36:
			return new StringTokenCollectorState(super.exitState,
					new ClientActionTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x37:
			return new StringTokenCollectorState(super.exitState,
					new ToolbarActionTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x66:
			return new StringTokenCollectorState(super.exitState,
					new ButtonImageTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		default:
			throw new TokenFactoryException("Invalid Character");
		}
	}

}
