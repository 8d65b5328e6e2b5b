/*
 * Compares an expected radio group, given at construction, with an actual one passed in through
 * visitRadioGroup. It checks the display properties first, then the number of buttons, then each
 * button's selection state over the buttons both groups have.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class RadioGroupComparator extends SpecificEntityComparator implements ISpecificEntityComparator {

    IRadioGroup expected;

    public RadioGroupComparator(IRadioGroup expected) {
        super();
        this.expected = expected;
    }

    @Override
    public Object visitRadioGroup(IRadioGroup actual) {
        compare(expected.getTitle(), actual.getTitle(), EDifferenceType.GET_TITLE);
        compare(expected.isRowFirstLayout(), actual.isRowFirstLayout(), EDifferenceType.IS_ROW_FIRST_LAYOUT);
        compare(expected.isButtonOnRight(), actual.isButtonOnRight(), EDifferenceType.IS_BUTTON_ON_RIGHT);
        compare(expected.isGroupBoxed(), actual.isGroupBoxed(), EDifferenceType.IS_GROUP_BOXED);
        compare(expected.getStyle(), actual.getStyle(), EDifferenceType.GET_STYLE);
        compare(expected.getBorderStyle(), actual.getBorderStyle(), EDifferenceType.GET_BORDER_STYLE);
        compare(expected.size(), actual.size(), EDifferenceType.GET_SIZE);
        // Example: 3 expected and 2 actual buttons record a size difference and still compare
        // selection at indices 0 and 1; the third expected button's selection is never checked.
        int compareCount = Math.min(expected.size(), actual.size());
        for (int i = 0; i < compareCount; i++) {
            compare(expected.get(i).isSelected(), actual.get(i).isSelected(), EDifferenceType.RADIO_IS_SELECTED);
        }
        return null;
    }
}
