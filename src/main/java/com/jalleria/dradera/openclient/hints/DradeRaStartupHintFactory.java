/*
 * Builds the startup hint that carries three integers, either from three bytes read off the
 * extractor or from a caller's argument array. A null or empty array gives a hint whose fields all
 * stay zero.
 */
package com.jalleria.dradera.openclient.hints;

public class DradeRaStartupHintFactory extends HintWithDataFactory {

	DradeRaStartupHintFactory() {
		super(EHint.eDradeRaStartup);
	}
	
	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
		// Java evaluates arguments left to right, so the first byte becomes the line count, the
		// second the column count and the third the hint version.
		return new DradeRaStartupHint(extractor.getByte(), extractor.getByte(), extractor.getByte());
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		if(args == null || args.length == 0) {
			return new DradeRaStartupHint();
		}
		int i = 0;
		IHint hint = null;
		try {
			// The array must hold three Integers in the same order. A wrong type, a null element
			// or fewer than three elements is caught and rethrown as HintFactoryException.
			hint = new DradeRaStartupHint((Integer)args[i++], (Integer)args[i++], (Integer)args[i++]);
		} catch(Exception e) {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}
	

}
