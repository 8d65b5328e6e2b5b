/*
 * Classifies a difference type as report-related or not by double dispatch. check hands the shared
 * visitor to EDifferenceType.accept, the type calls back the one method named after itself, and
 * that method returns a Boolean that check unboxes. Only the five report callbacks (reportContent,
 * reportCount, reportOutputType, reportPrinterName, reportType) answer true; every other callback
 * answers false. The visitor keeps no fields, so a single static instance serves all calls, and
 * the two Boolean constants are the only values any callback hands back.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Tells whether the type of the difference relates to report windows rather
 * than to non-report windows.
 */
public class IsReportType implements IDifferenceTypeVisitor {
   /**
    * Visitor passed to accept by check. It has no fields and no callback changes anything, so one
    * instance can be reused for every call instead of building a new visitor each time.
    */
   static final IsReportType STATIC_INSTANCE = new IsReportType();
   /**
    * Answer given by the report callbacks. It is held as a Boolean because the visitor methods
    * return Object and check casts the result back to Boolean before unboxing it to true.
    */
   static final Boolean IS_REPORT = new Boolean(true);
   /**
    * Answer given by every non-report callback; check unboxes it to false.
    */
   static final Boolean NOT_REPORT = new Boolean(false);

   /**
    * Returns true only for the report difference types. For example, a type whose accept reaches
    * reportCount yields IS_REPORT and so true, while one reaching windowTitle yields NOT_REPORT
    * and so false. A null type throws NullPointerException as soon as accept is called on it.
    */
   public static boolean check(EDifferenceType type) {
      return (Boolean)type.accept(STATIC_INSTANCE);
   }
   /**
    * Action-control differences are not report-related. This callback and every actionControl*
    * callback after it, down to actionControlVisible, return NOT_REPORT.
    */
   @Override
   public Object actionControlActual() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlButtonImage() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlCaption() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlCaptionOnToolbar() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlClientAction() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlEnabled() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlExpected() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlFunctionKey() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlFunctionLink() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlGlobalCall() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlGlobalCallMap() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlHotKey() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlIsValue() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlLogicID() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlLogicName() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlOrder() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlStyle() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlToolbarAction() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlTooltip() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlType() {
      return NOT_REPORT;
   }

   @Override
   public Object actionControlVisible() {
      return NOT_REPORT;
   }

   /**
    * Layout and appearance properties such as alignment, column headings, colours and borders
    * count as non-report, so each of these callbacks answers false.
    */
   @Override
   public Object alignment() {
      return NOT_REPORT;
   }

   @Override
   public Object areColumnHeadingsVisible() {
      return NOT_REPORT;
   }

   @Override
   public Object areColumnsResizeable() {
      return NOT_REPORT;
   }

   @Override
   public Object autoComplete() {
      return NOT_REPORT;
   }

   @Override
   public Object backgroundColour() {
      return NOT_REPORT;
   }

   @Override
   public Object borderStyle() {
      return NOT_REPORT;
   }

   @Override
   public Object cellPositioning() {
      return NOT_REPORT;
   }

   @Override
   public Object content() {
      return NOT_REPORT;
   }

   /**
    * Control-bar differences follow the same rule as the action-control group above: every
    * controlBar* callback, from controlBarActual to controlBarType, answers NOT_REPORT.
    */
   @Override
   public Object controlBarActual() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarCaption() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarChildren() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarExpected() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarIsAppMenu() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarIsDocked() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarIsFlat() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarOrder() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarParentIsApp() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarPersistence() {
      return NOT_REPORT;
   }

   @Override
   public Object controlBarType() {
      return NOT_REPORT;
   }

   /**
    * Field-behaviour properties (data-only, display-only, echo character, enabled state) are
    * non-report and answer false.
    */
   @Override
   public Object dataOnly() {
      return NOT_REPORT;
   }

   @Override
   public Object disabledImageName() {
      return NOT_REPORT;
   }

