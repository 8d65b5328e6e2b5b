/*
 * Builds a FailureToMoveToFieldHint either from one byte string read off the extractor or from a
 * String passed as the first build argument.
 */
package com.jalleria.dradera.openclient.hints;

public class FailureToMoveToFieldHintFactory extends HintWithDataFactory {

    FailureToMoveToFieldHintFactory() {
        super(EHint.eFailureToMoveToField);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {
        return new FailureToMoveToFieldHint(extractor.getBString());
    }

	@Override
	public IHint build(Object... args) throws HintFactoryException {		
		if ((args != null) && (args.length != 0)) {
	        int i = 0;
			IHint hint = null;
	        try {
			// A first argument that is not a String fails the cast and is reported as a
			// HintFactoryException. No arguments gives a hint with a null message.
			String hintData = (String) args[i++];
			hint = new FailureToMoveToFieldHint(hintData);
	        } catch (Exception e) {
	            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
	        }
			return hint;
		}
		return new FailureToMoveToFieldHint();
	}
}
