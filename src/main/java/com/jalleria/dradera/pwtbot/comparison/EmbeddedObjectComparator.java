package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * Compare the fields of an IEmbeddedObject
 */
public class EmbeddedObjectComparator extends SpecificEntityComparator implements ISpecificEntityComparator {
	/**
	 * The embedded object with the expected values
	 */
	private IEmbeddedObject expected;

	/**
	 * Construct an EmbeddedObjectComparator
	 * 
	 * @param expected
	 *            The IEmbeddedObject with the expected values
	 */
	public EmbeddedObjectComparator(IEmbeddedObject expected) {
		this.expected = expected;
	}

	public Object visitEmbeddedObject(IEmbeddedObject actual) {
		compare(expected.getProgID(), actual.getProgID(), EDifferenceType.PROGID);
		compare(expected.getMaxWidth(), actual.getMaxWidth(), EDifferenceType.MAX_WIDTH);
		compare(expected.getMaxHeight(), actual.getMaxHeight(), EDifferenceType.MAX_HEIGHT);
		return null;
	}

}
