package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;

/**
 * This is a factory for the comparator of the basic elements of an IEmbeddedObject
 */
public class EmbeddedObjectComparatorFactory extends SpecificComparator {
	public Object visitEmbeddedObject(IEmbeddedObject object) {
		return new EmbeddedObjectComparator(object);
	}
}
