/*
 * Compares the hidden-text, date-field and full-select flags and the echo character of the text
 * field held from construction against the actual text field it visits, recording one difference
 * per mismatched property.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class TextFieldComparator extends SpecificEntityComparator implements ISpecificEntityComparator
{
	ITextField expected;

	public TextFieldComparator( ITextField expected )
	{
		this.expected = expected;
	}

	@Override
	public Object visitTextField( ITextField actual )
	{
		compare( expected.isHiddenText(), actual.isHiddenText(), EDifferenceType.IS_HIDDEN_TEXT );
		compare( expected.isDateField(), actual.isDateField(), EDifferenceType.IS_DATE_FIELD );
		compare( expected.isFullSelect(), actual.isFullSelect(), EDifferenceType.IS_FULL_SELECT );
		compare( expected.getEchoChar(), actual.getEchoChar(), EDifferenceType.ECHO_CHAR );
		return null;
	}
}
