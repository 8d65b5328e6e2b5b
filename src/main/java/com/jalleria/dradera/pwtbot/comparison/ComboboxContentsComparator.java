package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;

/**
 * Compare the contents of an ICombobox
 */
public class ComboboxContentsComparator extends AbstractListContentsComparator {
    /**
     * The entity with the expected values
     */
    ICombobox expected;

    /**
     * Construct a ComboboxContentsComparator
     * 
     * @param expected
     *            The IComboBox with the expected values
     */
    public ComboboxContentsComparator(ICombobox expected) {
        this.expected = expected;
    }

    /**
     * Only the list models are compared here; the scalar combobox properties are left to
     * ComboBoxComparator.
     */
    public Object visitCombobox(ICombobox actual) {

        compare(expected.getListModel(), actual.getListModel());

        return null;
    }
}
