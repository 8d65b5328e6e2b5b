package com.jalleria.dradera.openclient.hints;

/**
 * Ordinal order is the wire encoding, with 0 as US_DATE and 3 as CLIENT_DATE.
 */
public enum EDateType  {
	US_DATE {
		@Override
		public void accept(IDateTypeVisitor visitor) {
			visitor.usDate();
		}
	},
	UK_DATE {
		@Override
		public void accept(IDateTypeVisitor visitor) {
			visitor.ukDate();
		}
	},
	JAPANESE_DATE {
		@Override
		public void accept(IDateTypeVisitor visitor) {
			visitor.japaneseDate();
		}
	},
	/**
	 * This constant is still needed so that wire value 3 decodes instead of failing.
	 */
	CLIENT_DATE {
		@Override
		public void accept(IDateTypeVisitor visitor) {
			// "CLIENT_DATE" is an older type which means nothing now;
			// it is deliberately ignored by the visitor.
		}
	};
	
	public abstract void accept(IDateTypeVisitor visitor);
	
	public static EDateType convert(int value) throws HintFactoryException {
		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EDateType.class.getEnumConstants()[value];
		}
		catch(Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}
	
	/**
	 * Returns an empty string for null. UK_DATE maps to "eur", not "uk".
	 */
	public static String convertToString(EDateType dateType) {
		String retVal = "";
		
		if( dateType == US_DATE ) { 
			retVal = "us";
		}
		else if( dateType == UK_DATE ) {
			retVal = "eur";
		}
		else if( dateType == JAPANESE_DATE ) {
			retVal = "japan";
		}
		else if( dateType == CLIENT_DATE ) {
			retVal = "client";
		}
		
		return retVal;
	}
}
