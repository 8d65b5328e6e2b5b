package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * A visitor to compare the fields of an ICheckbox
 */

public class CheckboxComparator extends SpecificEntityComparator implements ISpecificEntityComparator
{
	/**
	 * The checkbox with the expected values
	 */
	ICheckbox expected;
	
	/**
	 * Construct a CheckboxComparator
	 * @param expected The checkbox with the expected values
	 */
	public CheckboxComparator( ICheckbox expected )
	{
		this.expected = expected;
	}
		
	/**
	 * Only the checked state is compared here; a difference is reported through the inherited
	 * compare as IS_CHECKED.
	 */
	public Object visitCheckbox( ICheckbox actual )
	{
		compare( expected.isChecked(), actual.isChecked(), EDifferenceType.IS_CHECKED );
		// Differences are recorded by compare, so the visitor result is unused and always null.
		return null;
	}
}
