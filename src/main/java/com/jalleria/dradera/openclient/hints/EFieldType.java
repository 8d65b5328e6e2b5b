package com.jalleria.dradera.openclient.hints;

/**
 * Ordinal 0 is ALPHA, 1 is NUMERIC and 2 is WIDE, matching the wire value.
 */
public enum EFieldType {
	ALPHA {
		@Override
		public void accept(IFieldTypeVisitor visitor) {
			visitor.alpha();
		}
	},
	NUMERIC {
		@Override
		public void accept(IFieldTypeVisitor visitor) {
			visitor.numeric();
		}
	},
	WIDE {
		@Override
		public void accept(IFieldTypeVisitor visitor) {
			visitor.wide();
		}
	};

	public abstract void accept(IFieldTypeVisitor visitor) ;
	
	/**
	 * Values outside 0 to 2 raise HintFactoryException carrying the original message.
	 */
	public static EFieldType convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EFieldType.class.getEnumConstants()[value];
		}
		catch(Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}
}
