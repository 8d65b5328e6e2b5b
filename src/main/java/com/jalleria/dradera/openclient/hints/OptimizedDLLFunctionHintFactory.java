/*
 * Parses an optimized DLL function hint from the extractor in a fixed order and rejects malformed
 * input. Alternatively, build makes the hint directly from a name and a ParamDefinitions list.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class OptimizedDLLFunctionHintFactory extends HintWithDataFactory {
	public static final String LENGTH_MISMATCH = "Parameter length and Types length mismatch";
	public static final String INVALID_TYPES = "Only one type string is supported";
	public static final String INVALID_DLLFUNCTION_TYPE = "The DDL Function definition is not of type IN";
	public static final String OUT_PARAM_CURR_LENGTH_ = "Out param must have zero current length";

	OptimizedDLLFunctionHintFactory() {
		super(EHint.eOptimizedDLLFunction);
	}
	

	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
		int numArgs = extractor.getByte();
		int numTypeStrings = extractor.getByte();
		if (numTypeStrings != 1) {
			throw new HintFactoryException(INVALID_TYPES);
		}
		int numTypes = extractor.getByte();
		// Both counts include the function name as their first entry. For example, a name plus two
		// parameters sends 3 and 3.
		if (numArgs != numTypes) {
			throw new HintFactoryException(LENGTH_MISMATCH);
		}
		// The first entry in the array is the EParamType of the DLL Function definition
		// Take this off the number of param definitions
		EParamType nameType = EParamType.convert((extractor.getByte() - 1));
		if (!nameType.equals(EParamType.IN)) {
			throw new HintFactoryException(INVALID_DLLFUNCTION_TYPE);
		}
		int numParameters = (numArgs - 1);
		// Create a list of parameter types
		ArrayList<EParamType> typeDefs = new ArrayList<EParamType>();
        // Starts at 1 because the name's type byte has already been read. With numTypes 3, this
        // reads two type bytes, so typeDefs has one entry per parameter and typeDefs.get(i) below
        // stays in range.
        for(int i = 1; i < numTypes; i++) {
        	EParamType paramType = EParamType.convert((extractor.getByte() - 1));
        	typeDefs.add(paramType);
        }
		// The word before the function name is read and discarded. It must still be consumed so
		// that the name string is read from the right position.
		extractor.getWord();
		String dllFunctionDefinition = extractor.getWString();
		// foreach parameter in numParameters get type, length and value
		ParamDefinitions paramDefinitions = new ParamDefinitions();
		for(int i = 0; i < numParameters; i++) {
			EParamType paramType = typeDefs.get(i);
			// Each parameter arrives as a word holding its maximum return length, followed by a
			// wide string holding its current value, in that order.
			int maxReturnLength = extractor.getWord();
			String paramValue = extractor.getWString();
			// An OUT parameter must arrive with an empty value; any content fails the whole hint.
			if (paramType.equals(EParamType.OUT) && paramValue.length() != 0) {
				throw new HintFactoryException(OUT_PARAM_CURR_LENGTH_);
			}
			// An INOUT parameter with no stated maximum falls back to the length of its current
			// value. For example, a value of abc with a length of 0 gives 3.
			if (paramType.equals(EParamType.INOUT) && maxReturnLength == 0) {
				maxReturnLength = paramValue.length();
			}
			ParamDefinition paramDef = new ParamDefinition(paramType, maxReturnLength, paramValue);
			paramDefinitions.add(paramDef);
		}
		
		return new OptimizedDLLFunctionHint(dllFunctionDefinition, paramDefinitions);
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		if (args == null || args.length == 0) {
			return new OptimizedDLLFunctionHint();
		}

		int i = 0;
		IHint hint = null;
		try {
			// The array must hold a String and then a ParamDefinitions list. Unlike the extractor
			// path, this path does not check parameter types or lengths.
			hint = new OptimizedDLLFunctionHint( (String)args[i++],
					(ParamDefinitions)args[i++] );
		} catch(Exception e) {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}
	

}
