/*
 * Builds FileReadHint from one word read off the extractor, or from one Integer argument passed to
 * build.
 */
package com.jalleria.dradera.openclient.hints;

public class FileReadHintFactory extends HintWithDataFactory {

	FileReadHintFactory() {
		super(EHint.eFileRead);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		return new FileReadHint(extractor.getWord());
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		if ((args == null) || (args.length == 0)) {
			return new FileReadHint();
		} else {
			int i = 0;
			IHint hint = null;
			try {
				// A null or non-Integer first argument throws during the cast or unboxing and is
				// rethrown as HintFactoryException; extra arguments are ignored.
				hint = new FileReadHint((Integer)args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}
}
