/*
 * Answers single property lookups on a DRADERAProperties instance through double dispatch. A
 * caller passes an EClientKernelProperties constant to getValue, which hands this getter to the
 * constant's accept method. That method calls back the matching no-argument visit method, which
 * stores one field of props into value, and getValue then returns value. Because the result
 * travels through the shared value field rather than a return value, the dispatch and the read
 * must happen in that order inside a single getValue call.
 */
package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IClientKernelPropertiesVisitor;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * Visitor that reads one property from a DRADERAProperties object. Each visit method copies the
 * matching field into value, so getValue returns whatever the last dispatched property held. Only
 * one lookup can be in flight at a time, since every lookup writes to the same value field and a
 * shared getter is not safe across threads.
 */
public class DRADERAPropertyGetter implements IClientKernelPropertiesVisitor {

  /**
   * Read by direct field access in every visit method, so each property the visitor interface
   * names needs a matching field reachable from this package.
   */
  private DRADERAProperties props;
  /**
   * Holds the result of the most recent dispatch; it is never cleared between lookups.
   */
  private IDataValue value;
  
  /**
   * Value starts as the shared PropertyValue.DEFAULT, so a lookup whose dispatch stores nothing on
   * a fresh getter returns the default instance.
   */
  protected DRADERAPropertyGetter(DRADERAProperties props) {
    this.props = props;
    // Assigning the DEFAULT reference keeps isDefault() true on the first read without creating a
    // new object.
    value = PropertyValue.DEFAULT;
  }

  /**
   * Returning this means any code that asks for the visitor and dispatches with it writes into
   * this getter's value field, which later getValue calls will see.
   */
  @Override
  public IClientKernelPropertiesVisitor getPropertyVisitor() {
    return this;
  }
  
  /**
   * Returns the same object given to the constructor, exposed through its interface type.
   */
  public IPROIVProperties getProperties () {
    return props;
  }
  
  /**
   * Which visit method runs depends entirely on the accept implementation of ckp. For a constant
   * whose accept calls height(), value becomes props.height and that object is returned. If accept
   * invokes no visit method, value still holds the previous lookup's result.
   */
  public IDataValue getValue(EClientKernelProperties ckp) {
    // Must run before the return, since the callback is the only step that updates value.
    ckp.accept(this);
    // The reference stored in props is returned as is, so changes made through it are visible in
    // props.
    return value;
  }

  /**
   * Each override below follows the same pattern: copy one props field reference into value and
   * nothing else. The field name matches the method name, with one exception further down.
   */
  @Override
  public void allowSelection() {
    // Plain reference assignment in Java, so value and props.allowSelection point to the same
    // IDataValue object.
    value = props.allowSelection;
  }

  @Override
  public void applicationIcon() {
    value = props.applicationIcon;
  }

  @Override
  public void applicationTitle() {
    value = props.applicationTitle;
  }

  @Override
  public void autoCompleteEntry() {
    value = props.autoCompleteEntry;
  }

  @Override
  public void clientIPAddress() {
    value = props.clientIPAddress;
  }

  @Override
  public void clientMachineName() {
    value = props.clientMachineName;
  }

  @Override
  public void clientUserAgent() {
    value = props.clientUserAgent;
  }

  @Override
  public void clientUserName() {
    value = props.clientUserName;
  }

  @Override
  public void clientVersion() {
    value = props.clientVersion;
  }

  @Override
  public void columnHeader() {
    value = props.columnHeader;
  }

  @Override
  public void confirmOnDelete() {
    value = props.confirmOnDelete;
  }

  @Override
  public void curPagingSequence() {
    value = props.curPagingSequence;
  }

  @Override
  public void cursorGraphic() {
    value = props.cursorGraphic;
  }

  @Override
  public void defaultEscapeHotspot() {
    value = props.defaultEscapeHotspot;
  }

  @Override
  public void defaultHotspot() {
    value = props.defaultHotspot;
  }

  @Override
  public void disableInterrupt() {
    value = props.disableInterrupt;
  }

  @Override
  public void disabledGraphic() {
    value = props.disabledGraphic;
  }

  @Override
  public void displayType() {
    value = props.displayType;
  }

  @Override
  public void endPagingSequence() {
    value = props.endPagingSequence;
  }

  @Override
  public void evenColor() {
    value = props.evenColor;
  }

  @Override
  public void height() {
    value = props.height;
  }

  @Override
  public void helpKeyWord() {
    value = props.helpKeyWord;
  }

