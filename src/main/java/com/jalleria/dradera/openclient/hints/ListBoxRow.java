/*
 * A row of list cells backed by ArrayList that drops null cells on add and returns null for an
 * out-of-range index instead of throwing.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.interfaces.IListCell;
import com.jalleria.dradera.openclient.interfaces.IListRow;

import java.util.ArrayList;

public class ListBoxRow extends ArrayList<IListCell> implements  IListRow
{
    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(final IListCell listBoxCell) 
    {
        boolean added = false;
        // A null cell is skipped and false is returned, so the row's size counts only real cells.
        if (listBoxCell != null)
        {
            added = super.add(listBoxCell);
        }
        return added;
    }

    @Override
    public IListCell getCell(final int index)
    {
        IListCell retVal = null;
        try
        {
            retVal = super.get(index);
        }
        catch (IndexOutOfBoundsException e)
        {
            // out of range: return null
        }
        // For example, index 3 or -1 in a three-cell row gives null.
        return retVal;
    }
}
