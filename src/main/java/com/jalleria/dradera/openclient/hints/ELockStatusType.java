/*
 * Gives the two lock states and their visitor methods; convert selects by declaration position, 0
 * for OUT_OF_LOCK and 1 for LOCK_PLACED, wrapping any failure in HintFactoryException.
 */
package com.jalleria.dradera.openclient.hints;

public enum ELockStatusType {
	OUT_OF_LOCK {
		public void accept(ILockStatusTypeVisitor visitor) {
			visitor.outOfLock();
		}
	},
	LOCK_PLACED {
		public void accept(ILockStatusTypeVisitor visitor) {
			visitor.lockPlaced();
		}
	};
	
	public abstract void accept(ILockStatusTypeVisitor visitor);

	public static ELockStatusType convert(int value) throws HintFactoryException {
		try {
			return ELockStatusType.class.getEnumConstants()[value];
		} catch ( Exception e ) {
			throw new HintFactoryException(e.getMessage());
		} 
	}
}
