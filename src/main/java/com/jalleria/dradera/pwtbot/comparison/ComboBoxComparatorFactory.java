package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;

/**
 * This a factory for the comparator of the basic elements of an ICombobox
 */
public class ComboBoxComparatorFactory extends SpecificComparator
{
	/**
	 * The combobox passed in becomes the expected side; contents are handled by a separate
	 * comparator factory.
	 */
	public Object visitCombobox( ICombobox combo )
	{
		return new ComboBoxComparator( combo );
	}
}
