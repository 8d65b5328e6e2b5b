/*
 * Hands out one shared FileCloseHint: createHint ignores the extractor, and build accepts only no
 * arguments or a null first argument, throwing HintFactoryException otherwise.
 */
package com.jalleria.dradera.openclient.hints;

public class FileCloseHintFactory extends HintWithoutDataFactory {

	FileCloseHintFactory() {
		super(EHint.eFileClose);
	}

	final static FileCloseHint HINT = new FileCloseHint();
	
	@Override
	protected IHint createHint(HintElementExtractor extractor)
			throws HintFactoryException {
		return HINT;
	}
	
	@Override
	public IHint build(Object... args) throws HintFactoryException {
		IHint hint = null;
		
		// Only args[0] is checked, so build(null, "x") still returns HINT.
		if ((args == null) || (args.length == 0) || (args[0] == null)) {
			hint = HINT;
		} else {
			throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
		}
		return hint;
	}

}
