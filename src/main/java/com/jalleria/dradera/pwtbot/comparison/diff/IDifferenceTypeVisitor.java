/*
 * Callback interface with one no-argument method per kind of difference, covering windows, widget
 * attributes, lists and their column definitions, reports, prompts, control bars, action controls
 * and the application. Every method returns Object, so each implementation decides what a kind
 * yields and callers must cast the result. No method takes a difference instance, so the method
 * called is the only thing that identifies the kind.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Implementers must supply every method because none has a default body, so adding a kind here
 * breaks each implementation until the new method is added there too.
 */
public interface IDifferenceTypeVisitor {
	Object trace();
	Object content();
	Object type();
	Object notExpected();
	Object notFound();
	/**
	 * Kinds about windows: their count, title, location and size.
	 */
	Object windowCount();
	Object windowTitle();
	Object windowLocation();
	Object windowSize();
	Object size();
	Object alignment();
	Object enabled();
	Object visible();
	Object dataOnly();
	Object displayOnly();
	Object foregroundColour();
	Object backgroundColour();
	Object scaled();
	Object isTextBox();
	Object isRaised();
	Object isInset();
	Object font();
	Object autoComplete();
	Object singleClick();
	Object noChange();
	Object reportContent();
	Object reportCount();
	Object reportType();
	Object reportOutputType();
	Object reportPrinterName();
	Object isChecked();
	Object isSingleLine();
	Object hasAction();
	Object actionIsDel();
	Object actionIsBS();
	Object imageName();
	Object disabledImageName();
	Object mouseOverImageName();
	Object mousePressedImageName();
	Object mouseOverLabel();
	Object mousePressedLabel();
	Object suppressLabel();
	/**
	 * List kinds begin here, and the listColumnDefinition group that follows covers individual
	 * attributes of a single column definition.
	 */
	Object listResizeable();
	Object listMultiSelect();
	Object listSorted();
	Object listSortOnClick();
	Object listAutoScroll();
	Object listSelections();
	Object listColumnDefinition();
	Object listColumnDefinitionCount();
	Object listColumnDefinitionTitle();
	Object listColumnDefinitionYear();
	Object listColumnDefinitionFieldLength();
	Object listColumnDefinitionDisplayLength();
	Object listColumnDefinitionDateFormat();
	Object listColumnDefinitionType();
	Object listColumnDefinitionWidget();
	Object listColumnDefinitionAlignment();
	Object listRowCount();
	Object listCellCount();
	Object listCellText();
	Object listCellImage();
	Object fileName();
	Object fileLength();
	Object progID();
	Object propertyName();
	Object propertyValue();
	Object invokeMethod();
	/**
	 * From here many names read like getters or predicates, but they are still no-argument
	 * callbacks returning Object, not property reads.
	 */
	Object getVisibleRows();
	Object isShowBorder();
	Object getButtonStyle();
	Object getButtonImage();
	Object isDateField();
	Object isAddModePossible();
	Object isChangeModePossible();
	Object isInsertModePossible();
	Object isLookupModePossible();
	Object isContModeWantHorizGridLines();
	Object isContModeWantVertGridLines();
	Object isExpModeWantHorizGridLines();
	Object isExpModeWantVertGridLines();
	Object isMouseNavigation();
	Object getLastRecordFound();
	Object isConfirmOnDelete();
	Object areColumnsResizeable();
	Object isSortOnColumnClick();
	Object isUseOddEvenColors();
	Object getTopRecord();
	Object isExpanded();
	Object isLinked();
	Object isBorder();
	Object isSuppressButtons();
	Object getWallpaper();
	Object getTitle();
	Object areColumnHeadingsVisible();
	Object getNumberRowsCont();
	Object getNumberRowsExp();
	Object isSmooth();
	Object getRowCount();
	Object getEndPagingSequence();
	Object isSelectionAllowed();
	Object isRecordHighlightEnabled();
	Object getScroll();
	Object getSelectedRecord();
	Object getActiveRecord();
	Object isHighlightCurrentRecord();
	Object isMethodName();
	Object isMethodParameter();
	Object isButtonOnRight();
	Object isRowFirstLayout();
	Object isGroupBoxed();
	Object getStyle();
	Object getBorderStyle();
	/**
	 * getSize and size are separate methods, as are getBorderStyle and borderStyle, so an
	 * implementation must handle each of them.
	 */
	Object getSize();
	Object getLabel();
	Object isHiddenText();
	Object isFullSelect();
	Object cellPositioning();
	Object borderStyle();
	Object radioSelected();
	Object labelPosition();
	Object maxInputLength();
	Object toolTip();
	Object helpKeyword();
	Object echoChar();
	Object prompt();
	Object promptsDifferent();
	Object promptMessage();
	Object promptMultiStateOptions();
	Object promptFileReadName();
	Object menuModel();
	/**
	 * Control-bar kinds, where controlBarExpected and controlBarActual are kinds of their own and
	 * not value accessors.
	 */
	Object controlBarIsAppMenu();
	Object controlBarIsDocked();
	Object controlBarIsFlat();
	Object controlBarParentIsApp();
	Object controlBarOrder();
	Object controlBarCaption();
	Object controlBarPersistence();
	Object controlBarType();
	Object controlBarChildren();
	Object controlBarExpected();
	Object controlBarActual();
	/**
	 * Action-control kinds, which likewise have separate expected and actual kinds.
	 */
	Object actionControlActual();
	Object actionControlExpected();
	Object actionControlType();
	Object actionControlButtonImage();
	Object actionControlClientAction();
	Object actionControlFunctionKey();
	Object actionControlFunctionLink();
	Object actionControlGlobalCall();
	Object actionControlGlobalCallMap();
	Object actionControlHotKey();
	Object actionControlLogicID();
	Object actionControlLogicName();
	Object actionControlStyle();
	Object actionControlToolbarAction();
	Object actionControlTooltip();
	Object actionControlCaptionOnToolbar();
	Object actionControlEnabled();
	Object actionControlIsValue();
	Object actionControlVisible();
	Object actionControlCaption();
	Object actionControlOrder();
	/**
	 * Application-wide kinds: title, icon and maximum dimensions.
	 */
	Object appTitle();
	Object appIcon();
	Object maxWidth();
	Object maxHeight();
}