   @Override
   public Object displayOnly() {
      return NOT_REPORT;
   }

   @Override
   public Object echoChar() {
      return NOT_REPORT;
   }

   @Override
   public Object enabled() {
      return NOT_REPORT;
   }

   /**
    * fileLength and fileName answer false, so a file difference is never grouped with the report
    * differences even though reports can produce output.
    */
   @Override
   public Object fileLength() {
      return NOT_REPORT;
   }

   @Override
   public Object fileName() {
      return NOT_REPORT;
   }

   @Override
   public Object font() {
      return NOT_REPORT;
   }

   @Override
   public Object foregroundColour() {
      return NOT_REPORT;
   }

   /**
    * Each get* callback, covering records, rows, paging, scroll, size, style, title and wallpaper,
    * answers false. Only the report block further down answers true.
    */
   @Override
   public Object getActiveRecord() {
      return NOT_REPORT;
   }

   @Override
   public Object getBorderStyle() {
      return NOT_REPORT;
   }

   @Override
   public Object getButtonImage() {
      return NOT_REPORT;
   }

   @Override
   public Object getButtonStyle() {
      return NOT_REPORT;
   }

   @Override
   public Object getEndPagingSequence() {
      return NOT_REPORT;
   }

   @Override
   public Object getLabel() {
      return NOT_REPORT;
   }

   @Override
   public Object getLastRecordFound() {
      return NOT_REPORT;
   }

   @Override
   public Object getNumberRowsCont() {
      return NOT_REPORT;
   }

   @Override
   public Object getNumberRowsExp() {
      return NOT_REPORT;
   }

   @Override
   public Object getRowCount() {
      return NOT_REPORT;
   }

   @Override
   public Object getScroll() {
      return NOT_REPORT;
   }

   @Override
   public Object getSelectedRecord() {
      return NOT_REPORT;
   }

   @Override
   public Object getSize() {
      return NOT_REPORT;
   }

   @Override
   public Object getStyle() {
      return NOT_REPORT;
   }

   @Override
   public Object getTitle() {
      return NOT_REPORT;
   }

   @Override
   public Object getTopRecord() {
      return NOT_REPORT;
   }

   @Override
   public Object getVisibleRows() {
      return NOT_REPORT;
   }

   @Override
   public Object getWallpaper() {
      return NOT_REPORT;
   }

   /**
    * hasAction and the two action flags that follow answer false as well.
    */
   @Override
   public Object hasAction() {
      return NOT_REPORT;
   }

   @Override
   public Object actionIsDel() {
      return NOT_REPORT;
   }

   @Override
   public Object actionIsBS() {
      return NOT_REPORT;
   }

   @Override
   public Object helpKeyword() {
      return NOT_REPORT;
   }

   @Override
   public Object imageName() {
      return NOT_REPORT;
   }

   @Override
   public Object invokeMethod() {
      return NOT_REPORT;
   }

   /**
    * The is* flag callbacks from here to isUseOddEvenColors all answer false.
    * IDifferenceTypeVisitor requires this class to implement a callback for every one of its
    * methods, so adding a new difference type to that interface means adding a callback here. It
    * should return NOT_REPORT unless the new type is a report property.
    */
   @Override
   public Object isAddModePossible() {
      return NOT_REPORT;
   }

   @Override
   public Object isBorder() {
      return NOT_REPORT;
   }

   @Override
   public Object isButtonOnRight() {
      return NOT_REPORT;
   }

   @Override
   public Object isChangeModePossible() {
      return NOT_REPORT;
   }

   @Override
   public Object isChecked() {
      return NOT_REPORT;
   }

   @Override
   public Object isConfirmOnDelete() {
      return NOT_REPORT;
   }

   @Override
   public Object isContModeWantHorizGridLines() {
      return NOT_REPORT;
   }

   @Override
   public Object isContModeWantVertGridLines() {
      return NOT_REPORT;
   }

