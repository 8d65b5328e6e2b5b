package com.jalleria.dradera.openclient.hints;

/**
 * A factory class used for creating an {@link EnterExpandedModeHint} hints.
 */
public class EnterExpandedModeHintFactory extends HintWithoutDataFactory {
	
	EnterExpandedModeHintFactory() {
		super(EHint.eEnterExpandedMode);
	}
	
    /**
     * Safe to share only because the hint holds no mutable state.
     */
    static final EnterExpandedModeHint EXPANDED_MODE = new EnterExpandedModeHint();

	/**
	 * Returns the shared {@link EnterExpandedModeHint} object.
	 */
	@Override
	protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException {
		return EXPANDED_MODE;
	}
	
	/**
	 * Returns the shared hint object of the type for this factory.
	 * 
	 * @param params The variable argument list; it must be empty or have a 
	 * {@code null} first value, as this hint carries no data.
	 * 
	 * @return The shared {@link EnterExpandedModeHint} object.
	 * @throws HintFactoryException if a non-null first parameter is supplied
	 */
	@Override
	public IHint build(final Object... params) throws HintFactoryException {
		
		// A non-null first parameter is an error, because this hint takes no data.
		if ((params == null) || (params.length == 0) || 
				(params[0] == null)) {
			return EXPANDED_MODE;
		} else {
			throw new HintFactoryException("Failed to build " + 
					getHint() + " Hint");
		}
	}
}
