/*
 * Builds flush hints that carry one boolean, read by the extractor from a byte and passed through
 * build. When no arguments are given, the hint's flag defaults to false.
 */
package com.jalleria.dradera.openclient.hints;

public class OutputStreamFlushedHintFactory extends HintWithDataFactory {

	OutputStreamFlushedHintFactory() {
		super(EHint.eOutputStreamFlushed);
	}
	
	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
		return build(extractor.getBooleanFromByte());
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		if(args == null || args.length == 0) {
			return new OutputStreamFlushedHint();
		}
		int i = 0;
		IHint hint = null;
		try {
			// A non-Boolean first element is rethrown as HintFactoryException. So is a null one,
			// because unboxing it fails.
			hint = new OutputStreamFlushedHint((Boolean)args[i++]);
		} catch(Exception e) {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}
	

}
