/*
 * Compares an expected paging area, fixed at construction, against an actual one passed in through
 * the visitor callback. Scalar properties go through the inherited compare overloads, each tagged
 * with its difference type. When both sides have a model, size limits and column headings are
 * compared too, headings position by position. Each heading check calls comparing() and then
 * appends one result to diffs. Colour results are built by an inner ColourComparator subclass so
 * they carry the heading index.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.HeadingDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;

public class PagingAreaComparator extends SpecificEntityComparator implements ISpecificEntityComparator {

    /**
     * Expected side, supplied by the factory when it visits the expected paging area; the actual
     * side arrives later as the argument of visitPagingArea.
     */
    IPagingArea expected;

    public PagingAreaComparator(IPagingArea expected) {
        super();
        this.expected = expected;
    }

    /**
     * Runs as the visitor callback for the actual paging area and always returns null, so results
     * are only accumulated through compare and diffs.
     */
    @Override
    public Object visitPagingArea(IPagingArea actual) {
        // Properties are compared in a fixed order, each against the same getter on the actual
        // side, so the order of recorded checks follows these calls.
        compare(expected.isAddModePossible(), actual.isAddModePossible(), EDifferenceType.IS_ADD_MODE_POSSIBLE);
        compare(expected.isChangeModePossible(), actual.isChangeModePossible(), EDifferenceType.IS_CHANGE_MODE_POSSIBLE);
        compare(expected.isInsertModePossible(), actual.isInsertModePossible(), EDifferenceType.IS_INSERT_MODE_POSSIBLE);
        compare(expected.isLookupModePossible(), actual.isLookupModePossible(), EDifferenceType.IS_LOOKUP_MODE_POSSIBLE);
        compare(expected.isContModeWantHorizGridLines(), actual.isContModeWantHorizGridLines(), EDifferenceType.IS_CONT_MODE_WANT_HORIZ_GRID_LINES);
        compare(expected.isContModeWantVertGridLines(), actual.isContModeWantVertGridLines(), EDifferenceType.IS_CONT_MODE_WANT_VERT_GRID_LINES);
        compare(expected.isExpModeWantHorizGridLines(), actual.isExpModeWantHorizGridLines(), EDifferenceType.IS_EXP_MODE_WANT_HORIZ_GRID_LINES);
        compare(expected.isExpModeWantVertGridLines(), actual.isExpModeWantVertGridLines(), EDifferenceType.IS_EXP_MODE_WANT_VERT_GRID_LINES);
        compare(expected.isMouseNavigation(), actual.isMouseNavigation(), EDifferenceType.IS_MOUSE_NAVIGATION);
        compare(expected.isConfirmOnDelete(), actual.isConfirmOnDelete(), EDifferenceType.IS_CONFIRM_ON_DELETE);
        compare(expected.areColumnsResizeable(), actual.areColumnsResizeable(), EDifferenceType.ARE_COLUMNS_RESIZEABLE);
        compare(expected.isSortOnColumnClick(), actual.isSortOnColumnClick(), EDifferenceType.IS_SORT_ON_COLUMN_CLICK);
        compare(expected.isUseOddEvenColors(), actual.isUseOddEvenColors(), EDifferenceType.IS_USE_ODD_EVEN_COLORS);
        compare(expected.getTopRecord(), actual.getTopRecord(), EDifferenceType.GET_TOP_RECORD);
        compare(expected.isExpanded(), actual.isExpanded(), EDifferenceType.IS_EXPANDED);
        compare(expected.isLinked(), actual.isLinked(), EDifferenceType.IS_LINKED);
        compare(expected.isBorder(), actual.isBorder(), EDifferenceType.IS_BORDER);
        compare(expected.isSuppressButtons(), actual.isSuppressButtons(), EDifferenceType.IS_SUPPRESS_BUTTONS);
        compare(expected.getWallpaper(), actual.getWallpaper(), EDifferenceType.GET_WALLPAPER);
        compare(expected.getTitle(), actual.getTitle(), EDifferenceType.GET_TITLE);
        compare(expected.areColumnHeadingsVisible(), actual.areColumnHeadingsVisible(), EDifferenceType.ARE_COLUMN_HEADINGS_VISIBLE);
        compare(expected.getNumberRowsCont(), actual.getNumberRowsCont(), EDifferenceType.GET_NUMBER_ROWS_CONT);
        compare(expected.getNumberRowsExp(), actual.getNumberRowsExp(), EDifferenceType.GET_NUMBER_ROWS_EXP);
        compare(expected.isSmooth(), actual.isSmooth(), EDifferenceType.IS_SMOOTH);
        compare(expected.getRowCount(), actual.getRowCount(), EDifferenceType.GET_ROW_COUNT);
        compare(expected.getEndPagingSequence(), actual.getEndPagingSequence(), EDifferenceType.GET_END_PAGING_SEQUENCE);
        compare(expected.isSelectionAllowed(), actual.isSelectionAllowed(), EDifferenceType.IS_SELECTION_ALLOWED);
        compare(expected.isRecordHighlightEnabled(), actual.isRecordHighlightEnabled(), EDifferenceType.IS_RECORD_HIGHLIGHT_ENABLED);
        compare(expected.getScroll(), actual.getScroll(), EDifferenceType.GET_SCROLL);
        compare(expected.getSelectedRecord(), actual.getSelectedRecord(), EDifferenceType.GET_SELECTED_RECORD);
        compare(expected.getActiveRecord(), actual.getActiveRecord(), EDifferenceType.GET_ACTIVE_RECORD);
        compare(expected.isHighlightCurrentRecord(), actual.isHighlightCurrentRecord(), EDifferenceType.IS_HIGHLIGHT_CURRENT_RECORD);

        IPagingAreaModel ex = expected.getModel();
        IPagingAreaModel ac = actual.getModel();

        // Model details are compared only when both sides have a model; if either is null, the
        // maximum sizes and headings are skipped and nothing is recorded for them.
        if (ac != null && ex != null) {
            compare(ex.getMaxWidth(), ac.getMaxWidth(), EDifferenceType.MAX_WIDTH);
            compare(ex.getMaxHeight(), ac.getMaxHeight(), EDifferenceType.MAX_HEIGHT);
            IPagingHeading[] exHeadings = ex.getHeadingDefinitions();
            IPagingHeading[] acHeadings = ac.getHeadingDefinitions();
            // Headings are compared position by position; with unequal lengths the common
            // headings are compared and each extra heading is reported against an absent one.
            if(exHeadings.length==acHeadings.length) {          
              for(int i=0; i<exHeadings.length; i++) {
                  // Example: with three headings on each side, indices 0, 1 and 2 each get the
                  // five checks made by compare(IPagingHeading, IPagingHeading, int).
                  compare(exHeadings[i], acHeadings[i], i);
              }
            } else {
                // Headings present on both sides are compared; extra headings are reported
                // by their text against an absent heading.
                int common = Math.min(exHeadings.length, acHeadings.length);
                for(int i=0; i<common; i++) {
                    compare(exHeadings[i], acHeadings[i], i);
                }
                // Example: with 3 expected and 5 actual headings, common is 3, so indices 3 and 4
                // each produce a CONTENT result comparing null with that actual heading's text;
                // fonts, colours and alignment of extra headings are not checked.
                for(int i=common; i<Math.max(exHeadings.length, acHeadings.length); i++) {
                    comparing();
                    diffs.add(StringComparison.compare(i<exHeadings.length ? exHeadings[i].getText() : null,
                            i<acHeadings.length ? acHeadings[i].getText() : null, EDifferenceType.CONTENT, i));
                }
            }
        }
        return null;
    }

    /**
     * Makes five checks for one heading pair, in the order font, text, foreground colour,
     * background colour and alignment. Each check is preceded by comparing(), and each result is
     * appended to diffs with the heading index. Both headings must be non-null, since their
     * getters are called directly. Fonts are turned into strings with FontStringifyer so they
     * compare as text.
     */
    protected void compare(IPagingHeading ex, IPagingHeading ac, int index) {
        String exFontStr = FontStringifyer.toString(ex.getFontProperty());
        String acFontStr = FontStringifyer.toString(ac.getFontProperty());
        comparing();
        diffs.add(StringComparison.compare(exFontStr, acFontStr, EDifferenceType.FONT, index));
        comparing();
        diffs.add(StringComparison.compare(ex.getText(), ac.getText(), EDifferenceType.CONTENT, index));
        comparing();
        // A fresh Comp is built for each colour so that its buildDifference reports the matching
        // type and heading index.
        diffs.add(new Comp(index, EDifferenceType.FG_COLOUR).doCompare(ex.getForegroundColour(), ac.getForegroundColour()));
        comparing();
        diffs.add(new Comp(index, EDifferenceType.BG_COLOUR).doCompare(ex.getBackgroundColour(), ac.getBackgroundColour()));
        comparing();
        diffs.add(StringComparison.compare(toString(ex.getAlignment()), toString(ac.getAlignment()), EDifferenceType.ALIGNMENT, index));

    }

    /**
     * Null-safe, so a missing alignment becomes null instead of throwing and compares as an absent
     * string.
     */
    String toString(EFieldAlignment field) {
        return field!=null ? field.toString() : null;
    }

    /**
     * Reuses ColourComparator's doCompare but overrides buildDifference so that a colour mismatch
     * becomes a HeadingDifference carrying the heading index and difference type.
     */
    class Comp extends ColourComparator {
        int index;
        EDifferenceType type;
        
        Comp(int index, EDifferenceType type) {
            this.index = index;
            this.type = type;
        }

        @Override
        protected IDifference buildDifference(IColour expectedColour, IColour actualColour) {
            // Inside this class the name toString resolves to an overload in ColourComparator's
            // hierarchy, not to the outer class's alignment method, because Comp's own inherited
            // toString hides the outer one.
            return new HeadingDifference(toString(expectedColour), toString(actualColour), type, index);
        }
    }

}