  @Override
  public void highlightColor() {
    value = props.highlightColor;
  }

  @Override
  public void highlightRecord() {
    value = props.highlightRecord;
  }

  @Override
  public void horizontalScroll() {
    value = props.horizontalScroll;
  }

  @Override
  public void labelX() {
    value = props.labelX;
  }

  @Override
  public void labelY() {
    value = props.labelY;
  }

  @Override
  public void lastRecordFound() {
    value = props.lastRecordFound;
  }

  @Override
  public void left() {
    value = props.left;
  }

  @Override
  public void margin() {
    value = props.margin;
  }

  @Override
  public void mouseOverCaption() {
    value = props.mouseOverCaption;
  }

  @Override
  public void mouseOverCursorGraphic() {
    value = props.mouseOverCursorGraphic;
  }

  @Override
  public void mouseOverGraphic() {
    value = props.mouseOverGraphic;
  }

  @Override
  public void mouseOverStyle() {
    value = props.mouseOverStyle;
  }

  @Override
  public void mousePressedCaption() {
    value = props.mousePressedCaption;
  }

  @Override
  public void mousePressedCursorGraphic() {
    value = props.mousePressedCursorGraphic;
  }

  @Override
  public void mousePressedGraphic() {
    value = props.mousePressedGraphic;
  }

  @Override
  public void mousePressedStyle() {
    value = props.mousePressedStyle;
  }

  @Override
  public void multiSelection() {
    value = props.multiSelection;
  }

  @Override
  public void noFullSelect() {
    value = props.noFullSelect;
  }

  @Override
  public void noNavigationField() {
    value = props.noNavigationField;
  }

  @Override
  public void noSortOnColumnClick() {
    value = props.noSortOnColumnClick;
  }

  @Override
  public void oddColor() {
    value = props.oddColor;
  }

  @Override
  public void oddEvenType() {
    value = props.oddEvenType;
  }

  @Override
  public void persistence() {
    value = props.persistence;
  }

  @Override
  public void projection() {
    value = props.projection;
  }

  @Override
  public void recordCount() {
    value = props.recordCount;
  }

  @Override
  public void rememberSettings() {
    value = props.rememberSettings;
  }

  @Override
  public void replyString() {
    value = props.replyString;
  }

  @Override
  public void resizeableColumn() {
    value = props.resizeableColumn;
  }

  @Override
  public void rightClickMenuName() {
    value = props.rightClickMenuName;
  }

  @Override
  public void cssClassName() {
    value = props.cssClassName;
  }
  
  @Override
  public void rightClickMenus() {
    value = props.rightClickMenus;
  }

  @Override
  public void scaleWallpaper() {
    value = props.scaleWallpaper;
  }

  @Override
  public void scroll() {
    value = props.scroll;
  }

  @Override
  public void selFirstRow() {
    value = props.selFirstRow;
  }

  @Override
  public void shapeBold() {
    value = props.shapeBold;
  }

  @Override
  public void shapeStyle() {
    value = props.shapeStyle;
  }

  @Override
  public void singleClick() {
    value = props.singleClick;
  }

  @Override
  public void singleLine() {
    value = props.singleLine;
  }

  @Override
  public void smoothModeSwitch() {
    value = props.smoothModeSwitch;
  }

  @Override
  public void startInNavigation() {
    value = props.startInNavigation;
  }

  @Override
  public void startPagingSequence() {
    value = props.startPagingSequence;
  }

  @Override
  public void style() {
    value = props.style;
  }

  @Override
  public void tabNavigation() {
    value = props.tabNavigation;
  }

  @Override
  public void textBox() {
    value = props.textBox;
  }

  @Override
  public void toolTip() {
    value = props.toolTip;
  }

  @Override
  public void top() {
    value = props.top;
  }

  @Override
  public void userAction() {
    value = props.userAction;
  }

  @Override
  public void visible() {
    value = props.visible;
  }

  /**
   * Reads the field spelled wallpaper, so renaming either the method or the field must keep this
   * mapping.
   */
  @Override
  public void wallPaper() {
    value = props.wallpaper;
  }

  @Override
  public void width() {
    value = props.width;
  }

  @Override
  public void alignment() {
    value = props.alignment;
  }

  @Override
  public void backColor() {
    value = props.backColor;
  }

  @Override
  public void bold() {
    value = props.bold;
  }

  @Override
  public void caption() {
    value = props.caption;
  }

  @Override
  public void enable() {
    value = props.enable;
  }

