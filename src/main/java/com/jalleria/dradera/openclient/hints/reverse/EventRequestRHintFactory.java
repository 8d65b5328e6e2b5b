/*
 * Builds event request hints either from in-memory arguments or by parsing the payload field by
 * field, including a variable number of typed string parameters. The constructor registers the
 * factory under eEventRequest.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.statemachine.EmbeddedObjectAction;

public class EventRequestRHintFactory extends RHintFactoryWithExtractor {

	/**
	 * A null or empty array gives an empty hint, and exactly one argument must be an
	 * EmbeddedObjectAction. Any other count is read as four Integers (requestID, objectID,
	 * eventObjectID, pagingRecordNumber) and then a ReverseHintVariantList. Two to four arguments
	 * throw ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException.
	 */
	@Override
	public IRHint build(Object... args) {
		int i = 0;
		IRHint rh = null;

		if (args == null || args.length == 0) {
			rh = new EventRequestRHint();
		} else {
            if (args.length == 1) {
                EmbeddedObjectAction eoa = (EmbeddedObjectAction) args[i++];
                rh = new EventRequestRHint(eoa);

            } else {
                int requestID = ((Integer) args[i++]).intValue();
                int objectID = ((Integer) args[i++]).intValue();
                int eventObjectID = ((Integer) args[i++]).intValue();
                int pagingRecordNumber = ((Integer) args[i++]).intValue();
                ReverseHintVariantList parameters = (ReverseHintVariantList) args[i++];
                rh = new EventRequestRHint(requestID, objectID, eventObjectID, pagingRecordNumber, parameters);
            }
		}

		return rh;
	}

	/**
	 * Fields are read strictly in wire order: three 5-wide ids, a 3-wide paging record number and
	 * a 3-wide parameter count. Each parameter then follows as a 3-wide type code and its string.
	 */
	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
		int requestID = (int) extractor.getDecimalValue(5);
		int objectID = (int) extractor.getDecimalValue(5);
		int eventObjectID = (int) extractor.getDecimalValue(5);
		int pagingRecordNumber = (int) extractor.getDecimalValue(3);
		int inputParamNumbers = (int) extractor.getDecimalValue(3);
		ReverseHintVariantList PARAMETERS = new ReverseHintVariantList();

		for (int i = 0; i < inputParamNumbers; i++) {
			IReverseHintVariant PARAM = null;
			// One-byte strings carry a 3-wide length and two-byte strings a 5-wide one. For any
			// other type code nothing more is read and null is added, so the list size always
			// equals the count.
			int tempVariantType = (int) extractor.getDecimalValue(3);
			if (tempVariantType == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {
				int bStrLength = (int) extractor.getDecimalValue(3);

				PARAM = new BstringVariant(extractor.getLString(bStrLength));
			} else if (tempVariantType == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {
				int wStrLength = (int) extractor.getDecimalValue(5);

				PARAM = new WstringVariant(extractor.getLString(wStrLength));
			}

			PARAMETERS.add(PARAM);
		}
		return new EventRequestRHint( requestID,  objectID,  eventObjectID,  pagingRecordNumber,   PARAMETERS);
	}


	public EventRequestRHintFactory() {
		super(EReverseHint.eEventRequest);
	}
}
