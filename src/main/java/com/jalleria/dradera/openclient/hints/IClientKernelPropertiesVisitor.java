/*
 * Declares one void callback per client property kind, so code can act on a property by calling
 * the matching method instead of testing its value. Nothing is returned, so an implementation
 * keeps whatever it computes in its own state. The methods are abstract and have no defaults, so
 * every implementing class must provide all of them. Adding one breaks each implementer until it
 * does the same.
 */
package com.jalleria.dradera.openclient.hints;

public interface IClientKernelPropertiesVisitor
{
	
	/**
	 * Returns a visitor of this same type, letting one implementation hand the property callbacks
	 * to another object, or to itself, before dispatch.
	 */
	IClientKernelPropertiesVisitor getPropertyVisitor();

	
	public abstract void alignment();

	public abstract void backColor();

	public abstract void foreColor();

	public abstract void graphic();

	public abstract void caption();

	
	public abstract void enable();

	public abstract void bold();

	public abstract void italic();

	public abstract void scale();

	public abstract void fontName();

	public abstract void raised();

	public abstract void underline();

	public abstract void strikeout();

	public abstract void inset();

	public abstract void shapeStyleClient();

	public abstract void visible();

	public abstract void style();

	public abstract void cursorGraphic();

	public abstract void wallPaper();

	public abstract void mouseOverStyle();

	/**
	 * The mouse-over and mouse-pressed callbacks mirror each other as style, caption, graphic and
	 * cursor graphic, in that order.
	 */
	public abstract void mouseOverCaption();

	public abstract void mouseOverGraphic();

	public abstract void mouseOverCursorGraphic();

	public abstract void mousePressedStyle();

	public abstract void mousePressedCaption();

	public abstract void mousePressedGraphic();

	public abstract void mousePressedCursorGraphic();

	public abstract void replyString();

	public abstract void userAction();

	public abstract void helpKeyWord();

	public abstract void toolTip();

	public abstract void margin();

	public abstract void projection();

	public abstract void shapeStyle();

	public abstract void shapeBold();

	public abstract void labelX();

	public abstract void labelY();

	public abstract void disableInterrupt();

	public abstract void multiSelection();

	public abstract void disabledGraphic();

	public abstract void textBox();

	public abstract void noFullSelect();

	public abstract void tabNavigation();

	public abstract void defaultHotspot();

	public abstract void defaultEscapeHotspot();

	public abstract void noSortOnColumnClick();

	public abstract void rightClickMenus();

	public abstract void smoothModeSwitch();

	public abstract void confirmOnDelete();

	public abstract void allowSelection();

	public abstract void highlightColor();

	public abstract void scroll();

	public abstract void recordCount();

	public abstract void noNavigationField();

	public abstract void resizeableColumn();

	public abstract void horizontalScroll();

	public abstract void columnHeader();

	public abstract void startPagingSequence();

	public abstract void curPagingSequence();

	public abstract void startInNavigation();

	public abstract void endPagingSequence();

	public abstract void highlightRecord();

	public abstract void oddEvenType();

	public abstract void oddColor();

	public abstract void evenColor();

	public abstract void rememberSettings();

	public abstract void autoCompleteEntry();

	public abstract void scaleWallpaper();

	public abstract void persistence();

	public abstract void selFirstRow();

	public abstract void lastRecordFound();

	public abstract void applicationIcon();

	public abstract void applicationTitle();

	public abstract void singleLine();

	public abstract void rightClickMenuName();

	public abstract void cssClassName();

	public abstract void singleClick();

	public abstract void popupWindowResize();

	public abstract void autoResizeDebugMode();

	public abstract void horizontalScrollbar();

	/**
	 * The heading callbacks repeat the plain font and colour properties (foreColor, fontName,
	 * bold, italic, underline, strikeout, backColor, alignment) as separate methods, so an
	 * implementer can handle headings apart from the unprefixed ones.
	 */
	public abstract void headingForeColor();

	public abstract void headingFontName();

	public abstract void headingBold();

	public abstract void headingItalic();

	public abstract void headingUnderline();

	public abstract void headingStrikeout();

	public abstract void headingBackColor();

	public abstract void headingAlignment();

	public abstract void maxHeight();

	public abstract void maxWidth();

	public abstract void lockColumn();

	public abstract void singleRowExpand();

	public abstract void allowSortOnColumnClick();

	/**
	 * These are paging variants of the maxHeight and maxWidth callbacks above, again as separate
	 * methods rather than a parameter.
	 */
	public abstract void maxPagingHeight();

	public abstract void maxPagingWidth();

	public abstract void maxScreenSize();

	public abstract void displayType();
	
	/**
	 * The five client-identity callbacks take no value, like the rest, so the implementation
	 * itself has to supply the data.
	 */
	public abstract void clientUserName();
	public abstract void clientMachineName();
	public abstract void clientIPAddress();
	public abstract void clientVersion();
	public abstract void clientUserAgent();

	/**
	 * The position and size callbacks top, left, height and width have no prefix, unlike labelX
	 * and labelY.
	 */
	public abstract void top();
	
	public abstract void left();
	
	public abstract void height();

	public abstract void width();

	/**
	 * Drag and drop are switched by separate callbacks, dragEnabled and dropEnabled, so an
	 * implementation can answer each on its own.
	 */
	public abstract void dragEnabled();
	
	public abstract void dropEnabled();
	
	public abstract void dropItemLimit();
	
	public abstract void dragType();
	
	public abstract void dropTypeAllowed();
	
	public abstract void dragData();
	
	public abstract void sendHiddenColumn();

	public abstract void componentGroup();
	public abstract void componentGroupType();
	
	public abstract void templateName();
	public abstract void templateGroup();
	
	/**
	 * The action callbacks are an enable switch, three per-action image properties and a header.
	 */
	public abstract void enableActions();
	public abstract void deleteActionImage();
	public abstract void updateActionImage();
	public abstract void cancelActionImage();
	public abstract void actionsHeader();
	public abstract void floatingLabelMode();
	public abstract void href();
	/**
	 * This is the last callback; any property added after it must also be implemented by every
	 * visitor.
	 */
	public abstract void headerGroup();

}
