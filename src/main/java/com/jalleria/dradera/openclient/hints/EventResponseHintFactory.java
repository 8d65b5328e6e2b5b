/*
 * Decodes an EventResponseHint from a HintElementExtractor and also builds empty instances on
 * request. createHintFromExtractor reads, in stream order, the request ID, a type-tagged return
 * code, a one-byte count of output parameters, and that many type-tagged values, collecting them
 * in an EventResponseOutputParameters list. Unlike the data-carrying factories, build accepts no
 * data. It returns a fresh empty hint for no arguments or a null first argument and throws
 * otherwise, so populated hints come only from the extractor.
 */
package com.jalleria.dradera.openclient.hints;

public class EventResponseHintFactory extends HintWithDataFactory {

	EventResponseHintFactory() {
		super(EHint.eEventResponse);
	}

	/**
	 * Creates a {@link EventResponseHint} hint object.
	 */
	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor)
			throws HintFactoryException {

		EventResponseHint eventResponseHint = new EventResponseHint();
		
		eventResponseHint.setRequestID(extractor.getWord());
		
		IVisitablePropertyValueType eventReturnCode = null;
		// The type byte picks the reader: INT_1 reads a byte, INT_2 a word, INT_4 and FLOAT_4 a
		// double word, and RGB, FLOAT_8 and the two string types use their own readers; an
		// unmatched type leaves the return code null and reads no value.
		EPropValueType returnCodeType = EPropValueType.convert(extractor.getByte());
		
		if (returnCodeType == EPropValueType.PROPERTY_VALUE_INT_1) {
			eventReturnCode = new BytePropertyValue(extractor.getByte());
		}

		if (returnCodeType == EPropValueType.PROPERTY_VALUE_INT_2) {
			eventReturnCode = new WordPropertyValue(extractor.getWord());
		}

		if (returnCodeType == EPropValueType.PROPERTY_VALUE_INT_4) {
			eventReturnCode = new DoubleWordPropertyValue(extractor.getDoubleWord());
		}

		if (returnCodeType == EPropValueType.PROPERTY_VALUE_RGB) {
			eventReturnCode = new RGBPropertyValue(extractor.getRGB());
		}

		if (returnCodeType == EPropValueType.PROPERTY_VALUE_FLOAT_4) {
			eventReturnCode = new DoubleWordPropertyValue(extractor.getDoubleWord());
		}

		if (returnCodeType == EPropValueType.PROPERTY_VALUE_FLOAT_8) {
			eventReturnCode = new Float8PropertyValue(extractor.getFloat8());
		}			

		if (returnCodeType == EPropValueType.PROPERTY_VALUE_STRING_1) {
			eventReturnCode = new BStringPropertyValue(extractor.getBString());
		}
		
		if (returnCodeType == EPropValueType.PROPERTY_VALUE_STRING_2) {
			eventReturnCode = new WStringPropertyValue(extractor.getWString());
		}
		
		eventResponseHint.setEventReturnCode(eventReturnCode);
		
		// A count of 0 still sets an empty, non-null list on the hint.
		int numOfOutParam = extractor.getByte();
			
		EventResponseOutputParameters outputParametersSet = new EventResponseOutputParameters();
		
		for(int i=0; i<numOfOutParam; i++) {
			IVisitablePropertyValueType outParam = null;			
			EPropValueType outParamType = EPropValueType.convert(extractor.getByte());
			
			if (outParamType == EPropValueType.PROPERTY_VALUE_INT_1) {
				outParam = new BytePropertyValue(extractor.getByte());
			}

			if (outParamType == EPropValueType.PROPERTY_VALUE_INT_2) {
				outParam = new WordPropertyValue(extractor.getWord());
			}

			if (outParamType == EPropValueType.PROPERTY_VALUE_INT_4) {
				outParam = new DoubleWordPropertyValue(extractor.getDoubleWord());
			}

			if (outParamType == EPropValueType.PROPERTY_VALUE_RGB) {
				outParam = new RGBPropertyValue(extractor.getRGB());
			}

			if (outParamType == EPropValueType.PROPERTY_VALUE_FLOAT_4) {
				outParam = new DoubleWordPropertyValue(extractor.getDoubleWord());
			}

			if (outParamType == EPropValueType.PROPERTY_VALUE_FLOAT_8) {
				outParam = new Float8PropertyValue(extractor.getFloat8());
			}			

			if (outParamType == EPropValueType.PROPERTY_VALUE_STRING_1) {
				outParam = new BStringPropertyValue(extractor.getBString());
			}
			
			if (outParamType == EPropValueType.PROPERTY_VALUE_STRING_2) {
				outParam = new WStringPropertyValue(extractor.getWString());
			}
			
			// An unmatched type gives a wrapper around null rather than null itself, so the null
			// filter in the list's add does not drop it and the entry keeps its position.
			EventResponseOutputParameter parameterObj = new EventResponseOutputParameter(outParam);
			outputParametersSet.add(parameterObj);			
		}
		
		eventResponseHint.setOutputParametersSet(outputParametersSet);
				
		return eventResponseHint;
	}


	/**
	 * Creates a hint object of the type for this factory.
	 * 
	 * @param params The variable argument list; it must be empty or have a 
	 * {@code null} first value.
	 * 
	 * @return A new {@link EventResponseHint} object.	 
	 * @throws HintFactoryException if a non-null first parameter is supplied
	 */
	@Override
	public IHint build(final Object... params) throws HintFactoryException {
		
		// Each call returns a new empty instance that the caller fills through the setters; until
		// then the request ID is 0 and both other fields are null.
		if ((params == null) || (params.length == 0)) {
			return new EventResponseHint();
		} else {
			if ((params != null) && (params.length != 0) && 
					(params[0] == null)) {
				return new EventResponseHint();
			} else {
				throw new HintFactoryException("Failed to build " + 
						getHint() + " Hint");
			}
		}
	}
}
