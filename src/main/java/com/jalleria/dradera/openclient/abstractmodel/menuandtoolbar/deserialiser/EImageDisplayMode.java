/*
 * Lists toolbar image placements. Each constant overrides accept to call exactly one
 * IImageDisplayModeVisitor method, so callers branch on the mode by implementing the visitor
 * instead of writing a switch. Whatever that method returns, accept passes back unchanged.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/*
 * Possible toolbar Image Display Modes.
 */
public enum EImageDisplayMode {

	/**
	 * Maps to defaultAlignment, because default is a reserved Java keyword and cannot be a method
	 * name.
	 */
	DEFAULT() {

		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.defaultAlignment();
		}

	},

	TOP_LEFT() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.topLeft();
		}

	},

	TOP_CENTER() {

		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.topCenter();
		}
	},

	TOP_RIGHT() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.topRight();
		}
	},

	RIGHT_CENTER() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.rightCenter();
		}
	},

	BOTTOM_RIGHT() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.bottomRight();
		}
	},

	BOTTOM_LEFT() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.bottomLeft();
		}
	},

	BOTTOM_CENTER() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.bottomCenter();
		}
	},

	LEFT_CENTER() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.leftCenter();
		}
	},

	FIT_TO_RECT() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.fitToRect();
		}
	},

	CENTER() {
		@Override
		public Object accept(IImageDisplayModeVisitor v) {
			return v.center();
		}
	};

	/**
	 * Abstract, so every constant must supply its own body, and adding a constant without one
	 * fails to compile.
	 */
	public abstract Object accept(IImageDisplayModeVisitor v);
}
