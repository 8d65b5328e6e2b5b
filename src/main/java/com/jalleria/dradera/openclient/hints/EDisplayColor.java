package com.jalleria.dradera.openclient.hints;

/**
 * The first eight ordinals, BLACK to WHITE, follow a 0 to 7 colour code. DEFAULT is last so it
 * does not shift them.
 */
public enum EDisplayColor {
	BLACK {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.black();
		}
		
	},
	RED {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.red();
		}
		
	},
	GREEN {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.green();
		}
		
	},
	BROWN {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.brown();
		}
		
	},
	BLUE {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.blue();
		}
		
	},
	MAGENTA {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.magenta();
		}
		
	},
	CYAN {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.cyan();
		}
		
	},
	WHITE {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			return visitor.white();
		}
		
	},
	DEFAULT {
		@Override
		public Object accept(IDisplayColorVisitor visitor) {
			// DEFAULT is rendered as transparent, not as a concrete colour.
			return visitor.transparent();
		}
		
	};
	
	public abstract Object accept(IDisplayColorVisitor visitor) ;
	
	/**
	 * Maps a wire ordinal to a colour, e.g. 8 gives DEFAULT. Anything outside 0 to 8 raises
	 * HintFactoryException.
	 */
	public static EDisplayColor convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EDisplayColor.class.getEnumConstants()[value];
		}
		catch(Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}	
}
