package com.jalleria.dradera.openclient.hints;

/**
 * Ordinal 0 is SYNCHRONOUS and 1 is ASYNCHRONOUS, matching the wire value.
 */
public enum EExecuteProcessType {
	SYNCHRONOUS {
		@Override
		public void accept(IExecuteProcessTypeVisitor visitor) {
			visitor.synchronous();
		}
	},
	ASYNCHRONOUS {
		@Override
		public void accept(IExecuteProcessTypeVisitor visitor) {
			visitor.asynchronous();
		}
	};
	
	public abstract void accept(IExecuteProcessTypeVisitor visitor);
	
	/**
	 * Any value other than 0 or 1 raises HintFactoryException with a fixed message.
	 */
	public static EExecuteProcessType convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EExecuteProcessType.class.getEnumConstants()[value];
		}
		catch(Exception e) {
			throw new HintFactoryException("Invalid EExecuteProcessType value.");
		}
	}
}