  @Override
  public void fontName() {
    value = props.fontName;
  }

  @Override
  public void foreColor() {
    value = props.foreColor;
  }

  @Override
  public void graphic() {
    value = props.graphic;
  }

  @Override
  public void inset() {
    value = props.inset;
  }

  @Override
  public void italic() {
    value = props.italic;
  }

  @Override
  public void raised() {
    value = props.raised;
  }

  @Override
  public void scale() {
    value = props.scale;
  }

  @Override
  public void shapeStyleClient() {
    value = props.shapeStyleClient;
  }

  @Override
  public void strikeout() {
    value = props.strikeout;
  }

  @Override
  public void underline() {
    value = props.underline;
  }

  @Override
  public void allowSortOnColumnClick() {
    value = props.allowSortOnColumnClick;
  }

  @Override
  public void autoResizeDebugMode() {
    value = props.autoResizeDebugMode;
  }

  @Override
  public void headingAlignment() {
    value = props.headingAlignment;
  }

  @Override
  public void headingBackColor() {
    value = props.headingBackColor;
  }

  @Override
  public void headingBold() {
    value = props.headingBold;
  }

  @Override
  public void headingFontName() {
    value = props.headingFontName;
  }

  @Override
  public void headingForeColor() {
    value = props.headingForeColor;
  }

  @Override
  public void headingItalic() {
    value = props.headingItalic;
  }

  @Override
  public void headingStrikeout() {
    value = props.headingStrikeout;
  }

  @Override
  public void headingUnderline() {
    value = props.headingUnderline;
  }

  @Override
  public void horizontalScrollbar() {
    value = props.horizontalScrollbar;
  }

  @Override
  public void lockColumn() {
    value = props.lockColumn;
  }

  @Override
  public void maxHeight() {
    value = props.maxHeight;
  }

  @Override
  public void maxPagingHeight() {
    value = props.maxPagingHeight;
  }

  @Override
  public void maxPagingWidth() {
    value = props.maxPagingWidth;
  }

  @Override
  public void maxWidth() {
    value = props.maxWidth;
  }

  @Override
  public void popupWindowResize() {
    value = props.popupWindowResize;
  }

  @Override
  public void singleRowExpand() {
    value = props.singleRowExpand;
  }

  /**
   * Assigns nothing, so a lookup that dispatches here returns whatever the previous lookup stored,
   * or DEFAULT on a getter that has not yet been used.
   */
  @Override
  public void maxScreenSize() {
  }

  /**
   * The drag and drop group from here to dropTypeAllowed reads each value straight from props,
   * with no check on the type held.
   */
  @Override
  public void dragData() {
    value = props.dragData;
  }

  @Override
  public void dragEnabled() {
    value = props.dragEnabled;
  }

  @Override
  public void dragType() {
    value = props.dragType;
  }

  @Override
  public void dropEnabled() {
    value = props.dropEnabled;
  }

  @Override
  public void dropItemLimit() {
    value = props.dropItemLimit;
  }

  @Override
  public void dropTypeAllowed() {
    value = props.dropTypeAllowed;
  }

  @Override
  public void sendHiddenColumn() {
    value = props.sendHiddenColumn;
  }

  /**
   * Group and template properties are returned as stored in props, with the same reference sharing
   * as every other lookup.
   */
  @Override
  public void componentGroup() {
    value = props.componentGroup;
  }

  @Override
  public void componentGroupType() {
    value = props.componentGroupType;
  }

  @Override
  public void templateName() {
    value = props.templateName;
  }

  @Override
  public void templateGroup() {
    value = props.templateGroup;
  }
  
  /**
   * Action related lookups return the props fields without converting them, so callers must check
   * the IDataValue type before use.
   */
  @Override
  public void enableActions() {
    value = props.enableActions;
  }

  @Override
  public void deleteActionImage() {
    value = props.deleteActionImage;
  }
  
  @Override
  public void updateActionImage() {
    value = props.updateActionImage;
  }
  
  @Override
  public void cancelActionImage() {
    value = props.cancelActionImage;
  }
  
  @Override
  public void actionsHeader() {
    value = props.actionsHeader;
  }
  
  @Override
  public void floatingLabelMode() {
    value = props.floatingLabelMode;
  }

  @Override
  public void href() {
    value = props.href;
  }
  
  /**
   * Last visit method, same pattern as the others; adding a property to the visitor interface
   * needs a matching override here and a field in props.
   */
  @Override
  public  void headerGroup() {
    value = props.headerGroup;
  }
}
