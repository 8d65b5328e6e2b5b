/*
 * Builds a copy of a list model without the columns whose display length is zero. Their
 * definitions and the matching cells in every row are dropped, while selection and model flags are
 * copied. removeHiddenColumns collects the hidden indices in ascending order. Both helpers walk
 * that list with one cursor, which advances only when the current column equals the next hidden
 * index, so they depend on that ascending order.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.hints.ColumnDefinition;
import com.jalleria.dradera.openclient.hints.ColumnDefinitions;
import com.jalleria.dradera.openclient.hints.ListBoxRow;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinition;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.interfaces.IListRow;
import com.jalleria.dradera.openclient.interfaces.IListRows;
import com.jalleria.dradera.openclient.statemachine.ComboListModel;
import com.jalleria.dradera.openclient.statemachine.ListBoxRows;

import java.util.ArrayList;

public class ListParer {

    /*
     *  Returns a copy of the list model with the hidden columns (display length 0)
     *  removed, or the model itself when it has fewer than two columns.
     */
    public static IListModel removeHiddenColumns(IListModel model, boolean titlesShifted) {
        // A null model, or one with fewer than two columns, is returned as the same object, not a
        // copy.
        IListModel pared = model;
        if (model!=null) {
            ArrayList<IColumnDefinition> colDefs = model.getColumnDefinitions().asArrayList();
            if (colDefs.size()>1) {
                // find which columns have display length 0
                ArrayList<Integer> headingWithZeroDisplayLength = new ArrayList<>();
                for (int i=0; i<colDefs.size(); i++) {
                    if (colDefs.get(i).getDisplayLength()==0) {
                        headingWithZeroDisplayLength.add(i);
                    }
                }
                // A new model is built even when no column is hidden, so two or more columns
                // always give a separate object. If every column is hidden, it has no definitions.
                pared = new ComboListModel();
                pared.setColumnDefinitions(removeDefinitions(headingWithZeroDisplayLength, colDefs, titlesShifted));
                pared.setRows(removeColumns(headingWithZeroDisplayLength, model.getRows().asArrayList()));
                // Copied unchanged, since only columns are removed and rows keep their positions.
                pared.setSelectedIndices(model.getSelectedIndices());
                pared.setResizeableColumns(model.isResizeableColumns());
                pared.setSorted(model.isSorted());
                pared.setMultiSelect(model.isMultiSelect());
                pared.setSortOnColumnClick(model.isSortOnColumnClick());
                pared.setAutoHorizontalScrollbar(model.isAutoHorizontalScrollbar());
                pared.setRowLimit(model.getRowLimit());
                pared.setRowLimitExceeded(model.isRowLimitExceeded());
                pared.setSendHiddenColumn(model.sendHiddenColumn());
            }
        }
        return pared;
    }

    static IColumnDefinitions removeDefinitions(ArrayList<Integer> zeroLengthHeadings, ArrayList<IColumnDefinition> original, boolean titlesShifted) {
        ColumnDefinitions defs = new ColumnDefinitions();
        int headingIndex=0;
        for (int i=0; i<original.size(); i++) {
            // With hidden {1,3} among five columns: 0 is kept, 1 is skipped (cursor to 1), 2 is
            // kept, 3 is skipped (cursor to 2), 4 is kept.
            if (headingIndex<zeroLengthHeadings.size() && i==zeroLengthHeadings.get(headingIndex)) {
                headingIndex++;
            } else {
                IColumnDefinition cdOriginal = original.get(i);
                String title = cdOriginal.getTitle();
                // With titlesShifted, each kept column other than the first takes the title of the
                // column just before it in the original, even a hidden one. If hidden column 1 is
                // titled "Id", column 2 gets "Id".
                if (titlesShifted && i>0) {
                    title = original.get(i-1).getTitle();
                }
                // A fresh definition copies every attribute except the title, so the original
                // model's definitions stay unchanged.
                IColumnDefinition cd = new ColumnDefinition(cdOriginal.getType(), cdOriginal.getDateFormat(), cdOriginal.isFourDigitYear(),
                        cdOriginal.getWidgetType(), cdOriginal.getDisplayLength(), cdOriginal.getFieldLength(), cdOriginal.getAlignment(),
                        title);
                defs.add(cd);
            }
        }
        return defs;
    }

    static IListRows removeColumns(ArrayList<Integer> zeroLengthHeadings, ArrayList<IListRow> original) {
        ListBoxRows rows = new ListBoxRows();
        for (int i=0; i<original.size(); i++) {
            IListRow row = new ListBoxRow();
            IListRow originalRow = original.get(i);
            // The cursor restarts for each row, because every row is matched against the same
            // hidden indices.
            int headingIndex=0;
            // Loops over the row's own size. A short row just loses the hidden cells it has, and
            // cells beyond the last definition are kept unless their index is hidden.
            for (int c=0; c<originalRow.size(); c++) {
                if (headingIndex<zeroLengthHeadings.size() && c==zeroLengthHeadings.get(headingIndex)) {
                    headingIndex++;
                } else {
                    row.add(originalRow.getCell(c));
                }
            }
            rows.add(row);
        }
        return rows;
    }
}
