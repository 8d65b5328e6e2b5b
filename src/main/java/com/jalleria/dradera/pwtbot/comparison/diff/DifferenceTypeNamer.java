/*
 * Turns a difference type into the short human-readable label used in difference messages. The
 * static name method hands one shared, field-less instance to the type's accept method, which
 * calls back one of the no-argument visitor methods here. Each of those methods returns a fixed
 * String literal, and name casts that result to String. DifferenceWriter calls name wherever it
 * builds a message, inserting the label into text such as " Expected window size <a>, actual
 * window size <b>." No state is kept between calls, and no call order is required.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Methods to return a descriptive name for a {@link EDifferenceType}.
 * 
 */
public class DifferenceTypeNamer
    implements IDifferenceTypeVisitor
{
    /** Static instance. */
    static final DifferenceTypeNamer STATIC_INSTANCE = new DifferenceTypeNamer();

    /**
     * Static accessor.
     * 
     * @param type An {@link EDifferenceType}.
     * @return Descriptive name of type.
     */
    public static String name(final EDifferenceType type)
    {
        // The cast to String holds for every value these methods produce, since each returns a
        // String literal. A null type fails here with NullPointerException before any visitor
        // method runs. The instance has no fields, so reusing the one static instance for every
        // call cannot carry a result from one call into the next.
        return (String)type.accept(STATIC_INSTANCE);
    }

    /** {@inheritDoc} */
    public Object content()
    {
        // Labels are inserted verbatim, so in a writer message this one reads " Expected content
        // <a>, actual content <b>." Changing any label text here changes every message built for
        // that type, including any report or test output that compares such text.
        return "content";
    }

    /** {@inheritDoc} */
    public Object notExpected()
    {
        // DifferenceWriter's screen-item collection rendering appends the label after the names
        // and a space. With names a and b this reads "... Screen items <a,b> not expected."
        return "not expected";
    }

    /** {@inheritDoc} */
    public Object notFound()
    {
        // With the collection rendering at window level 0 and one name x, the message is
        // "Window[0] @" followed by the location text, then " Screen items <x> not found."
        return "not found";
    }

    /** {@inheritDoc} */
    public Object trace()
    {
        return "trace";
    }

    /** {@inheritDoc} */
    public Object type()
    {
        return "type";
    }

    /** {@inheritDoc} */
    public Object windowCount()
    {
        return "window count";
    }

    /** {@inheritDoc} */
    public Object windowLocation()
    {
        return "window location";
    }

    /** {@inheritDoc} */
    public Object windowSize()
    {
        return "window size";
    }

    /** {@inheritDoc} */
    public Object windowTitle()
    {
        return "window title";
    }

    /** {@inheritDoc} */
    public Object size()
    {
        return "size";
    }

    /** {@inheritDoc} */
    public Object alignment()
    {
        return "alignment";
    }

    /** {@inheritDoc} */
    public Object enabled()
    {
        return "enabled";
    }

    /** {@inheritDoc} */
    public Object visible()
    {
        return "visible";
    }

    /** {@inheritDoc} */
    public Object dataOnly()
    {
        return "data only";
    }

    /** {@inheritDoc} */
    public Object displayOnly()
    {
        return "display only";
    }

    /** {@inheritDoc} */
    public Object backgroundColour()
    {
        return "background colour";
    }

    /** {@inheritDoc} */
    public Object foregroundColour()
    {
        return "foreground colour";
    }

    /** {@inheritDoc} */
    public Object isInset()
    {
        // Unlike the lower-case spaced labels above, this one keeps the camel-case property
        // spelling. The writer shows it exactly so, e.g. " Expected isInset <true>, actual isInset
        // <false>."
        return "isInset";
    }

    /** {@inheritDoc} */
    public Object isRaised()
    {
        return "isRaised";
    }

    /** {@inheritDoc} */
    public Object isTextBox()
    {
        return "isTextBox";
    }

    /** {@inheritDoc} */
    public Object scaled()
    {
        // The label carries an is prefix that the method name lacks, so messages and anything
        // matching on label text see "isScaled", not "scaled".
        return "isScaled";
    }

    /** {@inheritDoc} */
    public Object font()
    {
        return "font";
    }

    /** {@inheritDoc} */
    public Object autoComplete()
    {
        return "auto complete";
    }

    /** {@inheritDoc} */
    public Object singleClick()
    {
        return "single click";
    }

    /** {@inheritDoc} */
    public Object noChange()
    {
        return "no change";
    }

    /** {@inheritDoc} */
    public Object reportContent()
    {
        return "report content";
    }

    /** {@inheritDoc} */
    public Object isChecked()
    {
        // This joins isInset, isRaised and isTextBox in using the camel-case spelling as the
        // label, so these four read differently from the spaced phrases around them.
        return "isChecked";
    }

    /** {@inheritDoc} */
    public Object isSingleLine()
    {
        return "isSingleLine";
    }

    /** {@inheritDoc} */
    public Object hasAction()
    {
        return "hasAction";
    }

    /** {@inheritDoc} */
    public Object actionIsDel()
    {
        return "actionIsDel";
    }

    /** {@inheritDoc} */
    public Object actionIsBS()
    {
        return "actionIsBS";
    }

    /** {@inheritDoc} */
    @Override
    public Object imageName()
    {
        // Many labels from here start with a capital letter, while earlier ones are lower case.
        // The writer does not adjust case, so the first letter appears as written right after
        // "Expected ".
        return "Image Name";
    }

    /** {@inheritDoc} */
    @Override
    public Object disabledImageName()
    {
        return "Disabled Image Name";
    }

    /** {@inheritDoc} */
    @Override
    public Object mouseOverImageName()
    {
        return "Mouse Over Image Name";
    }

    /** {@inheritDoc} */
    @Override
    public Object mousePressedImageName()
    {
        return "Mouse Pressed Image Name";
    }

    /** {@inheritDoc} */
    @Override
    public Object mouseOverLabel()
    {
        return "Mouse Over Label";
    }

    /** {@inheritDoc} */
    @Override
    public Object mousePressedLabel()
    {
        return "Mouse Pressed Label";
    }

    /** {@inheritDoc} */
    @Override
    public Object suppressLabel()
    {
        return "Suppress Label";
    }

    /** {@inheritDoc} */
    public Object listAutoScroll()
    {
        // The label's wording adds "horizontal" to what the method name says, so searching message
        // text for the method's words alone may not find it.
        return "List auto horizontal scroll";
    }

    /** {@inheritDoc} */
    public Object listMultiSelect()
    {
        return "list multiselect";
    }

    /** {@inheritDoc} */
    public Object listResizeable()
    {
        return "List resizeable";
    }

    /** {@inheritDoc} */
    public Object listSortOnClick()
    {
        return "List sort on click";
    }

    /** {@inheritDoc} */
    public Object listSorted()
    {
        return "List sorted";
    }

    /** {@inheritDoc} */
    public Object listColumnDefinition()
    {
        return "List column definition";
    }

    /** {@inheritDoc} */
    public Object listColumnDefinitionCount()
    {
        // This differs from listColumnDefinition's label only by the trailing " count". Text
        // matching on the shorter label as a prefix would also catch this one.
        return "List column definition count";
    }

    /** {@inheritDoc} */
    @Override
    public Object listSelections()
    {
        return "List selections";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionAlignment()
    {
        // Column definition labels from here drop the "List" prefix used by the two methods just
        // above, so a prefix match on "List column definition" does not reach them.
        return "Column definition alignment";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionDateFormat()
    {
        return "Column definition date format";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionDisplayLength()
    {
        return "Column definition display length";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionFieldLength()
    {
        return "Column definition field length";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionTitle()
    {
        return "Column definition title";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionType()
    {
        return "Column definition type";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionWidget()
    {
        // The label says "screen item type" rather than the method name's wording, matching the
        // "Screen items" phrase the writer uses for name collections.
        return "Column definition screen item type";
    }

    /** {@inheritDoc} */
    @Override
    public Object listColumnDefinitionYear()
    {
        return "Column definition year";
    }

    /** {@inheritDoc} */
    @Override
    public Object listCellCount()
    {
        // A typical message with this label reads " Expected List cells per row count <3>, actual
        // List cells per row count <4>."
        return "List cells per row count";
    }

    /** {@inheritDoc} */
    @Override
    public Object listCellImage()
    {
        return "List cell image";
    }

    /** {@inheritDoc} */
    @Override
    public Object listCellText()
    {
        return "List cell text";
    }

    /** {@inheritDoc} */
    @Override
    public Object listRowCount()
    {
        return "List row count";
    }

    /** {@inheritDoc} */
    @Override
    public Object reportCount()
    {
        return "Report count";
    }

    /** {@inheritDoc} */
    @Override
    public Object reportType()
    {
        return "Report type";
    }

    /** {@inheritDoc} */
    @Override
    public Object reportOutputType()
    {
        return "Report output type";
    }

    /** {@inheritDoc} */
    @Override
    public Object reportPrinterName()
    {
        return "Report printer name";
    }

    /** {@inheritDoc} */
    @Override
    public Object fileLength()
    {
        return "File length";
    }

    /** {@inheritDoc} */
    @Override
    public Object fileName()
    {
        return "File name";
    }

    /** {@inheritDoc} */
    @Override
    public Object progID()
    {
        // progID and invokeMethod both label their values with an "ActiveX" prefix that the method
        // names do not carry.
        return "ActiveX Program ID";
    }

    /** {@inheritDoc} */
    @Override
    public Object invokeMethod()
    {
        return "ActiveX method";
    }

    /** {@inheritDoc} */
    @Override
    public Object propertyName()
    {
        return "Property name";
    }

    /** {@inheritDoc} */
    @Override
    public Object propertyValue()
    {
        return "Property value";
    }

    /** {@inheritDoc} */
    @Override
    public Object getVisibleRows()
    {
        return "Visible rows";
    }

    /** {@inheritDoc} */
    @Override
    public Object getButtonImage()
    {
        return "Button image";
    }

    /** {@inheritDoc} */
    @Override
    public Object getButtonStyle()
    {
        return "Button style";
    }

    /** {@inheritDoc} */
    @Override
    public Object isDateField()
    {
        return "isDateField";
    }

    /** {@inheritDoc} */
    @Override
    public Object isShowBorder()
    {
        return "isShowBorder";
    }

    /** {@inheritDoc} */
    @Override
    public Object areColumnHeadingsVisible()
    {
        return "areColumnHeadingsVisible";
    }

    /** {@inheritDoc} */
    @Override
    public Object areColumnsResizeable()
    {
        return "areColumnsResizeable";
    }

    /** {@inheritDoc} */
    @Override
    public Object getActiveRecord()
    {
        // From here the labels repeat the getter-style method names verbatim, including the get or
        // is prefix.
        return "getActiveRecord";
    }

    /** {@inheritDoc} */
    @Override
    public Object getEndPagingSequence()
    {
        return "getEndPagingSequence";
    }

    /** {@inheritDoc} */
    @Override
    public Object getLastRecordFound()
    {
        return "getLastRecordFound";
    }

    /** {@inheritDoc} */
    @Override
    public Object getNumberRowsCont()
    {
        return "getNumberRowsCont";
    }

    /** {@inheritDoc} */
    @Override
    public Object getNumberRowsExp()
    {
        return "getNumberRowsExp";
    }

    /** {@inheritDoc} */
    @Override
    public Object getRowCount()
    {
        return "getRowCount";
    }

    /** {@inheritDoc} */
    @Override
    public Object getScroll()
    {
        return "getScroll";
    }

    /** {@inheritDoc} */
    @Override
    public Object getSelectedRecord()
    {
        return "getSelectedRecord";
    }

    /** {@inheritDoc} */
    @Override
    public Object getTitle()
    {
        return "getTitle";
    }

    /** {@inheritDoc} */
    @Override
    public Object getTopRecord()
    {
        return "getTopRecord";
    }

    /** {@inheritDoc} */
    @Override
    public Object getWallpaper()
    {
        return "getWallpaper";
    }

    /** {@inheritDoc} */
    @Override
    public Object isAddModePossible()
    {
        return "isAddModePossible";
    }

    /** {@inheritDoc} */
    @Override
    public Object isBorder()
    {
        return "isBorder";
    }

    /** {@inheritDoc} */
    @Override
    public Object isChangeModePossible()
    {
        return "isChangeModePossible";
    }

    /** {@inheritDoc} */
    @Override
    public Object isConfirmOnDelete()
    {
        return "isConfirmOnDelete";
    }

    /** {@inheritDoc} */
    @Override
    public Object isContModeWantHorizGridLines()
    {
        return "isContModeWantHorizGridLines";
    }

    /** {@inheritDoc} */
    @Override
    public Object isContModeWantVertGridLines()
    {
        return "isContModeWantVertGridLines";
    }

    /** {@inheritDoc} */
    @Override
    public Object isExpModeWantHorizGridLines()
    {
        return "isExpModeWantHorizGridLines";
    }

    /** {@inheritDoc} */
    @Override
    public Object isExpModeWantVertGridLines()
    {
        return "isExpModeWantVertGridLines";
    }

    /** {@inheritDoc} */
    @Override
    public Object isExpanded()
    {
        return "isExpanded";
    }

    /** {@inheritDoc} */
    @Override
    public Object isHighlightCurrentRecord()
    {
        return "isHighlightCurrentRecord";
    }

    /** {@inheritDoc} */
    @Override
    public Object isInsertModePossible()
    {
        return "isInsertModePossible";
    }

    /** {@inheritDoc} */
    @Override
    public Object isLinked()
    {
        return "isLinked";
    }

    /** {@inheritDoc} */
    @Override
    public Object isLookupModePossible()
    {
        return "isLookupModePossible";
    }

    /** {@inheritDoc} */
    @Override
    public Object isMouseNavigation()
    {
        return "isMouseNavigation";
    }

    /** {@inheritDoc} */
    @Override
    public Object isRecordHighlightEnabled()
    {
        return "isRecordHighlightEnabled";
    }

    /** {@inheritDoc} */
    @Override
    public Object isSelectionAllowed()
    {
        return "isSelectionAllowed";
    }

    /** {@inheritDoc} */
    @Override
    public Object isSmooth()
    {
        return "isSmooth";
    }

    /** {@inheritDoc} */
    @Override
    public Object isSortOnColumnClick()
    {
        return "isSortOnColumnClick";
    }

    /** {@inheritDoc} */
    @Override
    public Object isSuppressButtons()
    {
        return "isSuppressButtons";
    }

    /** {@inheritDoc} */
    @Override
    public Object isUseOddEvenColors()
    {
        return "isUseOddEvenColors";
    }

    /** {@inheritDoc} */
    @Override
    public Object isMethodName()
    {
        // isMethodName and isMethodParameter return plain phrases without the is prefix their
        // method names carry, unlike the getter-style labels just above.
        return "Method name";
    }

    /** {@inheritDoc} */
    @Override
    public Object isMethodParameter()
    {
        return "Method parameter value";
    }

    /** {@inheritDoc} */
    @Override
    public Object getBorderStyle()
    {
        // This label and borderStyle's "Border style" differ only in the case of one letter. Any
        // case-insensitive grouping of messages by label would merge the two types.
        return "Border Style";
    }

    /** {@inheritDoc} */
    @Override
    public Object getSize()
    {
        // Likewise "Size" here and "size" from size() differ only in case, so the two types stay
        // apart only under case-sensitive comparison.
        return "Size";
    }

    /** {@inheritDoc} */
    @Override
    public Object getStyle()
    {
        return "Style";
    }

    /** {@inheritDoc} */
    @Override
    public Object isButtonOnRight()
    {
        return "Button on Right";
    }

    /** {@inheritDoc} */
    @Override
    public Object isGroupBoxed()
    {
        return "Group Boxed";
    }

    /** {@inheritDoc} */
    @Override
    public Object isRowFirstLayout()
    {
        return "Row first layout";
    }

    /** {@inheritDoc} */
    @Override
    public Object getLabel()
    {
        return "Get Label";
    }

    /** {@inheritDoc} */
    @Override
    public Object isFullSelect()
    {
        return "Is Full Select";
    }

    /** {@inheritDoc} */
    @Override
    public Object isHiddenText()
    {
        return "Is Hidden Text";
    }

    /** {@inheritDoc} */
    @Override
    public Object cellPositioning()
    {
        return "Cell positioning";
    }

    /** {@inheritDoc} */
    @Override
    public Object borderStyle()
    {
        return "Border style";
    }

    /** {@inheritDoc} */
    @Override
    public Object radioSelected()
    {
        return "Radio selection";
    }

    /** {@inheritDoc} */
    @Override
    public Object labelPosition()
    {
        return "Label position";
    }

    /** {@inheritDoc} */
    @Override
    public Object maxInputLength()
    {
        return "Max input length";
    }

    /** {@inheritDoc} */
    @Override
    public Object toolTip()
    {
        return "Tooltip";
    }

    /** {@inheritDoc} */
    @Override
    public Object helpKeyword()
    {
        return "Help keyword";
    }

    /** {@inheritDoc} */
    @Override
    public Object echoChar()
    {
        return "Echo character";
    }

    /** {@inheritDoc} */
    @Override
    public Object prompt()
    {
        // The label adds " type" to the method name, so a message reads " Expected Prompt type
        // <a>, actual Prompt type <b>."
        return "Prompt type";
    }

    /** {@inheritDoc} */
    @Override
    public Object promptFileReadName()
    {
        return "File read prompt file name";
    }

    /** {@inheritDoc} */
    @Override
    public Object promptMessage()
    {
        return "Prompt message";
    }

    /** {@inheritDoc} */
    @Override
    public Object promptMultiStateOptions()
    {
        return "Prompt options";
    }

    /** {@inheritDoc} */
    @Override
    public Object promptsDifferent()
    {
        return "Prompts different";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarActual()
    {
        // This label and controlBarExpected's differ by "not expected" versus "expected" rather
        // than naming a property. In an expected/actual message the label appears twice, once
        // after "Expected" and once after "actual".
        return "Control bars not expected";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarCaption()
    {
        return "Control bar caption";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarChildren()
    {
        return "Control bar children";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarExpected()
    {
        return "Control bars expected";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarIsAppMenu()
    {
        return "Control bar is application menu";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarIsDocked()
    {
        return "Control bar is docked";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarIsFlat()
    {
        return "Control bar is flat";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarOrder()
    {
        return "Control bar position";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarParentIsApp()
    {
        return "Control bar - application is parent";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarPersistence()
    {
        return "Control bar persistence";
    }

    /** {@inheritDoc} */
    @Override
    public Object controlBarType()
    {
        return "Control bar type";
    }

    /** {@inheritDoc} */
    @Override
    public Object menuModel()
    {
        return "Menu model";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlActual()
    {
        // This follows the same paired wording as the control bar labels. This label says not
        // expected, and its counterpart actionControlExpected says expected.
        return "Action controls not expected";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlExpected()
    {
        return "Action controls expected";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlButtonImage()
    {
        return "Action control button image";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlClientAction()
    {
        return "Action control client action";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlFunctionKey()
    {
        return "Action control function key";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlType()
    {
        return "Action control type";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlFunctionLink()
    {
        return "Action control function link";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlGlobalCall()
    {
        return "Action control global call";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlGlobalCallMap()
    {
        return "Action control global call map";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlHotKey()
    {
        return "Action control hot key";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlLogicID()
    {
        return "Action control logic id";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlLogicName()
    {
        return "Action control logic name";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlCaptionOnToolbar()
    {
        return "Action control caption on toolbar";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlStyle()
    {
        return "Action control style";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlToolbarAction()
    {
        return "Action control toolbar action";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlTooltip()
    {
        return "Action control tooltip";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlCaption()
    {
        return "Action control caption";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlEnabled()
    {
        return "Action control enabled";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlIsValue()
    {
        return "Action control is value";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlOrder()
    {
        return "Action control order";
    }

    /** {@inheritDoc} */
    @Override
    public Object actionControlVisible()
    {
        return "Action control visible";
    }

    /** {@inheritDoc} */
    @Override
    public Object appIcon()
    {
        return "Application icon";
    }

    /** {@inheritDoc} */
    @Override
    public Object appTitle()
    {
        return "Application title";
    }

    /** {@inheritDoc} */
    @Override
    public Object maxWidth()
    {
        // maxWidth and maxHeight share the "Max " prefix with maxInputLength's label, so matching
        // on that prefix alone catches all three.
        return "Max width";
    }

    /** {@inheritDoc} */
    @Override
    public Object maxHeight()
    {
        // If IDifferenceTypeVisitor gains a method, this non-abstract class must add it with a
        // label, or it no longer compiles.
        return "Max height";
    }
}
