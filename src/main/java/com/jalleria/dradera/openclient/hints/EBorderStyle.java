package com.jalleria.dradera.openclient.hints;

/**
 * Constant order is the wire encoding, since convert indexes by ordinal. Reordering or inserting
 * constants changes how existing values decode.
 */
public enum EBorderStyle  {
	DEFAULT_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitDefaultStyle();
		}
	},
	STANDARD_STATUS_FIELD_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitStandardStatusField();
		}
	},
	STANDARD_FIELD_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitStandardField();
		}
	},
	STANDARD_WINDOW_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitStandardWindow();
		}
	},
	PLAIN_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitPlain();
		}
	},
	STANDARD_GROUP_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitStandardGroup();
		}
	},
	EVERTED_GROUP_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitEvertedGroup();
		}
	},
	STANDARD_BUTTON_UP_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitStandardButtonUp();
		}
	},
	STANDARD_BUTTON_DOWN_STYLE {
		@Override
		public Object accept(IBorderStyleVisitor visitor) {
			return visitor.visitStandardButtonDown();
		}
	};
	
	public abstract Object accept(IBorderStyleVisitor visitor);
	
	/**
	 * Maps a wire ordinal to a style, e.g. 4 gives PLAIN_STYLE. A negative or too-large value
	 * raises HintFactoryException.
	 */
	public static EBorderStyle convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EBorderStyle.class.getEnumConstants()[value];
		}
		catch(Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}
	
}
