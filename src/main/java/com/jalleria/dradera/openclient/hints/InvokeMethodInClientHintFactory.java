/*
 * Decodes an invoke-method-in-client hint from an element extractor in a fixed field order. The
 * order is: two words for the request and object ids, a byte for the paging record number, a
 * tagged property name, then a byte count followed by that many tagged parameter values. The
 * property name tag selects one of three encodings, and the id encoding widens from byte to word
 * at protocol 8.1.
 */
package com.jalleria.dradera.openclient.hints;

public class InvokeMethodInClientHintFactory extends HintWithDataFactory {

	InvokeMethodInClientHintFactory() {
		super(EHint.eInvokeMethodInClient);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor hintData)
			throws HintFactoryException {
		InvokeMethodInClientHint invokeMethodInClientHint = new InvokeMethodInClientHint();

		// The extractor reads sequentially, so these reads must follow the wire layout exactly.
		// Swapping any two of them shifts every later field.
		invokeMethodInClientHint.setRequestID(hintData.getWord());
		invokeMethodInClientHint.setObjectID(hintData.getWord());
		invokeMethodInClientHint.setPagingRecordNumber(hintData.getByte());
		
		EPropNameType propertyNameType = EPropNameType.convert(hintData.getByte());

		if( propertyNameType == EPropNameType.PROPERTY_EXTERNAL_ID ) {
			invokeMethodInClientHint.setIVisitablePropertyNameType(new LongPropertyName(hintData.getDoubleWord()));
		} else if(propertyNameType == EPropNameType.PROPERTY_EXTERNAL_NAME) {
			invokeMethodInClientHint.setIVisitablePropertyNameType(new StringPropertyName( hintData.getBString()));
		} else if (propertyNameType == EPropNameType.PROPERTY_DRADERA_ID ) {
			
			int propertyId = 0;
			
			if( hintData.getSessionInfo().isProtocolSupportedAtVersion(8, 1)) {
				// Wider protocol data-type in use.
				propertyId = hintData.getWord();
			} else {
				// Byte data-type in use on older protocol versions.
				propertyId = hintData.getByte();
			}
			
			BytePropertyName bytePropertyName = new BytePropertyName( EClientKernelProperties.convert(propertyId));
			// finally set this bytePropertyName
			invokeMethodInClientHint.setIVisitablePropertyNameType(bytePropertyName);
			
		} else {
			// An unrecognised name tag stops decoding here, and no hint is returned.
			throw new HintFactoryException( "Invalid EPropNameType value." );
		}
		
		InvokeMethodInputParamSet invokeMethodInputParamSet = new InvokeMethodInputParamSet();
		
		// A count of 0 skips the loop, and an empty parameter set is still attached to the hint.
		int numberOfParameters = hintData.getByte();
		
		for( int counter=0; counter<numberOfParameters; counter++ ) {
			InvokeMethodInputParam invokeMethodInputParam = null;
			IVisitablePropertyValueType propertyValue = null;
			
			// Each value tag is tested in an independent if. At most one branch matches, and only
			// that branch consumes payload bytes.
			EPropValueType propertyValueType = EPropValueType.convert(hintData.getByte());
			
            if (propertyValueType == EPropValueType.PROPERTY_VALUE_INT_1) {
                propertyValue = new BytePropertyValue(hintData.getByte());
            }

            if (propertyValueType == EPropValueType.PROPERTY_VALUE_INT_2) {
                propertyValue = new WordPropertyValue(hintData.getWord());
            }

            if (propertyValueType == EPropValueType.PROPERTY_VALUE_INT_4) {
                propertyValue = new DoubleWordPropertyValue(hintData.getDoubleWord());
            }

            if (propertyValueType == EPropValueType.PROPERTY_VALUE_RGB) {
                propertyValue = new RGBPropertyValue(hintData.getRGB());
            }

            // A 4-byte float is read with getDoubleWord and stored as DoubleWordPropertyValue, not
            // as a distinct float type.
            if (propertyValueType == EPropValueType.PROPERTY_VALUE_FLOAT_4) {
                propertyValue = new DoubleWordPropertyValue(hintData.getDoubleWord());
            }

            if (propertyValueType == EPropValueType.PROPERTY_VALUE_FLOAT_8) {
                propertyValue = new Float8PropertyValue(hintData.getFloat8());
            }

            if (propertyValueType == EPropValueType.PROPERTY_VALUE_STRING_1) {
                propertyValue = new BStringPropertyValue(hintData.getBString());
            }

            if (propertyValueType == EPropValueType.PROPERTY_VALUE_STRING_2) {
                propertyValue = new WStringPropertyValue(hintData.getWString());
            }

            invokeMethodInputParam = new InvokeMethodInputParam(propertyValue);
          
            // The set's add skips only a null wrapper. This wrapper is always newly created, so
            // each pass appends one entry, and the set ends with numberOfParameters entries.
            invokeMethodInputParamSet.add(invokeMethodInputParam);
		}		
		invokeMethodInClientHint.setInputParamSet(invokeMethodInputParamSet);
		return invokeMethodInClientHint;
	}

	
	@Override
	public IHint build(Object... data) throws HintFactoryException {
		
		// The call is accepted when data is null or empty, or when its first element is null. For
		// example, build() and build((Object) null) succeed, while build("x") throws.
		if (data != null && data.length != 0) {
			if (data[0] != null) {
				throw new HintFactoryException("Failed to build " + getHint() + " Hint");
			}
		} 	
		
		// The returned hint has all fields at their defaults: zero ids and paging number, with a
		// null name type and a null parameter set.
		return new InvokeMethodInClientHint();

	}
}
