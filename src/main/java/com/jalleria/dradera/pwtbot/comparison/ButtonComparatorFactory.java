package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IButton;

/**
 * This is a factory for the comparator of a button.
 */
public class ButtonComparatorFactory extends SpecificComparator
{
	/**
	 * Called with the expected button; the returned comparator is then visited with the actual
	 * button.
	 */
	public Object visitButton( IButton button )
	{
		return new ButtonComparator( button );
	}
}
