/*
 * Builds DisableBackTabHint objects, either from one byte read off a hint element extractor or
 * from build arguments.
 */
package com.jalleria.dradera.openclient.hints;

public class DisableBackTabHintFactory extends HintWithDataFactory {
	
	DisableBackTabHintFactory(){
		super(EHint.eDisableBackTab);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {				
		return new DisableBackTabHint(extractor.getByte());
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		
		if(args == null || args.length == 0) {
			return new DisableBackTabHint();
		}
		else {		
			int i=0;
			IHint hint = null;
			
			try {
				// Only the first argument is read and any extra ones are ignored; a null or
				// non-Integer first value fails the cast or unboxing and is rethrown as
				// HintFactoryException.
				hint = new DisableBackTabHint(((Integer)args[i++]).intValue());
			}
			catch(Exception e) {
				throw new HintFactoryException("Failed to build " + getHint() + " Hint");
			}
			
			return hint;
		}
	}	
	
}
