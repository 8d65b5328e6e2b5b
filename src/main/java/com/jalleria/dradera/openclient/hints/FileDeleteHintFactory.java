/*
 * Builds FileDeleteHint from one BString read off the extractor, or from a String argument passed
 * to build.
 */
package com.jalleria.dradera.openclient.hints;

public class FileDeleteHintFactory extends HintWithDataFactory {

	FileDeleteHintFactory() {
		super(EHint.eFileDelete);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		return new FileDeleteHint(extractor.getBString());
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		if ((args == null) || (args.length == 0)) {
			return new FileDeleteHint();
		} else {
			int i = 0;
			IHint hint = null;
			try {
				// A single null argument still succeeds because null casts to String, giving a
				// null file name; a non-String throws ClassCastException, rethrown as
				// HintFactoryException.
				hint = new FileDeleteHint((String)args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}

}
