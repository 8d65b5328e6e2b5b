/*
 * Enumerates locale entry kinds keyed by integer identifiers, each with its own visitor method;
 * getProperty gives the identifier and convert maps one back, accepting only 0, 14, 15 and 33.
 */
package com.jalleria.dradera.openclient.hints;

public enum ELocaleType {
	LOCALE_END( 0 ) {
		public void accept(ILocaleTypeVisitor visitor) {
			visitor.localeEnd();
		}
	},
	LOCALE_SDECIMAL( 14 ) {
		public void accept(ILocaleTypeVisitor visitor) {
			visitor.localeSDecimal();
		}
	},
	LOCALE_STHOUSAND ( 15 ) {
		public void accept(ILocaleTypeVisitor visitor) {
			visitor.localeSThousand();
		}
	},
	LOCALE_IDATE( 33 ) {
		public void accept(ILocaleTypeVisitor visitor) {
			visitor.localeIDate();
		}
	};

	private int property; 

	public int getProperty() 
	{
		return property;
	}
	ELocaleType(int value)
	{
		this.property = value;
	}
	public abstract void accept(ILocaleTypeVisitor visitor);
	
	public static ELocaleType convert(final int locale) throws HintFactoryException {
		ELocaleType eLocale;

		try {
			switch (locale) {

			case 0: eLocale = LOCALE_END; break;
			case 14: eLocale = LOCALE_SDECIMAL; break;
			case 15: eLocale = LOCALE_STHOUSAND; break;
			case 33: eLocale = LOCALE_IDATE; break;

			default:
				// Any other identifier throws, and the surrounding catch rewraps it as a new
				// HintFactoryException with the same message, so callers see only that type.
				throw new HintFactoryException("Invalid ELocaleType value.");
			} 
		} catch ( Exception hfe ) {
			throw new HintFactoryException (hfe.getMessage()); 
		} 
		
		return eLocale;
	}
}
