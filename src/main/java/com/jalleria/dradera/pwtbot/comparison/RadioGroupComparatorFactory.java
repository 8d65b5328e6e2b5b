/*
 * Builds a RadioGroupComparator that holds the visited radio group as its expected side.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;

public class RadioGroupComparatorFactory extends SpecificComparator {
    
    @Override
    public Object visitRadioGroup(IRadioGroup radioGroup) {
        return new RadioGroupComparator(radioGroup);
    }

}
