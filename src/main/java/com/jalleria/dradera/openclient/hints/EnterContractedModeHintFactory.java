package com.jalleria.dradera.openclient.hints;

/**
 * Factory that never allocates: every call returns the same shared hint.
 */
public class EnterContractedModeHintFactory extends HintWithoutDataFactory {

	EnterContractedModeHintFactory() {
		super(EHint.eEnterContractedMode);
	}
	
    /**
     * Shared across all callers, which works only because this hint carries no state.
     */
    static final EnterContractedModeHint HINT = new EnterContractedModeHint();
		
	/**
	 * Returns the shared {@link EnterContractedModeHint} object.
	 */
	@Override
	protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException {
		return HINT;
	}
	
	/**
	 * Returns the shared hint object of the type for this factory.
	 * 
	 * @param params The variable argument list; it must be empty or have a 
	 * {@code null} first value, as this hint carries no data.
	 * 
	 * @return The shared {@link EnterContractedModeHint} object.
	 * @throws HintFactoryException if a non-null first parameter is supplied
	 */
	@Override
	public IHint build(final Object... params) throws HintFactoryException {
		
		// A null first value counts as no data, so build(null) and build() both succeed; any
		// non-null value is rejected.
		if ((params == null) || (params.length == 0) || 
				(params[0] == null)) {
			return HINT;
		} else {
			throw new HintFactoryException("Failed to build " + 
					getHint() + " Hint");
		}
	}
}
