package com.jalleria.dradera.openclient.hints;

/**
 * Enum containing the different parameter types
 */
public enum EParamType
{
    /**
     * Order is the encoding: IN is 0, OUT is 1, INOUT is 2, because convert indexes the constants
     * array.
     */
    IN { public void accept(IParamTypeVisitor v) { v.in(); } }, 
    OUT { public void accept(IParamTypeVisitor v) { v.out(); } },
    INOUT { public void accept(IParamTypeVisitor v) { v.inout(); } };
    /**
     * Ensures the visitor pattern can happen
     * 
     * @param visitor the visitor to be used
     */
    public abstract void accept(IParamTypeVisitor visitor);
    
	/**
	 * Converts a byte into the equivalent EParamType
	 * @param bToConvert The byte representing the parameter type
	 * @return The equivalent parameter type
	 * @throws HintFactoryException If the byte has a value we don't recognise
	 */
	public static EParamType convert(int bToConvert) throws HintFactoryException {
		EParamType ret;
		try {
			// Any failure, including an index outside 0 to 2, is wrapped as HintFactoryException
			// carrying only the original message.
			ret = EParamType.class.getEnumConstants()[bToConvert];
		} catch (Exception e) {
			throw new HintFactoryException(e.getMessage());
		}
		return ret;
	}

}
