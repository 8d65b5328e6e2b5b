/*
 * Lists the kinds of difference the comparison can report and ties each kind to one
 * IDifferenceTypeVisitor method through its own body of accept. A caller holding a constant passes
 * a visitor to accept. The constant calls its matching visitor method and hands that method's
 * result back unchanged, so all behaviour for each kind lives in the visitor and none of it here.
 * The constants hold no fields, and accept reads nothing but its argument, so the enum keeps no
 * state and needs no order of calls. Most constants call a visitor method with a similar name, but
 * some names differ and PROMPT_TITLE shares WINDOW_TITLE's method, so the call inside each body,
 * not the constant's name, decides which visitor method runs.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Contains all of the possible types of difference that can be found by the
 * comparison mechanism.
 */
public enum EDifferenceType {

    /**
     * Each constant with a body is compiled as an anonymous subclass of the enum, so getClass() on
     * TRACE is not EDifferenceType itself; code that needs the enum type should use
     * getDeclaringClass(). TRACE is declared first, so its ordinal() is 0 and it comes first in
     * values() and in compareTo ordering. Moving or inserting constants changes every later
     * ordinal, and that changes anything that relies on declaration order.
     */
    TRACE {
        // The annotation makes the compiler reject this body if its signature stops matching the
        // abstract accept. For example, a changed parameter type would otherwise compile as a
        // separate overload and leave the constant without an implementation.
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            // The visitor's return value passes through as is, null included, and nothing is
            // cached, so two calls on the same visitor run trace() twice. Calling accept with a
            // null visitor throws NullPointerException on this line, because the method is invoked
            // on the argument.
            return visitor.trace();
        }
    },

    /**
     * CONTENT and TYPE dispatch the same way as TRACE, each to its own visitor method. The
     * constant holds nothing, so the same constant can be handed different visitors, and each
     * visitor produces its own result.
     */
    CONTENT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.content();
        }
    },

    /**
     * The visitor method type() serves only this constant. REPORT_TYPE,
     * LIST_COLUMN_DEFINITION_TYPE, MandT_CONTROL_BAR_TYPE and MandT_ACTION_CONTROL_TYPE each call
     * a separate method, so changing type() in a visitor leaves those four untouched.
     */
    TYPE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.type();
        }
    },

    /**
     * NOT_EXPECTED and NOT_FOUND reach two separate visitor methods, notExpected() and notFound(),
     * so a visitor can return different results for the two.
     */
    NOT_EXPECTED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.notExpected();
        }
    },

    NOT_FOUND {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.notFound();
        }
    },

    /**
     * WINDOW_COUNT, WINDOW_TITLE, WINDOW_LOCATION and WINDOW_SIZE each reach a visitor method
     * named after the part after the prefix, written in camel case.
     */
    WINDOW_COUNT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.windowCount();
        }
    },

    /**
     * windowTitle() is also the target of PROMPT_TITLE further down. Whatever a visitor returns
     * here is therefore returned for PROMPT_TITLE as well, and changing this method in a visitor
     * changes both kinds at once.
     */
    WINDOW_TITLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.windowTitle();
        }
    },

    WINDOW_LOCATION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.windowLocation();
        }
    },

    WINDOW_SIZE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.windowSize();
        }
    },

    /**
     * SIZE calls size(), while GET_SIZE further down calls getSize(), and WINDOW_SIZE calls
     * windowSize(). These are three separate visitor methods, so a visitor's answer for one of
     * them does not carry over to the others.
     */
    SIZE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.size();
        }
    },

    ALIGNMENT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.alignment();
        }
    },

    /**
     * ENABLED calls enabled(), which is separate from MandT_ACTION_CONTROL_ENABLED's
     * actionControlEnabled(). Changing one of them in a visitor has no effect on the other.
     */
    ENABLED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.enabled();
        }
    },

    /**
     * VISIBLE, VISIBLE_ROWS and MandT_ACTION_CONTROL_VISIBLE go to visible(), getVisibleRows() and
     * actionControlVisible() respectively. The shared word in their names does not mean they share
     * a visitor method.
     */
    VISIBLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.visible();
        }
    },

    DATA_ONLY {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.dataOnly();
        }
    },

    DISPLAY_ONLY {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.displayOnly();
        }
    },

    /**
     * The constant's name and the visitor method's name differ here: FG_COLOUR calls
     * foregroundColour(), and BG_COLOUR below calls backgroundColour(). Searching a visitor for
     * the constant's name will not find its handler, so follow the call in the body.
     */
    FG_COLOUR {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.foregroundColour();
        }
    },

    BG_COLOUR {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.backgroundColour();
        }
    },

    /**
     * From SCALED through FONT, each constant calls a visitor method whose name is the constant in
     * camel case. For example, IS_TEXT_BOX calls isTextBox().
     */
    SCALED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.scaled();
        }
    },

    IS_TEXT_BOX {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isTextBox();
        }
    },

    IS_RAISED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isRaised();
        }
    },

    IS_INSET {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isInset();
        }
    },

    FONT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.font();
        }
    },

    AUTO_COMPLETE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.autoComplete();
        }
    },

    SINGLE_CLICK {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.singleClick();
        }
    },

    /**
     * NO_CHANGE is dispatched exactly like the other constants. Nothing in this enum treats it as
     * special or skips the visitor for it, so any special handling of it happens in the visitor or
     * the caller.
     */
    NO_CHANGE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.noChange();
        }
    },

    /**
     * Each REPORT_ constant maps to its own report-prefixed visitor method, and so does
     * REPORT_PRINTER_NAME. Each of these methods is separate from the general CONTENT, TYPE and
     * NOT_FOUND handlers.
     */
    REPORT_CONTENT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.reportContent();
        }
    },

    REPORT_COUNT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.reportCount();
        }
    },

    REPORT_TYPE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.reportType();
        }
    },

    REPORT_OUTPUT_TYPE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.reportOutputType();
        }
    },

    REPORT_PRINTER_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.reportPrinterName();
        }
    },

    /**
     * FILE_NAME and FILE_LENGTH call fileName() and fileLength(). These are separate from the
     * IMAGE_NAME group and from PROMPT_FILE_READ_NAME, which has a method of its own.
     */
    FILE_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.fileName();
        }
    },

    FILE_LENGTH {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.fileLength();
        }
    },

    IS_CHECKED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isChecked();
        }
    },

    IS_SINGLE_LINE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isSingleLine();
        }
    },

    HAS_ACTION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.hasAction();
        }
    },

    /**
     * ACTION_IS_DEL calls actionIsDel(), and ACTION_IS_BS below calls actionIsBS(), whose casing
     * differs from the constant's. Use these names exactly as written when looking for their
     * handlers.
     */
    ACTION_IS_DEL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionIsDel();
        }
    },

    ACTION_IS_BS {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionIsBS();
        }
    },

    /**
     * The four image-name constants each call their own method. BUTTON_IMAGE, LIST_CELL_IMAGE and
     * MandT_ACTION_CONTROL_BUTTON_IMAGE call still other methods, so an image-related difference
     * is handled according to the constant that reports it.
     */
    IMAGE_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.imageName();
        }
    },

    DISABLED_IMAGE_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.disabledImageName();
        }
    },

    MOUSE_OVER_IMAGE_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.mouseOverImageName();
        }
    },

    MOUSE_PRESSED_IMAGE_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.mousePressedImageName();
        }
    },

    /**
     * MOUSE_PRESSED_LABEL, MOUSE_OVER_LABEL and SUPPRESS_LABEL are declared in a different order
     * from the image constants above, with PRESSED before OVER. Any code that sorts by ordinal
     * will list them in the order shown here.
     */
    MOUSE_PRESSED_LABEL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.mousePressedLabel();
        }
    },

    MOUSE_OVER_LABEL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.mouseOverLabel();
        }
    },

    SUPPRESS_LABEL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.suppressLabel();
        }
    },

    /**
     * In the LIST_IS_ constants the visitor method drops the "Is". For example, LIST_IS_RESIZEABLE
     * calls listResizeable() and LIST_IS_SORTED calls listSorted().
     */
    LIST_IS_RESIZEABLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listResizeable();
        }
    },

    /**
     * This constant calls listMultiSelect(). Its name() string, which valueOf must match exactly,
     * is the constant's identifier as written here, not the visitor method's name.
     */
    LIST_IS_MULTISEECT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listMultiSelect();
        }
    },

    LIST_IS_SORTED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listSorted();
        }
    },

    LIST_IS_SORT_ON_CLICK {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listSortOnClick();
        }
    },

    /**
     * The visitor method here is listAutoScroll(), a shorter name than the constant, so searching
     * a visitor for "horizontal" will not find this handler.
     */
    LIST_IS_AUTO_HORIZONTAL_SCROLL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listAutoScroll();
        }
    },

    LIST_SELECTIONS {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listSelections();
        }
    },

    /**
     * LIST_COLUMN_DEFINITION and each LIST_COLUMN_DEFINITION_ constant that follows has its own
     * visitor method. Handling the general constant in a visitor does not cover the count, title,
     * lengths, format, type, widget, alignment or year variants.
     */
    LIST_COLUMN_DEFINITION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinition();
        }
    },

    LIST_COLUMN_DEFINITION_COUNT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionCount();
        }
    },

    LIST_COLUMN_DEFINITION_TITLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionTitle();
        }
    },

    LIST_COLUMN_DEFINITION_FIELD_LENGTH {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionFieldLength();
        }
    },

    LIST_COLUMN_DEFINITION_DISPLAY_LENGTH {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionDisplayLength();
        }
    },

    LIST_COLUMN_DEFINITION_DATE_FORMAT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionDateFormat();
        }
    },

    LIST_COLUMN_DEFINITION_TYPE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionType();
        }
    },

    LIST_COLUMN_DEFINITION_WIDGET {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionWidget();
        }
    },

    LIST_COLUMN_DEFINITION_ALIGNMENT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionAlignment();
        }
    },

    LIST_COLUMN_DEFINITION_YEAR {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listColumnDefinitionYear();
        }
    },

    /**
     * LIST_ROW_COUNT calls listRowCount(), which is separate from GET_ROW_COUNT's getRowCount()
     * and from GET_NUMBER_ROWS_CONT and GET_NUMBER_ROWS_EXP further down. Each of these
     * row-related constants therefore has a different handler.
     */
    LIST_ROW_COUNT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listRowCount();
        }
    },

    LIST_CELL_COUNT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listCellCount();
        }
    },

    LIST_CELL_TEXT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listCellText();
        }
    },

    LIST_CELL_IMAGE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.listCellImage();
        }
    },

    /**
     * PROGID calls progID(), whose casing differs from the constant's.
     */
    PROGID {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.progID();
        }
    },

    /**
     * PROPERTY_NAME, PROPERTY_VALUE and INVOKE_METHOD each map to a visitor method of the same
     * name in camel case.
     */
    PROPERTY_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.propertyName();
        }
    },

    PROPERTY_VALUE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.propertyValue();
        }
    },

    INVOKE_METHOD {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.invokeMethod();
        }
    },

    /**
     * From here on, prefixes often differ between constant and method. VISIBLE_ROWS, BUTTON_STYLE
     * and BUTTON_IMAGE call get-prefixed methods, while the GET_ and IS_ constants keep their
     * prefix in the method name, for example GET_TOP_RECORD calls getTopRecord().
     */
    VISIBLE_ROWS {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getVisibleRows();
        }
    },

    IS_SHOW_BORDER {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isShowBorder();
        }
    },

    BUTTON_STYLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getButtonStyle();
        }
    },

    BUTTON_IMAGE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getButtonImage();
        }
    },

    /**
     * The IS_ constants in this stretch each call a visitor method with the same is-prefix, so
     * every boolean-sounding property has its own handler.
     */
    IS_DATE_FIELD {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isDateField();
        }
    },

    IS_ADD_MODE_POSSIBLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isAddModePossible();
        }
    },

    IS_CHANGE_MODE_POSSIBLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isChangeModePossible();
        }
    },

    IS_INSERT_MODE_POSSIBLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isInsertModePossible();
        }
    },

    IS_LOOKUP_MODE_POSSIBLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isLookupModePossible();
        }
    },

    /**
     * These four constants pair two modes with two grid-line directions, and each pair has its own
     * visitor method. A visitor can answer horizontal and vertical grid lines differently in each
     * mode.
     */
    IS_CONT_MODE_WANT_HORIZ_GRID_LINES {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isContModeWantHorizGridLines();
        }
    },

    IS_CONT_MODE_WANT_VERT_GRID_LINES {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isContModeWantVertGridLines();
        }
    },

    IS_EXP_MODE_WANT_HORIZ_GRID_LINES {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isExpModeWantHorizGridLines();
        }
    },

    IS_EXP_MODE_WANT_VERT_GRID_LINES {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isExpModeWantVertGridLines();
        }
    },

    IS_MOUSE_NAVIGATION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isMouseNavigation();
        }
    },

    /**
     * GET_LAST_RECORD_FOUND, GET_TOP_RECORD, GET_SELECTED_RECORD and GET_ACTIVE_RECORD each reach
     * a separate visitor method.
     */
    GET_LAST_RECORD_FOUND {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getLastRecordFound();
        }
    },

    IS_CONFIRM_ON_DELETE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isConfirmOnDelete();
        }
    },

    ARE_COLUMNS_RESIZEABLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.areColumnsResizeable();
        }
    },

    IS_SORT_ON_COLUMN_CLICK {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isSortOnColumnClick();
        }
    },

    IS_USE_ODD_EVEN_COLORS {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isUseOddEvenColors();
        }
    },

    GET_TOP_RECORD {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getTopRecord();
        }
    },

    IS_EXPANDED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isExpanded();
        }
    },

    IS_LINKED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isLinked();
        }
    },

    IS_BORDER {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isBorder();
        }
    },

    IS_SUPPRESS_BUTTONS {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isSuppressButtons();
        }
    },

    GET_WALLPAPER {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getWallpaper();
        }
    },

    /**
     * WINDOW_TITLE, PROMPT_TITLE, GET_TITLE and APP_TITLE lead to only three visitor methods:
     * windowTitle(), getTitle() and appTitle(). GET_TITLE's result is therefore separate from the
     * window and prompt titles.
     */
    GET_TITLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getTitle();
        }
    },

    ARE_COLUMN_HEADINGS_VISIBLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.areColumnHeadingsVisible();
        }
    },

    GET_NUMBER_ROWS_CONT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getNumberRowsCont();
        }
    },

    GET_NUMBER_ROWS_EXP {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getNumberRowsExp();
        }
    },

    IS_SMOOTH {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isSmooth();
        }
    },

    GET_ROW_COUNT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getRowCount();
        }
    },

    GET_END_PAGING_SEQUENCE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getEndPagingSequence();
        }
    },

    IS_SELECTION_ALLOWED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isSelectionAllowed();
        }
    },

    IS_RECORD_HIGHLIGHT_ENABLED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isRecordHighlightEnabled();
        }
    },

    GET_SCROLL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getScroll();
        }
    },

    GET_SELECTED_RECORD {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getSelectedRecord();
        }
    },

    GET_ACTIVE_RECORD {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getActiveRecord();
        }
    },

    IS_HIGHLIGHT_CURRENT_RECORD {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isHighlightCurrentRecord();
        }
    },

    /**
     * The visitor methods here carry an "is" prefix that the constants lack: METHOD_NAME calls
     * isMethodName(), and METHOD_PARAMETER below calls isMethodParameter(). Follow these calls,
     * not the constant names, to find the handlers.
     */
    METHOD_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isMethodName();
        }
    },

    METHOD_PARAMETER {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isMethodParameter();
        }
    },

    IS_BUTTON_ON_RIGHT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isButtonOnRight();
        }
    },

    IS_ROW_FIRST_LAYOUT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isRowFirstLayout();
        }
    },

    IS_GROUP_BOXED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isGroupBoxed();
        }
    },

    /**
     * GET_STYLE calls getStyle(), which is separate from BUTTON_STYLE's getButtonStyle() and from
     * MandT_ACTION_CONTROL_STYLE's actionControlStyle().
     */
    GET_STYLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getStyle();
        }
    },

    GET_BORDER_STYLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getBorderStyle();
        }
    },

    /**
     * GET_SIZE calls getSize(), while SIZE calls size(). A visitor answers the two separately, so
     * a size difference is handled according to the constant that reports it.
     */
    GET_SIZE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getSize();
        }
    },

    GET_LABEL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.getLabel();
        }
    },

    IS_HIDDEN_TEXT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isHiddenText();
        }
    },

    IS_FULL_SELECT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.isFullSelect();
        }
    },

    CELL_POSITIONING {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.cellPositioning();
        }
    },

    /**
     * RADIO_IS_SELECTED calls radioSelected(), and the "Is" from the constant's name is dropped.
     */
    RADIO_IS_SELECTED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.radioSelected();
        }
    },

    LABEL_POSITION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.labelPosition();
        }
    },

    /**
     * MAX_INPUT_LENGTH calls maxInputLength(), which is unrelated to MAX_WIDTH and MAX_HEIGHT at
     * the end of the list, since each has its own visitor method.
     */
    MAX_INPUT_LENGTH {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.maxInputLength();
        }
    },

    TOOL_TIP {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.toolTip();
        }
    },

    /**
     * HELP_KEY_WORD calls helpKeyword(), a single camel-case word, so a search that splits "key
     * word" will miss the handler.
     */
    HELP_KEY_WORD {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.helpKeyword();
        }
    },

    ECHO_CHAR {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.echoChar();
        }
    },

    /**
     * PROMPT and PROMPTS_DIFFERENT call two separate methods, prompt() and promptsDifferent(). The
     * prompt-specific constants that follow each call still other methods, with the one exception
     * of PROMPT_TITLE.
     */
    PROMPT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.prompt();
        }
    },

    PROMPTS_DIFFERENT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.promptsDifferent();
        }
    },

    /**
     * PROMPT_TITLE has no visitor method of its own and calls windowTitle(): a prompt is a window.
     */
    PROMPT_TITLE {
        // Because this body calls the same method as WINDOW_TITLE, accept returns the same result
        // for both constants. A caller that needs to tell a prompt title from a window title must
        // compare the constant itself, either before or after dispatching.
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.windowTitle();
        }
    },

    PROMPT_MESSAGE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.promptMessage();
        }
    },

    /**
     * PROMPT_OPTIONS calls promptMultiStateOptions(), a longer name than the constant suggests.
     */
    PROMPT_OPTIONS {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.promptMultiStateOptions();
        }
    },

    PROMPT_FILE_READ_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.promptFileReadName();
        }
    },

    /**
     * BORDER_STYLE calls borderStyle(), while GET_BORDER_STYLE above calls getBorderStyle(). The
     * two constants have separate handlers, and a visitor may answer them differently.
     */
    BORDER_STYLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.borderStyle();
        }
    },

    /**
     * MandT_MODEL calls menuModel(). The visitor method keeps neither the constant's prefix nor
     * its casing, so match the handler by the call in this body.
     */
    MandT_MODEL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.menuModel();
        }
    },

    /**
     * For the MandT_CONTROL_BAR_ constants, the visitor method is the part after "MandT_" in camel
     * case. For example, MandT_CONTROL_BAR_IS_FLAT calls controlBarIsFlat().
     */
    MandT_CONTROL_BAR_IS_APP_MENU {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarIsAppMenu();
        }
    },

    MandT_CONTROL_BAR_IS_DOCKED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarIsDocked();
        }
    },

    MandT_CONTROL_BAR_IS_FLAT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarIsFlat();
        }
    },

    MandT_CONTROL_BAR_PARENT_IS_APP {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarParentIsApp();
        }
    },

    MandT_CONTROL_BAR_ORDER {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarOrder();
        }
    },

    MandT_CONTROL_BAR_CAPTION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarCaption();
        }
    },

    MandT_CONTROL_BAR_PERSISTENCE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarPersistence();
        }
    },

    MandT_CONTROL_BAR_TYPE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarType();
        }
    },

    MandT_CONTROL_BAR_CHILDREN {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarChildren();
        }
    },

    /**
     * Here EXPECTED is declared before ACTUAL, but the action-control pair further down declares
     * ACTUAL before EXPECTED. Code that sorts these constants by ordinal will order the two pairs
     * differently.
     */
    MandT_CONTROL_BAR_EXPECTED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarExpected();
        }
    },

    MandT_CONTROL_BAR_ACTUAL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.controlBarActual();
        }
    },

    /**
     * The MandT_ACTION_CONTROL_ constants follow the same pattern as the control-bar group: the
     * part after "MandT_" in camel case. For example, MandT_ACTION_CONTROL_HOT_KEY calls
     * actionControlHotKey().
     */
    MandT_ACTION_CONTROL_TYPE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlType();
        }
    },

    MandT_ACTION_CONTROL_BUTTON_IMAGE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlButtonImage();
        }
    },

    MandT_ACTION_CONTROL_CLIENT_ACTION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlClientAction();
        }
    },

    MandT_ACTION_CONTROL_FUNCTION_KEY {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlFunctionKey();
        }
    },

    MandT_ACTION_CONTROL_FUNCTION_LINK {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlFunctionLink();
        }
    },

    MandT_ACTION_CONTROL_GLOBAL_CALL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlGlobalCall();
        }
    },

    MandT_ACTION_CONTROL_GLOBAL_CALL_MAP {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlGlobalCallMap();
        }
    },

    MandT_ACTION_CONTROL_HOT_KEY {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlHotKey();
        }
    },

    /**
     * MandT_ACTION_CONTROL_LOGIC_ID calls actionControlLogicID(), with the upper-case ending kept
     * from the constant's name.
     */
    MandT_ACTION_CONTROL_LOGIC_ID {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlLogicID();
        }
    },

    MandT_ACTION_CONTROL_LOGIC_NAME {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlLogicName();
        }
    },

    MandT_ACTION_CONTROL_STYLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlStyle();
        }
    },

    MandT_ACTION_CONTROL_TOOLBAR_ACTION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlToolbarAction();
        }
    },

    MandT_ACTION_CONTROL_TOOLTIP {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlTooltip();
        }
    },

    MandT_ACTION_CONTROL_CAPTION_ON_TOOLBAR {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlCaptionOnToolbar();
        }
    },

    MandT_ACTION_CONTROL_ENABLED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlEnabled();
        }
    },

    MandT_ACTION_CONTROL_IS_VALUE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlIsValue();
        }
    },

    MandT_ACTION_CONTROL_VISIBLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlVisible();
        }
    },

    MandT_ACTION_CONTROL_CAPTION {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlCaption();
        }
    },

    MandT_ACTION_CONTROL_ORDER {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlOrder();
        }
    },

    /**
     * This ACTUAL constant comes before its EXPECTED partner, the reverse of the control-bar pair,
     * so their ordinals are in the opposite order.
     */
    MandT_ACTION_CONTROL_ACTUAL {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlActual();
        }
    },

    MandT_ACTION_CONTROL_EXPECTED {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.actionControlExpected();
        }
    },

    /**
     * APP_TITLE and APP_ICON call appTitle() and appIcon(), which are separate from the window,
     * prompt and GET_TITLE handlers.
     */
    APP_TITLE {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.appTitle();
        }
    },
    APP_ICON {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.appIcon();
        }
    },
    MAX_WIDTH {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            return visitor.maxWidth();
        }
    },
    MAX_HEIGHT {
        @Override
        public Object accept(IDifferenceTypeVisitor visitor) {
            // MAX_HEIGHT is the last constant, and the semicolon after its body ends the constant
            // list before the abstract method. A new constant goes before that semicolon, and the
            // body before it needs a trailing comma. The new constant must override accept,
            // because the compiler rejects a constant of this enum that leaves the abstract method
            // unimplemented.
            return visitor.maxHeight();
        }
    };

    /**
     *  Accepts visitors to get the difference details
     * @param visitor instance of IDifferenceTypeVisitor subclass that will report
     *                specific diff
     * @return depends on visitor implementation
     */
    public abstract Object accept(final IDifferenceTypeVisitor visitor);
}