   @Override
   public Object isDateField() {
      return NOT_REPORT;
   }

   @Override
   public Object isExpModeWantHorizGridLines() {
      return NOT_REPORT;
   }

   @Override
   public Object isExpModeWantVertGridLines() {
      return NOT_REPORT;
   }

   @Override
   public Object isExpanded() {
      return NOT_REPORT;
   }

   @Override
   public Object isFullSelect() {
      return NOT_REPORT;
   }

   @Override
   public Object isGroupBoxed() {
      return NOT_REPORT;
   }

   @Override
   public Object isHiddenText() {
      return NOT_REPORT;
   }

   @Override
   public Object isHighlightCurrentRecord() {
      return NOT_REPORT;
   }

   @Override
   public Object isInsertModePossible() {
      return NOT_REPORT;
   }

   @Override
   public Object isInset() {
      return NOT_REPORT;
   }

   @Override
   public Object isLinked() {
      return NOT_REPORT;
   }

   @Override
   public Object isLookupModePossible() {
      return NOT_REPORT;
   }

   @Override
   public Object isMethodName() {
      return NOT_REPORT;
   }

   @Override
   public Object isMethodParameter() {
      return NOT_REPORT;
   }

   @Override
   public Object isMouseNavigation() {
      return NOT_REPORT;
   }

   @Override
   public Object isRaised() {
      return NOT_REPORT;
   }

   @Override
   public Object isRecordHighlightEnabled() {
      return NOT_REPORT;
   }

   @Override
   public Object isRowFirstLayout() {
      return NOT_REPORT;
   }

   @Override
   public Object isSelectionAllowed() {
      return NOT_REPORT;
   }

   @Override
   public Object isShowBorder() {
      return NOT_REPORT;
   }

   @Override
   public Object isSingleLine() {
      return NOT_REPORT;
   }

   @Override
   public Object isSmooth() {
      return NOT_REPORT;
   }

   @Override
   public Object isSortOnColumnClick() {
      return NOT_REPORT;
   }

   @Override
   public Object isSuppressButtons() {
      return NOT_REPORT;
   }

   @Override
   public Object isTextBox() {
      return NOT_REPORT;
   }

   @Override
   public Object isUseOddEvenColors() {
      return NOT_REPORT;
   }

   /**
    * labelPosition and every list* callback below it, including the listColumnDefinition* group,
    * are non-report and answer false.
    */
   @Override
   public Object labelPosition() {
      return NOT_REPORT;
   }

   @Override
   public Object listAutoScroll() {
      return NOT_REPORT;
   }

   @Override
   public Object listCellCount() {
      return NOT_REPORT;
   }

   @Override
   public Object listCellImage() {
      return NOT_REPORT;
   }

   @Override
   public Object listCellText() {
      return NOT_REPORT;
   }

   /**
    * Column-definition differences (alignment, count, date format, lengths, title, type, widget,
    * year) are all non-report, like the list callbacks around them.
    */
   @Override
   public Object listColumnDefinition() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionAlignment() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionCount() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionDateFormat() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionDisplayLength() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionFieldLength() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionTitle() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionType() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionWidget() {
      return NOT_REPORT;
   }

   @Override
   public Object listColumnDefinitionYear() {
      return NOT_REPORT;
   }

   @Override
   public Object listMultiSelect() {
      return NOT_REPORT;
   }

   @Override
   public Object listResizeable() {
      return NOT_REPORT;
   }

   @Override
   public Object listRowCount() {
      return NOT_REPORT;
   }

   @Override
   public Object listSelections() {
      return NOT_REPORT;
   }

   @Override
   public Object listSortOnClick() {
      return NOT_REPORT;
   }

   @Override
   public Object listSorted() {
      return NOT_REPORT;
   }

   /**
    * maxInputLength and the menu and mouse-over callbacks that follow answer false.
    */
   @Override
   public Object maxInputLength() {
      return NOT_REPORT;
   }

