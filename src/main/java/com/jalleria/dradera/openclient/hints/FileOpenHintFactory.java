/*
 * Builds FileOpenHint from the extractor or from an Integer and a String passed to build.
 */
package com.jalleria.dradera.openclient.hints;

public class FileOpenHintFactory extends HintWithDataFactory {

	FileOpenHintFactory() {
		super(EHint.eFileOpen);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		// Java evaluates arguments left to right, so the byte access mode is read before the file
		// name.
		return new FileOpenHint(extractor.getByte(), extractor.getBString());
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		if ((args == null) || (args.length == 0)) {
			return new FileOpenHint();
		} else {
			int i = 0;
			IHint hint = null;
			try {
				// Both arguments are needed: build(5) fails on args[1], and a null first argument
				// fails on unboxing; each is rethrown as HintFactoryException.
				hint = new FileOpenHint((Integer)args[i++], (String)args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}

}
