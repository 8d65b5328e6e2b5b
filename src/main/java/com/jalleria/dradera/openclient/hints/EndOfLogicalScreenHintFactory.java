package com.jalleria.dradera.openclient.hints;

/**
 * Factory for end-of-logical-screen hints; the hint data is a single word read from the extractor.
 */
public class EndOfLogicalScreenHintFactory extends HintWithDataFactory {
	
	EndOfLogicalScreenHintFactory() {
        super(EHint.eEndOfLogicalScreen);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
            throws HintFactoryException {
        return new EndOfLogicalScreenHint(extractor.getWord());
    }
    
    /**
     * Creates a hint object of the type for this factory using the supplied
     * heterogeneous parameters.
     * 
     * @param params The (possibly empty) variable argument list needed by the 
     * hint's constructor; the first value in the list should be an Integer 
     * value.
     * 
     * @return A new {@link EndOfLogicalScreenHint} object.
     */
    @Override
	public IHint build(final Object... params)
			throws HintFactoryException {
    	
    	// Stays null only until one of the two branches below assigns it.
    	IHint hint = null;
		
		if ((params != null) && (params.length != 0)) {
			int i = 0;
			try {								
		        // Any failure, such as a ClassCastException for a non-Integer or a
		        // NullPointerException when unboxing a null first value, becomes a
		        // HintFactoryException; extra parameters are ignored.
		        hint = new EndOfLogicalScreenHint((Integer)params[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + 
						getHint() + " Hint");
			}
		} else {
			// A null or empty argument list yields a hint with default field values.
			hint = new EndOfLogicalScreenHint();
		}
		
		return hint;
	}

}
