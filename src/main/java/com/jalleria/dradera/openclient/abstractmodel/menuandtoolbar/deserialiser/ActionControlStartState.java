/*
 * First state of the byte-driven parser for one action control's properties. Each byte picks what
 * comes next. 0x31 and 0x32 hand over to two injected states that read a second selector byte, and
 * 0x36 goes to the exit state. The other accepted bytes start a collector, which reads one string,
 * integer or boolean token into the model builder's current item and then returns here for the
 * next property. createReceiver supplies the state for each of those bytes.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class ActionControlStartState extends ReceiverCreatorState implements
		IByteReceiver {

	private IByteReceiver actionControlTensTokenState;
	private IByteReceiver actionControlTwentiesTokenState;
	private IMenuModelBuilder modelBuilder;

	public ActionControlStartState(IByteReceiver actionControlTensTokenState,
			IByteReceiver actionControlTwentiesTokenState,
			IMenuModelBuilder modelBuilder) {
		this.actionControlTensTokenState = actionControlTensTokenState;
		this.actionControlTwentiesTokenState = actionControlTwentiesTokenState;
		this.modelBuilder = modelBuilder;
	}

	/**
	 * 0x31 and 0x32 are the first byte of two-byte property codes. The byte is consumed here, and
	 * the injected state reads the second one.
	 */
	public IByteReceiver byte0x31(byte b) {
		return actionControlTensTokenState;
	}

	public IByteReceiver byte0x32(byte b) {
		return actionControlTwentiesTokenState;
	}

	public IByteReceiver byte0x36(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x37(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x39(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x61(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x62(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x63(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x64(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x65(byte b) {
		return setupReceiver(b);
	}

	public IByteReceiver byte0x66(byte b) {
		return setupReceiver(b);
	}

	/**
	 * Collectors get this state as their next state, so parsing comes back here after each
	 * property. The target item is taken from the builder when the selector byte arrives, so the
	 * builder's current item must already be set by then.
	 */
	protected IByteReceiver createReceiver(byte b) {
		switch (b) {
		case 0x36:
			// 0x36 ends the action control's properties by passing control to the inherited exit
			// state.
			return exitState;
		case 0x37:
			return new StringTokenCollectorState(this,
					new NameTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x39:
			return new StringTokenCollectorState(this,
					new StyleTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x61:
			return new IntegerTokenCollectorState(this,
					new OrderTokenFactory(), modelBuilder.getCurrentMTItem());
		case 0x62:
			return new StringTokenCollectorState(this,
					new CaptionTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x63:
			return new BooleanTokenCollectorState(this,
					new CaptionOnToolbarTokenFactory(), modelBuilder
							.getCurrentMTItem());
		case 0x64:
			return new StringTokenCollectorState(this,
					new TooltipTokenFactory(modelBuilder.getCodePage()),
					modelBuilder.getCurrentMTItem());
		case 0x65:
			return new BooleanTokenCollectorState(this,
					new EnabledTokenFactory(), modelBuilder.getCurrentMTItem());
		case 0x66:
			return new BooleanTokenCollectorState(this,
					new VisibleTokenFactory(), modelBuilder.getCurrentMTItem());
		default:
			throw new TokenFactoryException("Invalid Character");
		}
	}

	/**
	 * Rejects unexpected bytes and puts the numeric value in the message. For example, 0x35 gives
	 * "Invalid Character 53".
	 */
	public IByteReceiver defaultProcess(byte b) {
		throw new TokenFactoryException("Invalid Character " + b);
	}

}
