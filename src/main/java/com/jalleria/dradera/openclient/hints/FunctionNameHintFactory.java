/*
 * Builds FunctionNameHint from the extractor, or from a name, a title and a Boolean flag passed to
 * build.
 */
package com.jalleria.dradera.openclient.hints;

public class FunctionNameHintFactory extends HintWithDataFactory {

	FunctionNameHintFactory() {
		super(EHint.eFunctionName);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		// Arguments are evaluated left to right, so the reads run name, then title, then one byte
		// turned into the global flag.
		return new FunctionNameHint(extractor.getBString(), extractor.getBString(), extractor.getBooleanFromByte());
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		if ((args == null) || (args.length == 0)) {
			return new FunctionNameHint();
		} else {
			int i = 0;
			IHint hint = null;
			try {
				// Needs three arguments in the order String, String, Boolean; too few arguments, a
				// wrong type or a null Boolean raises an exception that becomes
				// HintFactoryException.
				hint = new FunctionNameHint((String)args[i++], (String)args[i++], (Boolean)args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}

}
