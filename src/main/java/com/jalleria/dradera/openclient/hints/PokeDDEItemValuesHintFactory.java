/*
 * Reads a DDE poke request in order: service and topic strings, a word item count, then that many
 * name/value pairs. The result is passed through build to make the hint.
 */
package com.jalleria.dradera.openclient.hints;

public class PokeDDEItemValuesHintFactory extends HintWithDataFactory {

	PokeDDEItemValuesHintFactory() {
		super(EHint.ePokeDDEItemValues);
	}
	
	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
		String serviceName = extractor.getBString();
		String topicName = extractor.getBString();
		
		int numberOfItems = extractor.getWord();
		DDEItemValues ddeItemValues = new DDEItemValues();
		// The count read above decides how many pairs are consumed. A count of zero reads no pairs
		// and leaves the list empty.
		for(int i=0;i<numberOfItems;i++) {
			// The item name is read with getBString before its value is read with getWString;
			// swapping them would misalign the stream.
			DDEItemValue ddeItemValue = new DDEItemValue(
					extractor.getBString(), 
					extractor.getWString());
			ddeItemValues.add(ddeItemValue);
		}
		
		return build(serviceName, topicName, numberOfItems, ddeItemValues);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		if(args == null || args.length == 0) {
			return new PokeDDEItemValuesHint();
		}
		int i = 0;
		IHint hint = null;
		try {
			// The array must hold String, String, Integer and DDEItemValues. The hint constructor
			// replaces a null list with an empty one.
			hint = new PokeDDEItemValuesHint((String)args[i++], (String)args[i++], (Integer)args[i++], (DDEItemValues)args[i++]);
		} catch(Exception e) {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}
	

}
