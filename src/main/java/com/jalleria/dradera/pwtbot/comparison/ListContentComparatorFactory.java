/*
 * Visiting a list box returns a ListContentsComparator that holds it as the expected list box.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;

public class ListContentComparatorFactory extends SpecificComparator
{
    
    public Object visitListbox(IListBox listbox)
    {
        return new ListContentsComparator(listbox);
    }
}
