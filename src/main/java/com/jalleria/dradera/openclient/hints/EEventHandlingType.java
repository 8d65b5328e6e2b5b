package com.jalleria.dradera.openclient.hints;

/**
 * Ordinal 0 is USE_SERVER and 1 is RETURN_DEFAULTS, matching the wire value.
 */
public enum EEventHandlingType {
	USE_SERVER {
		@Override
		public void accept(IEventHandlingTypeVisitor visitor) {
			visitor.userServer();
		}
	},
	RETURN_DEFAULTS {
		@Override
		public void accept(IEventHandlingTypeVisitor visitor) {
			visitor.returnDefaults();
		}
	};
	
	public abstract void accept(IEventHandlingTypeVisitor visitor);
	
	/**
	 * Any value other than 0 or 1 fails with a fixed message. The index detail is not kept.
	 */
	public static EEventHandlingType convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EEventHandlingType.class.getEnumConstants()[value];
		}
		catch(Exception e) {
			throw new HintFactoryException("Invalid EEventHandlingType value.");
		}
	}
	
}
