/*
 * Turns a field-visit-order record into a FieldVisitOrderHint, either by parsing it from a
 * HintElementExtractor or by wrapping a FieldVisitItems passed to build.
 */
package com.jalleria.dradera.openclient.hints;

public class FieldVisitOrderHintFactory extends HintWithDataFactory {

	FieldVisitOrderHintFactory() {
		super(EHint.eFieldVisitOrder);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		// Reads a word count, then per item a word field number and a byte paging record number; a
		// count of 2 reads word, word, byte, word, byte, and a count of 0 gives an empty list.
		FieldVisitItems fieldVisitItems = new FieldVisitItems();

		int numFieldVisitItems = 0;
		
		numFieldVisitItems = extractor.getWord();
		
		for (int index = 0; index < numFieldVisitItems; index++) {
			int fieldNum = 0;
			int pagingRecNumber = 0;
			
			fieldNum = extractor.getWord();
			pagingRecNumber = extractor.getByte();
			
			FieldVisitItem fieldVisitItem = new FieldVisitItem(fieldNum, pagingRecNumber);
			
			fieldVisitItems.add(fieldVisitItem);
		}
		
		return new FieldVisitOrderHint(fieldVisitItems);
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		// Without arguments the hint uses its no-argument constructor; otherwise only args[0] is
		// used, and a wrong type is rethrown as HintFactoryException.
		if ((args == null) || (args.length == 0)) {
			return new FieldVisitOrderHint();
		} else {
			int i = 0;
			IHint hint = null;
			try {
				hint = new FieldVisitOrderHint((FieldVisitItems)args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}

}
