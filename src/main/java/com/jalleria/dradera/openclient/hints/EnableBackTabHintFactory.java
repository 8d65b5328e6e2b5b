/*
 * Builds EnableBackTabHint instances either from a hint element extractor, reading one byte as the
 * field number, or from build arguments, where the first argument must be an Integer.
 */
package com.jalleria.dradera.openclient.hints;

public class EnableBackTabHintFactory extends HintWithDataFactory {
	EnableBackTabHintFactory() {
		super(EHint.eEnableBackTab);
	}

	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor)
			throws HintFactoryException {
		return new EnableBackTabHint(extractor.getByte());
	}

	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		// With no arguments, the hint keeps the default field number of 0.
		if (args == null || args.length == 0) {
			return new EnableBackTabHint();
		}
		int i = 0;
		IHint hint = null;
		try {
			hint = new EnableBackTabHint(((Integer)args[i++]).intValue());
		} catch (Exception e) {
			// A non-Integer first argument, such as a String, fails the cast and ends as this
			// HintFactoryException. Any arguments after the first are ignored.
			throw new HintFactoryException("Failed to build " + getHint() + " Hint"); 
		}
		return hint;
	}
}
