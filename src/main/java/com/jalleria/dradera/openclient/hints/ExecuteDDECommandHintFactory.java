package com.jalleria.dradera.openclient.hints;

/**
 * Factory that reads the DDE fields in the order service, topic, command.
 */
public class ExecuteDDECommandHintFactory extends HintWithDataFactory {
	
	ExecuteDDECommandHintFactory() {
        super(EHint.eExecuteDDECommand);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
            throws HintFactoryException {
    	// Java evaluates arguments left to right, which keeps these reads in wire order: two
    	// BStrings and then one WString.
    	ExecuteDDECommandHint hint = new ExecuteDDECommandHint(
    										extractor.getBString(), 	// serviceName
    										extractor.getBString(),		// topicName 
    										extractor.getWString());	// commandStirng
        return hint;
    }
    
	/**
	 * Creates a hint object of the type for this factory using the supplied
	 * heterogeneous parameters.
	 * 
	 * @param params The (possibly empty) variable argument list needed by the 
	 * hint's constructor; the values should be the service name, topic name 
	 * and command string, as String values.
	 * 
	 * @return A new {@link ExecuteDDECommandHint} object.	 
	 */
	@Override
	public IHint build(final Object... params) throws HintFactoryException {
		
		IHint hint = null;
		
		if ((params != null) && (params.length != 0)) {
			int i = 0;
			try {								
		        // Fewer than three values makes the array index throw, and a non-String value
		        // makes the cast throw; both are reported as HintFactoryException.
		        hint = new ExecuteDDECommandHint((String)params[i++],
		        							(String)params[i++], (String)params[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + 
						getHint() + " Hint");
			}
		} else {
			// A null or empty list gives a hint with all three strings null.
			hint = new ExecuteDDECommandHint();
		}
		
		return hint;
	}

}
