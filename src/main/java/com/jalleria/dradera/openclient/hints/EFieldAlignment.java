/*
 * Maps a numeric field-alignment code to a constant by its position and dispatches each constant
 * to the matching method of an alignment visitor.
 */
package com.jalleria.dradera.openclient.hints;

public enum EFieldAlignment {
	DEFAULT {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.defaultAlignment();
		}
	},
	MONO {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.monoAlignment();
		}
	},
	LEFT {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.leftAlignment();
		}
	},
	RIGHT {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.rightAlignment();
		}
	},
	CENTER {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.centerAlignment();
		}
	},
	FILLED {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.filledAlignment();
		}
	},
	SPLIT {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.splitAlignment();
		}
	},
	OMIT_LAST {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.omitLastAlignment();
		}
	},
	/**
	 * UNUSED_7 and UNUSED_8 take indexes 8 and 9, which puts MID_LEFT, MID_RIGHT and MID_CENTER at
	 * 10, 11 and 12; both visit defaultAlignment, as DEFAULT does.
	 */
	UNUSED_7 {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.defaultAlignment();
		}
	},
	UNUSED_8 {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.defaultAlignment();
		}
	},
	MID_LEFT {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.midLeftAlignment();
		}
	},
	MID_RIGHT {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.midRightAlignment();
		}
	},
	MID_CENTER {
		@Override
		public Object accept(IFieldAlignmentVisitor visitor) {
			return visitor.midCenterAlignment();
		}
	};

	public abstract Object accept(IFieldAlignmentVisitor visitor);
	
	/**
	 * The code is the ordinal, so reordering or inserting constants changes the mapping; a
	 * negative value or one above 12 raises an index exception that is rethrown as
	 * HintFactoryException with its message.
	 */
	public static EFieldAlignment convert(int value) throws HintFactoryException {
		try {
			return values()[value];
		} catch (Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}
}
