/*
 * Base for hints without a payload: buildHint rejects a null extractor and any nonzero length,
 * then builds the hint via createHint and traces it.
 */
package com.jalleria.dradera.openclient.hints;

abstract class HintWithoutDataFactory extends BaseHintFactory {
	static final String ERR_MESSAGE = "Expected 0 bytes for hint creation";

	public HintWithoutDataFactory(EHint hint) {
		super(hint);
	}

	@Override
	public IHint buildHint(HintElementExtractor extractor)
			throws HintFactoryException  {
		IHint hint;
		if(extractor==null) {
			throw new NullHintFactoryException(); 
		}
		// Even one byte makes the hint invalid.
		if(extractor.getLength()!=0) {
			throw new HintFactoryException(ERR_MESSAGE);
		} else {
			hint = createHint(extractor);
		}
		HintMonitor.info(hint);
		return hint; 
	}

}
