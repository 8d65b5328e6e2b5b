/*
 * Builds an EventDefinitionHint either by reading it field by field from a HintElementExtractor or
 * from caller-supplied arguments. createHintFromExtractor reads the object ID and an event count.
 * For each event it then reads an object ID, an identifier tagged as numeric or string, a handling
 * type and, for RETURN_DEFAULTS only, a typed default return code. Every value is consumed in
 * stream order, so the reads must stay in this sequence. build casts its arguments into the
 * constructor and turns any failure into a HintFactoryException.
 */
package com.jalleria.dradera.openclient.hints;

public class EventDefinitionHintFactory extends HintWithDataFactory {

	EventDefinitionHintFactory() {
		super(EHint.eEventDefinition);
	}

	/**
	 * Creates a {@link EventDefinitionHint} hint object.
	 * @param extractor Hint element extractor.
	 */
	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor)
			throws HintFactoryException {

		int objectID = extractor.getWord();
		// The count drives the loop; with 0 the hint gets an empty EventsCollection and no further
		// bytes are read for events.
		int totalNumEvents = extractor.getWord();
		
		EventsCollection eventsCollection = new EventsCollection();		
		
		for(int i=0; i < totalNumEvents; i++) {
			EventInformation eventInfo = new EventInformation();	
			eventInfo.setEventObjectID(extractor.getWord());
			
			EPropNameType propNameType = EPropNameType
					.convert(extractor.getByte());

			// Only the external ID and external name kinds are accepted; any other tag throws,
			// discarding every event already read for this hint.
			if (propNameType == EPropNameType.PROPERTY_EXTERNAL_ID) {
				eventInfo.setEventIdentifier(new LongPropertyName(extractor
						.getDoubleWord()));
			} else if (propNameType == EPropNameType.PROPERTY_EXTERNAL_NAME) {
				eventInfo.setEventIdentifier(new StringPropertyName(extractor
						.getBString()));
			} else {
				throw new HintFactoryException("Invalid EPropNameType value.");
			}

			EEventHandlingType eventHandlingType = EEventHandlingType
					.convert(extractor.getByte());
			eventInfo.setEventHandlingType(eventHandlingType);
			if(eventHandlingType.equals(EEventHandlingType.RETURN_DEFAULTS)) {
				IVisitablePropertyValueType defaultReturnCode = null;
				
				// One type byte selects how the default value is read; a type matching none of the
				// checks leaves defaultReturnCode null and reads nothing further for it.
				EPropValueType m_nType = EPropValueType.convert(extractor.getByte());
				if (m_nType == EPropValueType.PROPERTY_VALUE_INT_1 ) {
					defaultReturnCode = new BytePropertyValue(extractor.getByte());
				}
				
				if (m_nType == EPropValueType.PROPERTY_VALUE_INT_2 ) {
					defaultReturnCode = new WordPropertyValue(extractor.getWord());
				}
				
				if (m_nType == EPropValueType.PROPERTY_VALUE_INT_4 ) {
					defaultReturnCode = new DoubleWordPropertyValue(extractor.getDoubleWord());
				}
				
				if (m_nType == EPropValueType.PROPERTY_VALUE_RGB ) {
					defaultReturnCode = new RGBPropertyValue(extractor.getRGB());
				}
				
				if (m_nType == EPropValueType.PROPERTY_VALUE_FLOAT_4 ) {
					defaultReturnCode = new DoubleWordPropertyValue(extractor.getDoubleWord());
				}

				if (m_nType == EPropValueType.PROPERTY_VALUE_FLOAT_8 ) {
					defaultReturnCode = new Float8PropertyValue(extractor.getFloat8());
				}

				if (m_nType == EPropValueType.PROPERTY_VALUE_STRING_1 ) {
					defaultReturnCode = new BStringPropertyValue(extractor.getBString());
				}

				if (m_nType == EPropValueType.PROPERTY_VALUE_STRING_2 ) {
					defaultReturnCode = new WStringPropertyValue(extractor.getWString());
				}
				eventInfo.setDefaultReturnCode(defaultReturnCode);
			}
			 
			eventsCollection.add(eventInfo);
		} 
		
		return new EventDefinitionHint(objectID, eventsCollection);
	}

	/**
	 * Creates a hint object of the type for this factory using the supplied
	 * heterogeneous parameters.
	 * 
	 * @param params The (possibly empty) variable argument list needed by the 
	 * hint's constructor; the first value in the list should be an Integer 
	 * value and the second an {@link EventsCollection}.
	 * 
	 * @return A new {@link EventDefinitionHint} object.	 
	 */
	@Override
	public IHint build(final Object... params) throws HintFactoryException {
		
		IHint hint = null;
		
		if ((params != null) && (params.length != 0)) {
			int i = 0;
			try {								
		        // With one argument the second index is out of range, and a wrong type fails its
		        // cast; either exception becomes a HintFactoryException.
		        hint = new EventDefinitionHint((Integer)params[i++], (EventsCollection)params[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + 
						getHint() + " Hint");
			}
		} else {
			hint = new EventDefinitionHint();
		}
		
		return hint;
	}
}
