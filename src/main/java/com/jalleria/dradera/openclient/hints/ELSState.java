/*
 * Lists the three logical screen states, each dispatching to its own visitor method; convert
 * selects a constant by declaration position, so 0 is MODE, 1 PROCESSED and 2 PUSHED.
 */
package com.jalleria.dradera.openclient.hints;

public enum ELSState {
	MODE {
		public void accept(ILSStateVisitor visitor) {
			visitor.logicalScreenModeState();
		}
	},
	PROCESSED {
		public void accept(ILSStateVisitor visitor) {
			visitor.logicalScreenProcessedState();
		}
	},
	PUSHED {
		public void accept(ILSStateVisitor visitor) {
			visitor.logicalScreenPushedState();
		}
	};
	public abstract void accept(ILSStateVisitor visitor);

	public static ELSState convert(int value) throws HintFactoryException 
	{
		try {
			return ELSState.class.getEnumConstants()[value];
		} catch ( ArrayIndexOutOfBoundsException aioobe ) {
			throw new HintFactoryException("Bad value for creating logical screen state " + aioobe.getMessage());
		}
	}
}
