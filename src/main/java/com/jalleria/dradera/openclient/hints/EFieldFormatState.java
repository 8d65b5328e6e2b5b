package com.jalleria.dradera.openclient.hints;

/**
 * Ordinal order, CLEAN through DEAD as 0 to 3, is the wire encoding.
 */
public enum EFieldFormatState {
	CLEAN {
		@Override
		public void accept(IFieldFormatStateVisitor visitor) {
			visitor.cleanState();
		}
	},
	VISITED {
		@Override
		public void accept(IFieldFormatStateVisitor visitor) {
			visitor.visitedState();
		}
	},
	INVALID {
		@Override
		public void accept(IFieldFormatStateVisitor visitor) {
			visitor.invalidState();
		}
	},
	DEAD {
		@Override
		public void accept(IFieldFormatStateVisitor visitor) {
			visitor.deadState();
		}
	};
	
	public abstract void accept(IFieldFormatStateVisitor visitor);

	public static EFieldFormatState convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EFieldFormatState.class.getEnumConstants()[value];
		}
		catch(ArrayIndexOutOfBoundsException e) {
			throw new HintFactoryException("Bad value for creating field/format  state " + e.getMessage());
		}
	}
}
