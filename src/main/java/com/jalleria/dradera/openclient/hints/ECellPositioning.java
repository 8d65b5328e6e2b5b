package com.jalleria.dradera.openclient.hints;

/**
 * Declaration order defines the wire value, e.g. 5 is LEFT. New constants must go at the end.
 */
public enum ECellPositioning {
	
	MIDDLE {
		@Override
		public Object accept(ICellPositioningVisitor visitor) {
			return visitor.middle();
		}
	},
	OUTSIDE {
		@Override
		public Object accept(ICellPositioningVisitor visitor) {
			return visitor.outside();
		}
	},
	INSIDE {
		@Override
		public Object accept(ICellPositioningVisitor visitor) {
			return visitor.inside();
		}
	},
	TOP {
		@Override
		public Object accept(ICellPositioningVisitor visitor) {
			return visitor.top();
		}
	},
	BOTTOM {
		@Override
		public Object accept(ICellPositioningVisitor visitor) {
			return visitor.bottom();
		}
		
	},
	LEFT {
		@Override
		public Object accept(ICellPositioningVisitor visitor) {
			return visitor.left();
		}
	},
	RIGHT {
		@Override
		public Object accept(ICellPositioningVisitor visitor) {
			return visitor.right();
		}
	};
	
	public abstract Object accept(ICellPositioningVisitor visitor);
	
	/**
	 * Out-of-range indexes, including negative ones, become HintFactoryException.
	 */
	public static ECellPositioning convert(int enumIndex) throws HintFactoryException{
			
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return ECellPositioning.class.getEnumConstants()[enumIndex];
		}
		catch(Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}	
}
