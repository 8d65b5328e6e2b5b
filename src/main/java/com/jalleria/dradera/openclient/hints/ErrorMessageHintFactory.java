package com.jalleria.dradera.openclient.hints;

/**
 * Factory for error-message hints; the data is read as a single WString.
 */
public class ErrorMessageHintFactory extends HintWithDataFactory {
	
	ErrorMessageHintFactory() {
        super(EHint.eErrorMessage);
    }

    
    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
            throws HintFactoryException {
        return new ErrorMessageHint(extractor.getWString());
    }
    
    /**
     * Creates a hint object of the type for this factory using the supplied
     * heterogeneous parameters.
     * 
     * @param params The (possibly empty) variable argument list needed by the 
     * hint's constructor; the first value in the list should be a String value.
     * 
     * @return A new {@link ErrorMessageHint} object.	 
     */
    @Override
	public IHint build(final Object... params) throws HintFactoryException {
		
    	IHint hint = null;
		
		if ((params != null) && (params.length != 0)) {
			int i = 0;
			try {								
		        // A non-String first value throws ClassCastException, which is rethrown as
		        // HintFactoryException; a null first value is accepted and gives a null message.
		        hint = new ErrorMessageHint((String)params[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + 
						getHint() + " Hint");
			}
		} else {
			// A null or empty list gives a hint whose message is null.
			hint = new ErrorMessageHint();
		}
		
		return hint;
	}

}
