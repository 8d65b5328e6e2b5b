/*
 * Visiting a list box returns a ListPropertiesComparator that holds it as the expected list box.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;

public class ListPropertiesComparatorFactory extends SpecificComparator
{

    public Object visitListbox(IListBox listbox)
    {
        return new ListPropertiesComparator(listbox);
    }

}
