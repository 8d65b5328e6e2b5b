/*
 * Compares the scaled, text-box, raised and inset flags of the static text held from construction
 * against the actual static text it visits, recording a difference for each flag that differs.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class StaticTextComparator extends SpecificEntityComparator implements ISpecificEntityComparator
{
	IStaticText expected;

	public StaticTextComparator( IStaticText expected )
	{
		this.expected = expected;
	}

	@Override
	public Object visitStaticText( IStaticText actual )
	{
		compare( expected.isScaled(), actual.isScaled(), EDifferenceType.SCALED );
		compare( expected.isTextBox(), actual.isTextBox(), EDifferenceType.IS_TEXT_BOX );
		compare( expected.isRaised(), actual.isRaised(), EDifferenceType.IS_RAISED );
		compare( expected.isInset(), actual.isInset(), EDifferenceType.IS_INSET );
		return null;
	}
}
