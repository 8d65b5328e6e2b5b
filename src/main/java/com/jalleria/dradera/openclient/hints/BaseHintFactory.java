/*
 * Shared base for hint factories that keeps the EHint a factory serves and hands a non-null
 * extractor on to the subclass's createHint.
 */
package com.jalleria.dradera.openclient.hints;

abstract class BaseHintFactory implements IHintFactory {

	EHint hint = null;

	BaseHintFactory(EHint hint)
	{
		this.hint = hint;
	}

	@Override
	public IHint buildHint(HintElementExtractor dataExtractor) throws HintFactoryException {
		// A null extractor is rejected here, so createHint never sees null.
		if ( null == dataExtractor )
			throw new NullHintFactoryException();
		

		return createHint(dataExtractor);
	}
	
	@Override
	public int getNumber()
	{
		return hint.getNumber();
	}
	
	@Override
	public EHint getHint(){
		return hint;
	}

	abstract protected IHint createHint(HintElementExtractor dataExtractor) throws HintFactoryException;

	
}
