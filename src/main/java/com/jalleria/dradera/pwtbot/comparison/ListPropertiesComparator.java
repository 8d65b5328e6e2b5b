/*
 * Compares the display properties of an expected list box, given at construction, with a visited
 * actual list box. It checks five list-model flags and the maximum width and height.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class ListPropertiesComparator extends SpecificEntityComparator implements ISpecificEntityComparator
{
    IListBox expected;
    
    public ListPropertiesComparator(IListBox expected)
    {
        this.expected = expected;
    }

    public Object visitListbox(IListBox actual)
    {
        IListModel expectedModel = expected.getListModel();
        IListModel actualModel = actual.getListModel();
        // The five flag checks are skipped when either list box has no list model; the size checks
        // below still run.
        if (expectedModel != null && actualModel != null)
        {
            compare(expectedModel.isResizeableColumns(), 
                    actualModel.isResizeableColumns(), 
                    EDifferenceType.LIST_IS_RESIZEABLE);
            compare(expectedModel.isSorted(), 
                    actualModel.isSorted(), 
                    EDifferenceType.LIST_IS_SORTED);
            compare(expectedModel.isMultiSelect(), 
                    actualModel.isMultiSelect(),
                    EDifferenceType.LIST_IS_MULTISEECT);
            compare(expectedModel.isSortOnColumnClick(), 
                    actualModel.isSortOnColumnClick(),
                    EDifferenceType.LIST_IS_SORT_ON_CLICK);
            compare(expectedModel.isAutoHorizontalScrollbar(),
                    actualModel.isAutoHorizontalScrollbar(),
                    EDifferenceType.LIST_IS_AUTO_HORIZONTAL_SCROLL);
        }
        
        // Width and height are compared even when a list model is missing.
        compare(expected.getMaxWidth(), actual.getMaxWidth(), EDifferenceType.MAX_WIDTH);
        compare(expected.getMaxHeight(), actual.getMaxHeight(), EDifferenceType.MAX_HEIGHT);
        return null;
    }

}
