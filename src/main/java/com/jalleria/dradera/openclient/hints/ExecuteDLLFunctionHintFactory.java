/*
 * Builds ExecuteDLLFunctionHint objects in one of two ways: by reading a parameter list from the
 * hint stream, or by making an empty hint from build arguments. Parsed parameters keep the order
 * in which they appear in the stream.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class ExecuteDLLFunctionHintFactory extends HintWithDataFactory {

    ExecuteDLLFunctionHintFactory() {
        super(EHint.eExecuteDLLFunction);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {
        // The parameters string fields will be wide strings.
        int numParameter = extractor.getByte();
        ArrayList<String> parameterList = new ArrayList<String>();
        for (int i = 0; i < numParameter; i++) {
            parameterList.add(extractor.getWString());
        }
        ExecuteDLLFunctionHint executeDLLFunctionHint = new ExecuteDLLFunctionHint();
        executeDLLFunctionHint.addAll(parameterList);
        return executeDLLFunctionHint;
    }

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		// Only a call with no arguments, or with a null first argument, succeeds; any non-null
		// first argument throws.
		if ((args != null) && (args.length != 0)) {
			if(args[0] != null) {
				throw new HintFactoryException("Failed to build " + getHint() + " Hint");
			}
		}		
		return new ExecuteDLLFunctionHint();
	}
}
