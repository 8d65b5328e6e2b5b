/*
 * Returns a TextFieldComparator for expected text fields; other entity types get no comparator.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ITextField;

public class TextFieldComparatorFactory extends SpecificComparator
{

	@Override
	public Object visitTextField( ITextField textfield )
	{
		return new TextFieldComparator( textfield );
	}
}
