package com.jalleria.dradera.openclient.hints;

/**
 * Ordinals 0 to 6 are the wire command codes. END_OF_COMMAND must stay at 0, and new commands must
 * be appended.
 */
public enum EExecuteCommandType {
	END_OF_COMMAND {
		@Override
		public void accept(IExecuteCommandTypeVisitor visitor) {
			visitor.endOfCommand();
		}
	},
	EXECUTE_URL {
		@Override
		public void accept(IExecuteCommandTypeVisitor visitor) {
			visitor.executeURLOnClient();
		}
	},
	PRINT_DOCUMENT {
		@Override
		public void accept(IExecuteCommandTypeVisitor visitor) {
			visitor.printDocument();
		}
	},
	CONTROL_REGISTER {
		@Override
		public void accept(IExecuteCommandTypeVisitor visitor) {
			visitor.controlRegister();
		}
	},
	BUSY {
		@Override
		public void accept(IExecuteCommandTypeVisitor visitor) {
			visitor.busy();
		}
	},
	SELECTICON {
		@Override
		public void accept(IExecuteCommandTypeVisitor visitor) {
			visitor.selectIcon();
		}
	},
	COUNTICONS {
		@Override
		public void accept(IExecuteCommandTypeVisitor visitor) {
			visitor.countIcons();
		}
	};
	
	public abstract void accept(IExecuteCommandTypeVisitor visitor);

	/**
	 * Values outside 0 to 6 raise HintFactoryException with a fixed message.
	 */
	public static EExecuteCommandType convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EExecuteCommandType.class.getEnumConstants()[value];
		}
		catch(Exception e) {
			throw new HintFactoryException("Invalid EExecuteCommandType value.");
		}
	}
	
}
