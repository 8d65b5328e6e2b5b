/*
 * Builds GenericTextDisplayHint from one BString read off the extractor, or from a String argument
 * passed to build.
 */
package com.jalleria.dradera.openclient.hints;

public class GenericTextDisplayHintFactory extends HintWithDataFactory {

	GenericTextDisplayHintFactory() {
		super(EHint.eGenericTextDisplay);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		return new GenericTextDisplayHint(extractor.getBString());
	}
	
	@Override
	public IHint build(Object... args) throws HintFactoryException {
		if ((args == null) || (args.length == 0)) {
			return new GenericTextDisplayHint();
		} else {
			int i = 0;
			IHint hint = null;
			try {
				// A null argument casts without error and gives null text; a non-String fails the
				// cast and is rethrown as HintFactoryException.
				hint = new GenericTextDisplayHint((String)args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}

}
