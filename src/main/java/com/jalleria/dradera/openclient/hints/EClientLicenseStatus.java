package com.jalleria.dradera.openclient.hints;

/**
 * Ordinal 0 means not licensed and 1 means licensed. Swapping the constants would invert the
 * meaning.
 */
public enum EClientLicenseStatus {
	CLIENT_NOT_LICENSED {
		@Override
		public void accept(IClientLicenseStatusVisitor visitor) {
			visitor.clientNotLicensed();
		}
	},
	CLIENT_LICENSED {
		@Override
		public void accept(IClientLicenseStatusVisitor visitor) {
			visitor.clientLicensed();
		}
	};
	
	public abstract void accept(IClientLicenseStatusVisitor visitor);
	
	/**
	 * Any value other than 0 or 1 raises HintFactoryException.
	 */
	public static EClientLicenseStatus convert(int checkedOutLicenceStatus) throws HintFactoryException {

		// This will throw an ArrayIndexOutOfBounds exception on fail
		// which may cause the hint factory to fail so we will catch
		// the exception and throw it again as a HintFactoryException
		// as this will ensure the hint factory fails as expected.
		try {
			return EClientLicenseStatus.class.getEnumConstants()[checkedOutLicenceStatus];
		}
		catch(Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
	}
}
