/*
 * Base for factories of hints with a payload: createHint refuses a zero-length extractor, lets the
 * subclass parse it, rejects leftover bytes, then traces the hint.
 */
package com.jalleria.dradera.openclient.hints;

abstract class HintWithDataFactory extends BaseHintFactory {
	static final String ZERO_BYTES_MESSAGE = "Unable to create hint from 0 bytes";

	public HintWithDataFactory(EHint hint) {
		super(hint);
	}

	@Override
	protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException {
		if(extractor.getLength()==0) {
			throw new HintFactoryException(this,ZERO_BYTES_MESSAGE);
		}
		IHint hint = createHintFromExtractor(extractor);
		// Trailing unread bytes count as a malformed hint.
		extractor.throwExceptionIfNotEmpty();
		HintMonitor.info(hint);
		return hint; 
	}

	protected abstract IHint createHintFromExtractor(HintElementExtractor extractor) 
			throws HintFactoryException;

}
