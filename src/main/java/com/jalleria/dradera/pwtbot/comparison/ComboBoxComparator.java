package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

/**
 * Compare the fields of an ICombobox
 *
 */
public class ComboBoxComparator extends SpecificEntityComparator implements ISpecificEntityComparator 
{
	/**
	 * The combobox with the expected values
	 */
	ICombobox expected;
	
	/**
	 * Construct a ComboBoxComparator
	 * @param expected The combobox with the expected values
	 */
	public ComboBoxComparator( ICombobox expected )
	{
		this.expected = expected;
	}
	
	/**
	 * Each property that differs is reported under its own difference type; all six are checked
	 * even after one differs.
	 */
	public Object visitCombobox( ICombobox actual )
	{
		compare( expected.getVisibleRows(), actual.getVisibleRows(), EDifferenceType.VISIBLE_ROWS );
		compare( expected.isShowBorder(), actual.isShowBorder(), EDifferenceType.IS_SHOW_BORDER );
		compare( expected.getButtonStyle(), actual.getButtonStyle(), EDifferenceType.BUTTON_STYLE );
		compare( expected.getButtonImage(), actual.getButtonImage(), EDifferenceType.BUTTON_IMAGE );
		compare( expected.isDateField(), actual.isDateField(), EDifferenceType.IS_DATE_FIELD );
		compare( expected.getEchoChar(), actual.getEchoChar(), EDifferenceType.ECHO_CHAR );
		return null;
	}
}
