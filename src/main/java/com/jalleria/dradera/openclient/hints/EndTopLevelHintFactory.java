package com.jalleria.dradera.openclient.hints;

/**
 * Factory for end-top-level hints; the hint data is a single word holding the logical screen
 * number.
 */
public class EndTopLevelHintFactory extends HintWithDataFactory {
	
	EndTopLevelHintFactory() {
        super(EHint.eEndTopLevel);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
            throws HintFactoryException {
        return new EndTopLevelHint(extractor.getWord());
    }
    
    /**
     * Creates a hint object of the type for this factory using the supplied
     * heterogeneous parameters.
     * 
     * @param params The (possibly empty) variable argument list needed by the 
     * hint's constructor; the first value in the list should be an Integer 
     * value.
     * 
     * @return A new {@link EndTopLevelHint} object.
     */
    @Override
	public IHint build(final Object... params)
			throws HintFactoryException {
    	
    	IHint hint = null;
		
		if ((params != null) && (params.length != 0)) {
			int i = 0;
			try {								
		        // A non-Integer or null first value makes the cast or unboxing throw, which is
		        // rethrown as HintFactoryException; any further values are ignored.
		        hint = new EndTopLevelHint((Integer)params[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + 
						getHint() + " Hint");
			}
		} else {
			// A null or empty argument list gives lsNum 0.
			hint = new EndTopLevelHint();
		}
		
		return hint;
	}

}
