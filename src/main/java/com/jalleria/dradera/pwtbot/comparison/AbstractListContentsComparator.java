/*
 * Compares an expected list model with an actual one level by level: rows, then column
 * definitions, then selected indices, and within each row the text and image of every cell. Each
 * level first handles null on either side through objectNullCompare, which records a NOT_FOUND
 * difference only when exactly one side is null. Where sizes differ, an IntegerDifference with
 * both counts is added and only the overlapping positions are compared pairwise, so extra trailing
 * items are not inspected. Differences go into the inherited diffs collection, tagged with the
 * current location and window level.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.interfaces.IColumnDefinition;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListCell;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.interfaces.IListRow;
import com.jalleria.dradera.openclient.interfaces.IListRows;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IntegerDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

import java.util.Arrays;

/**
 * Comparator for comparing abstract list models or parts of them.
 */
abstract class AbstractListContentsComparator extends SpecificEntityComparator implements ISpecificEntityComparator {

    /**
     * When both models exist, the three parts are compared in a fixed order, which is also the
     * order in which their differences are added.
     */
    protected void compare(IListModel expectedModel, IListModel actualModel) {
        if (expectedModel == null || actualModel == null) {
            objectNullCompare(expectedModel, actualModel, "no list model", "has list model");
        }
        else {
            compare(expectedModel.getRows(), actualModel.getRows());
            compare(expectedModel.getColumnDefinitions(), actualModel.getColumnDefinitions());
            compare(expectedModel.getSelectedIndices(), actualModel.getSelectedIndices());
        }
    }

    void compare(IListRows expected, IListRows actual) {
        if (expected == null || actual == null) {
            objectNullCompare(expected, actual, "no rows", "has rows");
        }
        else {
            comparing();
            int expectedLength = expected.size();
            int actualLength = actual.size();
            // Example: 5 expected rows and 3 actual rows first add LIST_ROW_COUNT 5 vs 3, then
            // compare rows 0 to 2; rows 3 and 4 are not checked.
            int overlapping = Math.min(expectedLength, actualLength);
            if (expectedLength != actualLength) {
                diffs.add(
                        new IntegerDifference(
                                expectedLength,
                                actualLength,
                                location.getLocation(),
                                location.getWindowLevel(),
                                EDifferenceType.LIST_ROW_COUNT));
            }
            for (int i = 0; i < overlapping; i++) {
                compare(expected.get(i), actual.get(i), i);
            }
        }
    }

    void compare(IColumnDefinitions expected, IColumnDefinitions actual) {
        if (expected == null || actual == null) {
            objectNullCompare(expected, actual, "no column definitions", "has column definitions");
        }
        else {
            comparing();
            int expectedLength = expected.size();
            int actualLength = actual.size();
            int overlapping = Math.min(expectedLength, actualLength);
            // Columns are compared before the count difference is added, so here the count entry
            // follows the per-column entries.
            for (int i = 0; i < overlapping; i++) {
                compare(expected.get(i), actual.get(i), i);
            }
            if (expectedLength != actualLength) {
                diffs.add(
                        new IntegerDifference(
                                expectedLength,
                                actualLength,
                                location.getLocation(),
                                location.getWindowLevel(),
                                EDifferenceType.LIST_COLUMN_DEFINITION_COUNT));
            }
        }
    }

    /**
     * Selections are compared as sorted text, so the order of the indices does not matter: {2, 0}
     * and {0, 2} both become [0, 2] and match.
     */
    void compare(int[] expected, int[] actual) {
        if (expected == null || actual == null) {
            objectNullCompare(expected, actual, "no list selections", "has list selections");
        }
        else {
            String expectedIndices = toString(expected);
            String actualIndices =  toString(actual);
            compare(expectedIndices, actualIndices, EDifferenceType.LIST_SELECTIONS);
        }
    }

    /**
     * Both null counts as equal and adds nothing. If only expected is null the difference reads
     * nullString vs notNullString, e.g. no rows vs has rows; if only actual is null the two
     * strings are swapped.
     */
    void objectNullCompare(Object expected, Object actual, String nullString, String notNullString) {
        comparing();
        if (expected != null || actual != null) {
            String expectedString;
            String actualString;
            if (expected == null) {
                expectedString = nullString;
                actualString = notNullString;
            }
            else {
                expectedString = notNullString;
                actualString = nullString;
            }
            diffs.add(new StringDifference(
                    expectedString, actualString,
                    location.getLocation(), location.getWindowLevel(),
                    EDifferenceType.NOT_FOUND));
        }
    }

    /**
     * Each column property is passed to compare with its own difference type, so a mismatch is
     * reported per property rather than per column.
     */
    void compare(IColumnDefinition expected, IColumnDefinition actual, int column) {
        compare(expected.getTitle(), actual.getTitle(), EDifferenceType.LIST_COLUMN_DEFINITION_TITLE);
        compare(expected.isFourDigitYear(), actual.isFourDigitYear(), EDifferenceType.LIST_COLUMN_DEFINITION_YEAR);
        compare(expected.getFieldLength(), actual.getFieldLength(), EDifferenceType.LIST_COLUMN_DEFINITION_FIELD_LENGTH);
        compare(expected.getDisplayLength(), actual.getDisplayLength(), EDifferenceType.LIST_COLUMN_DEFINITION_DISPLAY_LENGTH);
        compare(expected.getDateFormat(), actual.getDateFormat(), EDifferenceType.LIST_COLUMN_DEFINITION_DATE_FORMAT);
        compare(expected.getType(), actual.getType(), EDifferenceType.LIST_COLUMN_DEFINITION_TYPE);
        compare(expected.getWidgetType(), actual.getWidgetType(), EDifferenceType.LIST_COLUMN_DEFINITION_WIDGET);
        compare(expected.getAlignment(), actual.getAlignment(), EDifferenceType.LIST_COLUMN_DEFINITION_ALIGNMENT);
    }

    /**
     * Cells are matched by position within the row; as with columns, the cell count difference is
     * added after the cell comparisons.
     */
    void compare(IListRow expected, IListRow actual, int row) {
        if (expected == null || actual == null) {
            objectNullCompare(expected, actual, "no cell", "has cell");
        }
        else {
            comparing();
            int expectedLength = expected.size();
            int actualLength = actual.size();
            int overlapping = Math.min(expectedLength, actualLength);
            for (int i = 0; i < overlapping; i++) {
                compare(expected.getCell(i), actual.getCell(i), i);
            }
            if (expectedLength != actualLength) {
                diffs.add(
                        new IntegerDifference(
                                expectedLength,
                                actualLength,
                                location.getLocation(),
                                location.getWindowLevel(),
                                EDifferenceType.LIST_CELL_COUNT));
            }
        }
    }

    /**
     * Only the text and image values of a cell take part in the comparison.
     */
    void compare(IListCell expected, IListCell actual, int row) {
        compare(expected.getTextValue(), actual.getTextValue(), EDifferenceType.LIST_CELL_TEXT);
        compare(expected.getImageValue(), actual.getImageValue(), EDifferenceType.LIST_CELL_IMAGE);
    }

    /**
     * Sorts the given array in place before formatting, so the arrays passed in stay sorted
     * afterwards.
     */
    String toString(int[] arr) {
        Arrays.sort(arr);
        return Arrays.toString(arr);
    }
}
