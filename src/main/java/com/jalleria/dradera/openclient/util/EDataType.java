package com.jalleria.dradera.openclient.util;

/**
 * The kinds of data an IDataValue holds; each kind calls its own visitor method.
 */
public enum EDataType {
	/** no value set: there is no visitor method for it */
	Default {
		// Does nothing, so visitors get no call for an unset value and need no method for it.
		@Override
		public void accept(IDataTypeVisitor v) {
		}
	},
	Byte {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitByte();
		}
	},
	Word {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitWord();
		}
	},
	Int {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitInt();
		}
	},
	Long {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitLong();
		}
	},
	Float {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitFloat();
		}
	},
	Boolean {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitBoolean();
		}
	},
	String {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitString();
		}
	},
	Colour {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitColour();
		}
	},
	RGB {
		@Override
		public void accept(IDataTypeVisitor v) {
			v.visitRGB();
		}
	};

	/**
	 * Each constant dispatches itself, so a new kind needs a new visitor method rather than a
	 * switch.
	 */
	public abstract void accept(IDataTypeVisitor v);
}
