package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;

/**
 * This is a factory for the comparator of the contents of an ICombobox object. Calling
 * {@link #visitCombobox(ICombobox)} returns a {@link ComboboxContentsComparator}.
 */
public class ComboBoxContentComparatorFactory extends SpecificComparator {
    public Object visitCombobox(ICombobox combobox) {
        return new ComboboxContentsComparator(combobox);
    }
}
