package com.jalleria.dradera.openclient.hints;

/**
 * Enum containing the different modes for odl table widgets
 */
public enum EMode
{
    /**
     * Declaration order is the wire encoding: convert maps value n to the n-th constant, so
     * NO_MODE is 0 and INSERT_MODE is 5. Reordering or inserting constants changes how existing
     * values decode.
     */
    NO_MODE { public void accept(IModeVisitor v) { v.noMode(); } }, 
    ADD_MODE { public void accept(IModeVisitor v) { v.addMode(); } },
    CHANGE_MODE { public void accept(IModeVisitor v) { v.changeMode(); } }, 
    DELETE_MODE { public void accept(IModeVisitor v) { v.deleteMode(); } }, 
    LOOKUP_MODE { public void accept(IModeVisitor v) { v.lookupMode(); } }, 
    INSERT_MODE { public void accept(IModeVisitor v) { v.insertMode(); } };
    /**
     * Ensures the visitor pattern can happen
     * 
     * @param visitor the visitor to be used
     */
    public abstract void accept(IModeVisitor visitor);
    
	/**
	 * Converts a byte into the equivalent mode
	 * @param bToConvert The byte representing the mode
	 * @return The equivalent mode
	 * @throws HintFactoryException If the byte has a value we don't recognise
	 */
	public static EMode convert(final int bToConvert) throws HintFactoryException {
		EMode ret;
		try {
			// A negative value or one of 6 or more throws ArrayIndexOutOfBoundsException, which is
			// rethrown as HintFactoryException with the bad index in the message.
			ret = EMode.class.getEnumConstants()[bToConvert];
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new HintFactoryException("Bad value for creating mode " + e.getMessage());
		}
		return ret;
	}
}
