/*
 * Declares the contract for one logical screen in the state machine. As an IStateMachineItem it
 * carries a screen entity, properties and item state, and as an IVisitableWallPaper it can act as
 * a wallpaper source. Most members are paired getters and setters for identity, field numbers,
 * allowed modes, position, paging layout and display options. A few members are read-only queries,
 * such as the size limits and resize permission. Linked paging screens are modelled with two
 * references, one to the contained screen and one to the container.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableWallPaper;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.ELSState;
import com.jalleria.dradera.openclient.hints.ETopLinesOptions;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.ExtraPullDownMenus;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.hints.UserDefinedFunctionKeys;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;

public interface ILogicalScreen extends IStateMachineItem, IVisitableWallPaper {

    /**
     * The LS number is the kind of key that IStateMachine.findLogicalScreen takes to locate a
     * screen.
     */
    public int getLSNumber();

    public void setLSNumber(int value);

    public int getGUIObjectId();

    public void setGUIObjectId(int value);

    public String getTagName();

    public void setTagName(String value);

    /**
     * Three field numbers bound this screen's fields: one first number, and separate last numbers
     * for the normal and the expanded view, each with its own setter.
     */
    public int getFirstFieldNumber();

    public void setFirstFieldNumber(int value);

    public int getLastFieldInNormal();

    public void setLastFieldInNormal(int value);

    public int getLastFieldInExpanded();

    public void setLastFieldInExpanded(int value);

    public String getHelpKeyWord();

    public void setHelpKeyWord(String value);

    /**
     * Five independent flags record which of the add, change, delete, insert and lookup modes are
     * possible, and each has its own setter, so any combination can be stored.
     */
    public boolean isAddModePossible();

    public void setAddModePossible(boolean value);

    public boolean isChangeModePossible();

    public void setChangeModePossible(boolean value);

    public boolean isDeleteModePossible();

    public void setDeleteModePossible(boolean value);

    public boolean isInsertModePossible();

    public void setInsertModePossible(boolean value);

    public boolean isLookupModePossible();

    public void setLookupModePossible(boolean value);

    public boolean isPaging();

    /**
     * The setter paired with isPaging is named setIsPaging, unlike the other boolean setters in
     * this interface.
     */
    public void setIsPaging(boolean value);

    public boolean isExpanded();

    public void setExpanded(boolean value);

    public boolean isPopup();

    public void setPopup(boolean value);

    public boolean isFunctionBoundary();

    public void setFunctionBoundary(boolean value);

    public ETopLinesOptions getTopLinesOption();

    public void setTopLinesOption(ETopLinesOptions topLinesOption);

    public ELSState getState();

    public void setState(ELSState state);

    public String getTitle();

    public void setTitle(String title);

    public String getCssClassName();

    public void setCssClassName(String cssClassName);

    /**
     * The four edges are plain ints set one call at a time, so a caller moving the screen passes
     * through states where only some edges hold their new value.
     */
    public int getTop();

    public void setTop(int value);

    public int getLeft();

    public void setLeft(int value);

    public int getBottom();

    public void setBottom(int value);

    public int getRight();

    public void setRight(int value);

    /**
     * Raw flags are kept as a long, apart from the named boolean options declared further down,
     * and nothing in this interface ties the two together.
     */
    public long getFlags();

    public void setFlags(long value);

    /**
     * Paging layout values are all plain ints with no range stated here, and each is read and
     * written independently of the others.
     */
    public  int getLinesPerNormalRecord();

    public  void setLinesPerNormalRecord(int value);

    public  int getLinesPerExpandedRecord();

    public  void setLinesPerExpandedRecord(int value);

    public  int getColumnsPerRecord();

    public  void setColumnsPerRecord(int value);

    public  int getLineHeaderOffset();

    public  void setLineHeaderOffset(int value);

    public  int getColumnHeaderOffset();

    public  void setColumnHeaderOffset(int value);

    public  int getHeaderLines();

    public  void setHeaderLines(int value);

    public  int getHeaderColumns();

    public  void setHeaderColumns(int value);

    public  int getLineOffset();

    public  void setLineOffset(int value);

    public  int getColumnOffset();

    public  void setColumnOffset(int value);

    public  int getPagingLines();

    public  void setPagingLines(int value);

    public  int getPagingColumns();

    public  void setPagingColumns(int value);

    public void setPullDownMenus(ExtraPullDownMenus value);

    public ExtraPullDownMenus getPullDownMenus();

    public void setFunctionKeys(UserDefinedFunctionKeys value);

    public UserDefinedFunctionKeys getFunctionKeys();

    /**
     * The count of expanded paging rows is read-only, with no setter, unlike the paging line and
     * column values above.
     */
    public int getNumberOfExpandedPagingRows();
    public void setAccelerators(AcceleratorTable value);

    public AcceleratorTable getAccelerators();

    /**
     * This method has no public modifier, which Java implies for interface methods, and it
     * restates the IPropertyLocation method inherited through IStateMachineItem.
     */
    ExtendedPropertyData getExtendedPropertyData();

    public boolean isAutoIconLayout();

    public void setAutoIconLayout( boolean autoIconLayout );

    public boolean isClearScreenOnEntry();

    public void setClearScreenOnEntry( boolean clearScreenOnEntry );

    public boolean isContModeWantHorizGridLines();

    public void setContModeWantHorizGridLines( boolean contModeWantHorizGridLines );

    public boolean isContModeWantVertGridLines();

    public void setContModeWantVertGridLines( boolean contModeWantVertGridLines );

    public boolean isEditBoxOnAllFields();

    public void setEditBoxOnAllFields( boolean editBoxOnAllFields );

    public boolean isExpModeWantHorizGridLines();

    public void setExpModeWantHorizGridLines( boolean expModeWantHorizGridLines );

    public boolean isExpModeWantVertGridLines();

    public void setExpModeWantVertGridLines( boolean expModeWantVertGridLines );

    public boolean isLsMenu();

    public void setLsMenu( boolean lsMenu );

    public boolean isMouseNavigation();

    public void setMouseNavigation( boolean mouseNavigation );

    public boolean isPagingBorder();

    public void setPagingBorder( boolean pagingBorder );

    public boolean isOneTimeScreen();

    public void setOneTimeScreen( boolean oneTimeScreen );

    public boolean isSuppressButtons();

    public void setSuppressButtons( boolean suppressButtons );

    public boolean isWantLsBorder();

    public void setWantLsBorder( boolean wantLsBorder );

    public void setPagingArea(IPagingAreaModel pagingArea);

    public IPagingAreaModel getPagingAreaModel();

    /**
     * The translation is read back as one Point but written as two separate ints, so left and top
     * can change independently between reads.
     */
    public Point getTranslationPoint();

    public void setTranslationLeft(int value);

    public void setTranslationTop(int value);

    /**
     * Linked paging screens form a two-way pair: the container holds its contained screen, and the
     * contained screen holds its container. Each side has its own setter, so linking two screens
     * takes both calls to keep the references matching.
     */
    public boolean containsLinkedPagingScreen();

    public ILogicalScreen getContainedLinkedPagingScreen();

    public void setContainedLinkedPagingScreen(ILogicalScreen containedLinkedPagingScreen);

    public void setLinkedPagingScreenContainer(ILogicalScreen linkedPagingScreenContainer);

    public ILogicalScreen getLinkedPagingScreenContainer();

    public boolean isLinkedPagingScreen();

    /**
     * boolean that is required to indicate whether the LogicalScreen has begun
     * or ended
     */
    public boolean isStarted();

    /**
     * Started and the had-end-logical-screen flag further down are separate booleans with separate
     * setters, so either can be set without the other.
     */
    public void setStarted(boolean value);

    /**
     * The rectangle defined by the values of the top and left properties of the
     * logical screen in the contents of its parent logical screen, and extended
     * by the number of lines and columns in the expanded view.
     */
    public ICellRect getRegion();

    /**
     * @param field
     *            Field our test as to whether exists in this LS.
     * @return Region of field
     */
    public ICellRect getFieldRegion(IField field);

    /**
     * Current focus is an IField, the same type that getFieldRegion above takes to report where a
     * field lies in this screen.
     */
    public IField getCurrentFocus();

    public void setCurrentFocus(IField value);

    /**
     * @param value
     *            TRUE when updates to any field in the Logical Screen are to be
     *            ignored.
     */
    public void setFieldDataBlocked(boolean value);

    public boolean isFieldDataBlocked();

    public void setDefaultBackColor(IColour value);

    public IColour getDefaultBackColor();

    /**
     * The definition is write-only here, with no getter for IScreenDefinition, while the default
     * properties are only read.
     */
    public void setDefinition(IScreenDefinition value);

    public IPROIVProperties getDefaultProperties();

    public boolean isHidden();

    public void setHidden(boolean value);

    /**
     * Resize permission, the maximum screen and paging sizes, single-row expand and the horizontal
     * paging scrollbar are exposed as queries only, with no setters in this interface.
     */
    boolean isResizeAllowed();

    boolean isConfirmOnDelete();

    void setConfirmOnDelete( boolean value );

    int getMaxHeight();
    int getMaxWidth();

    int getMaxPagingHeight();
    int getMaxPagingWidth();

    boolean allowSingleRowExpand();

    boolean hasPagingHorizontalScrollbar();

    LogicalScreenSavedSettings getSavedSettings();

    String getLockColumnTagName();

    void setHadEndLogicalScreen( boolean hadEndLogicalScreen );

    boolean hadEndLogicalScreen();

    LogicalScreenPagingScreenSize getPagingScreenSize();

    void setPagingScreenSize( LogicalScreenPagingScreenSize pagingScreenSize );

    /* Last selected record on paging screen */
    int getLastPagingRecordSelected();

    void setLastPagingRecordSelected( int lastPagingRecordSelected );

    /* Field number of the navigation field */
    int getNavigationFieldNumber();

    void setNavigationFieldNumber( int navigationFieldNumber );

    String getTemplateName();
    void setTemplateName( String templateName );

    String getTemplateGroup();
    void setTemplateGroup( String templateGroup );

    /**
     * The action settings consist of an enable flag, image names for the delete, update and cancel
     * actions, and a header text. The flag's getter uses get rather than is.
     */
    boolean getEnableActions();
    void setEnableActions( boolean enableActions );

    String getDeleteActionImage();
    void setDeleteActionImage( String deleteActionImage );

    String getUpdateActionImage();
    void setUpdateActionImage( String updateActionImage );

    String getCancelActionImage();
    void setCancelActionImage( String cancelActionImage );

    String getActionsHeader();
    void setActionsHeader( String actionsHeader );

    /**
     * Header groups are held as one HeaderGroups object that is replaced as a whole through the
     * setter.
     */
    public void setHeaderGroups(HeaderGroups headerGroups);
    public HeaderGroups getHeaderGroups();
}
