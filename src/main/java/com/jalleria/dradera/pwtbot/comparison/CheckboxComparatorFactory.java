package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;

/**
 * This is a factory for the comparator of a checkbox
 */

public class CheckboxComparatorFactory extends SpecificComparator
{
	/**
	 * The checkbox passed in becomes the expected side of the new comparator.
	 */
	public Object visitCheckbox( ICheckbox checkbox )
	{
		return new CheckboxComparator( checkbox );
	}
}
