/*
 * Builds multi-state query hints from a string read with getBString followed by a byte. The
 * extractor values are routed through build, so both paths share the same casting and error
 * handling.
 */
package com.jalleria.dradera.openclient.hints;

public class MultiStateQueryHintFactory extends HintWithDataFactory {

	MultiStateQueryHintFactory() {
		super(EHint.eMultiStateQuery);
	}
	
	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
		return build(extractor.getBString(), extractor.getByte());
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		if(args == null || args.length == 0) {
			return new MultiStateQueryHint();
		}
		int i = 0;
		IHint hint = null;
		try {
			// The array must hold a String and then an Integer. A failed cast, a null count or a
			// missing element becomes HintFactoryException.
			hint = new MultiStateQueryHint((String)args[i++], (Integer)args[i++]);
		} catch(Exception e) {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}
	

}
