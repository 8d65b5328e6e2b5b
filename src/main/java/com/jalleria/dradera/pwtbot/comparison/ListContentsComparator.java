/*
 * Compares the list model of an actual list box with that of the expected list box given at
 * construction, using the inherited list-contents compare.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;

public class ListContentsComparator extends AbstractListContentsComparator
{

    IListBox expected;
    
    public ListContentsComparator(IListBox expected)
    {
        this.expected = expected;
    }

    /**
     * Always returns null.
     */
    public Object visitListbox(IListBox actual)
    {
        compare(expected.getListModel(), actual.getListModel());
        return null;
    }

}