   @Override
   public Object menuModel() {
      return NOT_REPORT;
   }

   @Override
   public Object mouseOverImageName() {
      return NOT_REPORT;
   }

   @Override
   public Object mouseOverLabel() {
      return NOT_REPORT;
   }

   @Override
   public Object mousePressedImageName() {
      return NOT_REPORT;
   }

   @Override
   public Object mousePressedLabel() {
      return NOT_REPORT;
   }

   /**
    * Even the noChange, notExpected and notFound callbacks answer false, so check never classes
    * these as report differences.
    */
   @Override
   public Object noChange() {
      return NOT_REPORT;
   }

   @Override
   public Object notExpected() {
      return NOT_REPORT;
   }

   @Override
   public Object notFound() {
      return NOT_REPORT;
   }

   @Override
   public Object progID() {
      return NOT_REPORT;
   }

   /**
    * The prompt* callbacks, including promptsDifferent, answer false.
    */
   @Override
   public Object prompt() {
      return NOT_REPORT;
   }

   @Override
   public Object promptFileReadName() {
      return NOT_REPORT;
   }

   @Override
   public Object promptMessage() {
      return NOT_REPORT;
   }

   @Override
   public Object promptMultiStateOptions() {
      return NOT_REPORT;
   }

   @Override
   public Object promptsDifferent() {
      return NOT_REPORT;
   }

   /**
    * Property name and value differences, and radioSelected after them, answer false.
    */
   @Override
   public Object propertyName() {
      return NOT_REPORT;
   }

   @Override
   public Object propertyValue() {
      return NOT_REPORT;
   }

   @Override
   public Object radioSelected() {
      return NOT_REPORT;
   }

   /**
    * First of the exactly five callbacks that return IS_REPORT. reportContent through reportType
    * form one contiguous block. Moving a type into or out of the report class means changing only
    * which constant its own callback returns.
    */
   @Override
   public Object reportContent() {
      return IS_REPORT;
   }

   @Override
   public Object reportCount() {
      return IS_REPORT;
   }

   @Override
   public Object reportOutputType() {
      return IS_REPORT;
   }

   @Override
   public Object reportPrinterName() {
      return IS_REPORT;
   }

   @Override
   public Object reportType() {
      return IS_REPORT;
   }

   /**
    * After the report block every callback returns to NOT_REPORT.
    */
   @Override
   public Object scaled() {
      return NOT_REPORT;
   }

   @Override
   public Object singleClick() {
      return NOT_REPORT;
   }

   @Override
   public Object size() {
      return NOT_REPORT;
   }

   @Override
   public Object suppressLabel() {
      return NOT_REPORT;
   }

   @Override
   public Object toolTip() {
      return NOT_REPORT;
   }

   @Override
   public Object trace() {
      return NOT_REPORT;
   }

   @Override
   public Object type() {
      return NOT_REPORT;
   }

   @Override
   public Object visible() {
      return NOT_REPORT;
   }

   /**
    * Window-level types such as windowCount, windowLocation, windowSize and windowTitle are not
    * report-related even though they describe whole windows, so they answer false.
    */
   @Override
   public Object windowCount() {
      return NOT_REPORT;
   }

   @Override
   public Object windowLocation() {
      return NOT_REPORT;
   }

   @Override
   public Object windowSize() {
      return NOT_REPORT;
   }

   @Override
   public Object windowTitle() {
      return NOT_REPORT;
   }
   /**
    * The application-level appIcon and appTitle answer false too.
    */
   @Override
   public Object appIcon() {
      return NOT_REPORT;
   }
   @Override
   public Object appTitle() {
      return NOT_REPORT;
   }

   /**
    * maxWidth and maxHeight close the visitor; both answer false, so a size limit never marks a
    * difference as report-related.
    */
   @Override
   public Object maxWidth() {
      return NOT_REPORT;
   }

   @Override
   public Object maxHeight() {
      return NOT_REPORT;
   }

}
