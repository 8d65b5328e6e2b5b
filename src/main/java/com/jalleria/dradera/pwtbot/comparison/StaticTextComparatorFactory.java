/*
 * Returns a StaticTextComparator for expected static text entities; other types get no comparator.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IStaticText;

public class StaticTextComparatorFactory extends SpecificComparator
{
	@Override
	public Object visitStaticText( IStaticText statictext )
	{
		return new StaticTextComparator( statictext );
	}
}
