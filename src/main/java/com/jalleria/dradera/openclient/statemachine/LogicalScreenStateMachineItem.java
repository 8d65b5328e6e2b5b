/*
 * Holds the state of one logical screen in the client state machine: its position and size,
 * paging-area geometry, allowed data-entry modes, display options, function keys and its link to a
 * paired paging screen. Some values sit in plain fields, set one at a time or decoded together
 * from a bit mask by setFlags. Others, such as position, size, caption, wallpaper and delete
 * confirmation, are read and written through the property set returned by getProperties().
 * setDefinition must be called before getDefaultProperties, and it immediately has the definition
 * visit this screen. Linked paging screens are joined in pairs: the container records the
 * contained screen and calls back so the contained screen records its container.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IWallpaperVisitor;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.ELSState;
import com.jalleria.dradera.openclient.hints.ETopLinesOptions;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.ExtraPullDownMenus;
import com.jalleria.dradera.openclient.hints.HeaderGroups;
import com.jalleria.dradera.openclient.hints.UserDefinedFunctionKey;
import com.jalleria.dradera.openclient.hints.UserDefinedFunctionKeys;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * Each new instance starts in the PUSHED state, not expanded, with no end-of-screen seen. The
 * no-argument constructor also makes it a non-boundary screen.
 */
public class LogicalScreenStateMachineItem extends StateMachineItem implements ILogicalScreen
{
    /**
     * Stays -1 until setLastPagingRecordSelected is called.
     */
    protected int lastPagingRecordSelected = -1;

    /**
     * The mode and option booleans below are overwritten all at once whenever setFlags decodes a
     * new mask. Their individual setters can still change them afterwards.
     */
    boolean addModePossible = false;
    boolean changeModePossible = false;
    boolean deleteModePossible = false;
    boolean insertModePossible = false;
    boolean lookupModePossible = false;
    boolean paging = false;
    boolean expanded = false;
    boolean functionBoundary = false;
    boolean popup = false;
    boolean hasWallpaper = false;
    boolean suppressButtons = false;
    boolean autoIconLayout = false;
    /**
     * These two default to true because the flag decoder treats their bits as "turn off": a set
     * bit clears them.
     */
    boolean pagingBorder = true;
    boolean mouseNavigation = true;
    boolean editBoxOnAllFields = false;
    boolean expModeWantVertGridLines = false;
    boolean expModeWantHorizGridLines = false;
    boolean contModeWantVertGridLines = false;
    boolean contModeWantHorizGridLines = false;
    boolean wantLsBorder = false;
    boolean lsMenu = false;
    boolean clearScreenOnEntry = false;
    boolean oneTimeScreen = false;
    /**
     * Numeric layout values start at -1 until assigned. getNumberOfExpandedPagingRows only divides
     * when its divisors are positive, so it is not affected by the -1 defaults.
     */
    int lsNumber = -1;
    int guiObjectId = -1;
    int firstFieldNumber = -1;
    int lastFieldInNormal = -1;
    int lastFieldInExpanded = -1;
    int columnHeaderOffset = -1;
    int columnOffset = -1;
    int columnsPerRecord = -1;
    int headerColumns = -1;
    int headerLines = -1;
    int lineHeaderOffset = -1;
    int lineOffset = -1;
    int linesPerExpandedRecord = -1;
    int linesPerNormalRecord = -1;
    int pagingColumns = -1;
    int pagingLines = -1;
    int navigationFieldNumber = -1;

    /**
     * Set on a non-linked screen to the linked paging screen it holds; see
     * setContainedLinkedPagingScreen.
     */
    ILogicalScreen containedLinkedPagingScreen;
    /**
     * Set on a linked paging screen to the screen that holds it; it can be assigned only once.
     */
    ILogicalScreen linkedPagingScreenContainer;

    /**
     * Changed only by decoding bit 0x400 in setFlags. It decides which of the two link setters has
     * any effect on this screen.
     */
    boolean linkedPagingScreen;

    /**
     * The -1 starting value is never decoded, so the booleans keep their field defaults until
     * setFlags is first called.
     */
    long flags = -1;
    ETopLinesOptions topLinesOption = null;
    ELSState state = null;
    UserDefinedFunctionKeys functionKeys = null;
    /**
     * Created up front so setFunctionKeys can register keys into it without a null check.
     */
    AcceleratorTable accelerators = new AcceleratorTable();
    ExtraPullDownMenus pullDownMenus = null;
    String tagName = null;
    HeaderGroups headGroups = null;

    private IPagingAreaModel pagingAreaModel;
    /**
     * Offsets added to a field's line and column in getFieldRegion when the field does not use
     * absolute line numbers. Both default to 1.
     */
    private int translationTop = 1;
    private int translationLeft = 1;
    private boolean started;
    private IField currentFocus;

    private IScreenDefinition initialDefinition = null;
    private boolean fieldDataBlocked;
    private IColour defaultBackColor;
    private boolean hidden;
    /**
     * Each screen gets its own settings object, and getSavedSettings hands out that same instance.
     */
    private LogicalScreenSavedSettings savedSettings = new LogicalScreenSavedSettings();
    private boolean hadEndLogicalScreen;

    private LogicalScreenPagingScreenSize pagingScreenSize;

    /**
     * Creates a new non-boundary logical screen
     */

    public LogicalScreenStateMachineItem()
    {
        this(false);
    }

    /**
     * Creates a new logical screen
     * @param functionBoundary indicates if the new screen is a function boundary or not
     */
    public LogicalScreenStateMachineItem(boolean functionBoundary)
    {
        super();
        setFunctionBoundary(functionBoundary);
        setExpanded(false);
        // Every new screen begins in the PUSHED state, whatever its boundary setting.
        setState(ELSState.PUSHED);
        setHadEndLogicalScreen(false);
    }

    /**
     * Builds "ls>" + tag name + "," + screen number + " "; for example, tag MAIN and number 3 give
     * "ls>MAIN,3 ". A null tag name prints as "null".
     */
    public String toString()
    {
        String str = "ls>";
        str += getTagName();
        str += ",";
        str += getLSNumber();
        str += " ";
        return str;
    }

    public boolean isAddModePossible()                           { return addModePossible; }
    public void setAddModePossible(boolean addModePossible)      { this.addModePossible = addModePossible; }

    public boolean isAutoIconLayout()                            { return autoIconLayout; }
    public void setAutoIconLayout(boolean autoIconLayout)        { this.autoIconLayout = autoIconLayout; }

    public boolean isClearScreenOnEntry()                        { return clearScreenOnEntry; }
    public void setClearScreenOnEntry(boolean clearScreenOnEntry){ this.clearScreenOnEntry = clearScreenOnEntry; }

    public boolean isContModeWantHorizGridLines()                { return contModeWantHorizGridLines; }
    public void setContModeWantHorizGridLines(boolean contModeWantHorizGridLines) {
        this.contModeWantHorizGridLines = contModeWantHorizGridLines; }

    public boolean isContModeWantVertGridLines()                 { return contModeWantVertGridLines; }
    public void setContModeWantVertGridLines(boolean contModeWantVertGridLines) {
        this.contModeWantVertGridLines = contModeWantVertGridLines; }

    public boolean isEditBoxOnAllFields()                        { return editBoxOnAllFields; }
    public void setEditBoxOnAllFields(boolean editBoxOnAllFields){ this.editBoxOnAllFields = editBoxOnAllFields; }

    public boolean isExpModeWantHorizGridLines()                 { return expModeWantHorizGridLines; }
    public void setExpModeWantHorizGridLines(boolean expModeWantHorizGridLines) {
        this.expModeWantHorizGridLines = expModeWantHorizGridLines; }

    public boolean isExpModeWantVertGridLines()                  { return expModeWantVertGridLines; }
    public void setExpModeWantVertGridLines(boolean expModeWantVertGridLines) {
        this.expModeWantVertGridLines = expModeWantVertGridLines; }

    public boolean isHasWallpaper()                              { return hasWallpaper; }
    public void setHasWallpaper(boolean val)                     { this.hasWallpaper=val; }

    /**
     * Reads the scale-wallpaper property and returns false whenever the stored value is not a
     * boolean.
     */
    public boolean isScaleWallpaper()
    {
        EClientKernelProperties eScaleWallpaper = EClientKernelProperties.ePropScaleWallpaper;
        Boolean bScaleWallpaper = false;
        IDataValue pv = getProperties().getValue(eScaleWallpaper);
        if(pv.isBoolean())
            bScaleWallpaper = pv.getBoolValue();
        return bScaleWallpaper;
    }

    /**
     * Writes straight into the property set, so isScaleWallpaper reads it back as a boolean.
     */
    public void setScaleWallpaper(boolean bScaleWallpaper)
    {
        EClientKernelProperties eScaleWallpaper = EClientKernelProperties.ePropScaleWallpaper;
        IPROIVProperties props = getProperties();
        props.setValue(eScaleWallpaper, bScaleWallpaper);
    }

    public boolean isLsMenu()                                    { return lsMenu; }
    public void setLsMenu(boolean lsMenu)                        { this.lsMenu = lsMenu; }

    public boolean isMouseNavigation()                           { return mouseNavigation; }
    public void setMouseNavigation(boolean mouseNavigation)      { this.mouseNavigation = mouseNavigation; }

    public boolean isPagingBorder()                              { return pagingBorder; }
    public void setPagingBorder(boolean pagingBorder)            { this.pagingBorder = pagingBorder; }

    public boolean isOneTimeScreen()                             { return oneTimeScreen; }
    public void setOneTimeScreen(boolean oneTimeScreen)          { this.oneTimeScreen = oneTimeScreen; }

    public boolean isSuppressButtons()                           { return suppressButtons; }
    public void setSuppressButtons( boolean suppressButtons) { this.suppressButtons = suppressButtons; }

    public boolean isWantLsBorder()                              { return wantLsBorder; }
    public void setWantLsBorder(boolean wantLsBorder)            { this.wantLsBorder = wantLsBorder; }

    public ETopLinesOptions getTopLinesOption()                  { return topLinesOption; }
    public void setTopLinesOption(ETopLinesOptions topLinesOption)
    { this.topLinesOption = topLinesOption; }

    public void setAccelerators(AcceleratorTable accels)         { accelerators = accels; }
    public AcceleratorTable getAccelerators()                     { return accelerators ; }

    public boolean isChangeModePossible()                        { return changeModePossible; }
    public void setChangeModePossible(boolean set)               { changeModePossible = set; }

    public boolean isDeleteModePossible()                        { return deleteModePossible; }
    public void setDeleteModePossible(boolean deleteModePossible)
    { this.deleteModePossible = deleteModePossible; }

    public int getFirstFieldNumber()                             { return firstFieldNumber; }
    public void setFirstFieldNumber(int firstFieldNumber)        { this.firstFieldNumber = firstFieldNumber; }

    public int getGUIObjectId()                                  { return guiObjectId; }
    public void setGUIObjectId(int guiObjectId)                  { this.guiObjectId = guiObjectId; }

    /**
     * The help keyword has no field here; both accessors pass through to the property set.
     */
    public String getHelpKeyWord()                               { return getProperties().getHelpKeyWord(); }
    public void setHelpKeyWord(String helpKeyword)               { getProperties().setHelpKeyWord(helpKeyword); }

    public boolean isInsertModePossible()                        { return insertModePossible; }
    public void setInsertModePossible(boolean insertModePossible){ this.insertModePossible = insertModePossible; }

    public boolean isPaging()                                    { return paging; }
    public void setIsPaging(boolean isPaging)                    { paging = isPaging; }

    /**
     * Reads a property with a default of false, so a missing or non-boolean value disallows
     * single-row expand.
     */
    public boolean allowSingleRowExpand()
    {
        return getBooleanValue(EClientKernelProperties.eSingleRowExpand, false);
    }

    public int getLastFieldInExpanded()                          { return lastFieldInExpanded; }
    public void setLastFieldInExpanded(int lastFieldInExpanded)
    { this.lastFieldInExpanded = lastFieldInExpanded; }

    public int getLastFieldInNormal()                            { return lastFieldInNormal; }
    public void setLastFieldInNormal(int lastFieldInNormal)      { this.lastFieldInNormal = lastFieldInNormal; }

    public boolean isLookupModePossible()                        { return lookupModePossible; }
    public void setLookupModePossible(boolean lookupModePossible){ this.lookupModePossible = lookupModePossible; }

    public int getLSNumber()                                     { return lsNumber; }
    public void setLSNumber(int lsNumber)                        { this.lsNumber = lsNumber; }

    public String getTagName()                                   { return tagName; }
    public void setTagName(String tagName)                       { this.tagName = tagName;}

    public void setExpanded(boolean expanded)                    { this.expanded = expanded; }
    public boolean isExpanded()                                  { return expanded; }

    public void setPopup(boolean set)                            { popup = set; }
    public boolean isPopup()                                     { return popup; }

    public boolean isFunctionBoundary()                          { return functionBoundary; }
    public void setFunctionBoundary(boolean functionBoundary)    { this.functionBoundary = functionBoundary; }

    /**
     * Multiplies the whole expanded records that fit vertically by the records that fit across.
     * For example, pagingLines 10 with linesPerExpandedRecord 3 gives 3, pagingColumns 80 with
     * columnsPerRecord 40 gives 2, and the result is 6. Integer division drops any part record.
     * The result is 0 unless both per-record sizes are positive.
     */
    public int getNumberOfExpandedPagingRows()
    {
        int rv = 0;
        if(linesPerExpandedRecord > 0 && columnsPerRecord > 0)
        {
            int expandedRecords = pagingLines/linesPerExpandedRecord;
            int columns = pagingColumns / columnsPerRecord;
            rv = expandedRecords * columns;
        }
        return rv;
    }

    public ELSState getState() { return state; }
    public String getTitle() { return getProperties().getCaption(); }
    public String getCssClassName() { return getProperties().getCSSClassName(); }

    /**
     * Bottom and right are inclusive cell coordinates worked out from position and size. For
     * example, top 5 and height 10 give bottom 14, and left 1 and width 80 give right 80.
     */
    public int getBottom()      { IPROIVProperties props = getProperties(); return props.getHeight() + props.getTop() - 1; }
    public int getRight()       { IPROIVProperties props = getProperties(); return props.getWidth() + props.getLeft() - 1; }

    public int getColumnHeaderOffset()  { return columnHeaderOffset; }
    public int getColumnOffset()        { return columnOffset; }
    public int getColumnsPerRecord()    { return columnsPerRecord; }
    public long getFlags()               { return flags; }
    public int getHeaderColumns()       { return headerColumns; }
    public int getHeaderLines()         { return headerLines; }
    public int getLineHeaderOffset()    { return lineHeaderOffset; }
    public int getLineOffset()          { return lineOffset; }
    public int getLinesPerExpandedRecord() { return linesPerExpandedRecord; }
    public int getLinesPerNormalRecord()   { return linesPerNormalRecord; }
    public int getPagingColumns()       { return pagingColumns; }
    public int getPagingLines()         { return pagingLines; }

    public UserDefinedFunctionKeys getFunctionKeys()     { return functionKeys; }
    public ExtraPullDownMenus getPullDownMenus()         { return pullDownMenus; }
    public HeaderGroups getHeaderGroups()                { return headGroups; }


    /**
     * These are the inverse of getBottom and getRight, so setBottom(14) with top 5 stores height
     * 10. Only the size is stored, so top or left must be set first. A later change of top or left
     * moves the bottom or right edge.
     */
    public void setBottom(int val)            {
        IPROIVProperties props = getProperties();
        props.setHeight(val - props.getTop() + 1); }
    public void setRight(int val)              {
        IPROIVProperties props = getProperties();
        props.setWidth(val - props.getLeft() + 1); }


    public void setState(ELSState state) { this.state = state; }
    public void setTitle(String title)      { getProperties().setCaption(title); }
    public void setCssClassName(String cssClassName) { getProperties().setCSSClassName(cssClassName); }
    /**
     * A null argument is ignored, leaving the previous keys in place. Otherwise each key's number
     * is added to the accelerator table. The table is not cleared first, so keys from an earlier
     * call stay registered.
     */
    public void setFunctionKeys(UserDefinedFunctionKeys keys)
    {
        if(keys != null)
        {
            functionKeys = keys;
            for(UserDefinedFunctionKey udfk : keys)
                accelerators.addUserDefinedFunctionKey(udfk.getFunctionKeyNum(), false, true);
        }
    }
    public void setPullDownMenus(ExtraPullDownMenus menus) { pullDownMenus = menus; }
    public void setHeaderGroups(HeaderGroups groups) { headGroups = groups; }
    public void setColumnHeaderOffset(int offset)   { columnHeaderOffset = offset; }
    public void setColumnOffset(int offset)         { columnOffset = offset; }
    public void setColumnsPerRecord(int cols)       { columnsPerRecord = cols; }
    /**
     * Storing the mask re-decodes every flag boolean at once. Any of them set individually before
     * this call is overwritten.
     */
    public void setFlags(long flags)                 { this.flags = flags; updateFlagsBooleans(); }
    public void setHeaderColumns(int cols)          { headerColumns = cols; }
    public void setHeaderLines(int lines)           { headerLines = lines; }
    public void setLineHeaderOffset(int offset)     { lineHeaderOffset = offset; }
    public void setLineOffset(int offset)           { lineOffset = offset; }
    public void setLinesPerExpandedRecord(int lines) { linesPerExpandedRecord = lines; }
    public void setLinesPerNormalRecord(int lines)   { linesPerNormalRecord = lines; }
    public void setPagingColumns(int cols)          { pagingColumns = cols; }
    public void setPagingLines(int lines)           { pagingLines = lines; }

    public ExtendedPropertyData getExtendedPropertyData()
    {
        return getProperties().getExtendedPropertyData(); }

    // Decode the individual screen options from the flag bits
    private void updateFlagsBooleans()
    {
        // This is the only place linkedPagingScreen changes, so linking behaviour depends on
        // setFlags having been called.
        linkedPagingScreen = (flags & 0x400L) == 0x400L;
        hasWallpaper = (flags & 0x800L) == 0x800L;
        insertModePossible = (flags & 0x1000L) == 0x1000L;
        suppressButtons = (flags & 0x2000L) == 0x2000L;
        autoIconLayout = (flags & 0x4000L) == 0x4000L;
        // pagingBorder and mouseNavigation use inverted tests: a set bit turns the option off.
        pagingBorder = (flags & 0x8000L) != 0x8000L;
        mouseNavigation = (flags & 0x10000L) != 0x10000L;
        editBoxOnAllFields = (flags & 0x20000L) == 0x20000L;
        expModeWantVertGridLines = (flags & 0x40000L) == 0x40000L;
        expModeWantHorizGridLines = (flags & 0x80000L) == 0x80000L;
        contModeWantVertGridLines = (flags & 0x100000L) == 0x100000L;
        contModeWantHorizGridLines = (flags & 0x200000L) == 0x200000L;
        wantLsBorder = (flags & 0x400000L) == 0x400000L;
        lsMenu = (flags & 0x800000L) == 0x800000L;
        popup = (flags & 0x1000000L) == 0x1000000L;
        clearScreenOnEntry = (flags & 0x2000000L) == 0x2000000L;
        oneTimeScreen = (flags & 0x4000000L) == 0x4000000L;
        paging = (flags & 0x8000000L) == 0x8000000L;
        lookupModePossible = (flags & 0x10000000L) == 0x10000000L;
        deleteModePossible = (flags & 0x20000000L) == 0x20000000L;
        changeModePossible = (flags & 0x40000000L) == 0x40000000L;
        // The long literal keeps bit 31 a plain positive mask, so this test works the same as the
        // lower bits.
        addModePossible = (flags & 0x80000000L) == 0x80000000L;
    }

    public void setStarted(boolean state)            { started = state; }
    public boolean isStarted()                      { return started; }

    public IPagingAreaModel getPagingAreaModel()    { return pagingAreaModel; }
    public void setPagingArea(IPagingAreaModel value) {pagingAreaModel = value; }

    /**
     * Returns a new Point each call, with the left offset first and the top offset second.
     */
    public Point getTranslationPoint()    { return new Point(translationLeft, translationTop); }
    public void setTranslationLeft(int tl) {translationLeft = tl; }
    public void setTranslationTop(int tt) {translationTop = tt; }

    /**
     * Has an effect only on a screen that is not itself a linked paging screen. Passing the screen
     * already held does nothing. Replacing a different non-null screen, even with null, throws a
     * RuntimeException. After storing, it calls back so the new screen records this one as its
     * container; that call is ignored unless the new screen is a linked paging screen.
     */
    public void setContainedLinkedPagingScreen(ILogicalScreen lps)
    {
        if(!isLinkedPagingScreen())
        {
            if(containedLinkedPagingScreen != lps)
            {
                if(containedLinkedPagingScreen != null)
                    throw new RuntimeException("");
                containedLinkedPagingScreen = lps;
                if(lps != null)
                    lps.setLinkedPagingScreenContainer(this);
            }
        }
    }

    public ILogicalScreen getContainedLinkedPagingScreen()
    { return containedLinkedPagingScreen; }

    /**
     * A paging screen never reports a contained linked screen, even if one was stored.
     */
    public boolean containsLinkedPagingScreen()  { return !isPaging() && containedLinkedPagingScreen != null; }

    /**
     * Ignored unless this screen is a linked paging screen. A second assignment throws even when
     * it passes the same container. So if this is called directly before the container's
     * setContainedLinkedPagingScreen, the callback from that setter will throw.
     */
    public void setLinkedPagingScreenContainer(ILogicalScreen cs)
    {
        if(isLinkedPagingScreen())
        {
            if(linkedPagingScreenContainer != null)
                throw new RuntimeException("");
            linkedPagingScreenContainer = cs;
        }
    }

    public ILogicalScreen getLinkedPagingScreenContainer()
    { return linkedPagingScreenContainer; }

    public boolean isLinkedPagingScreen()                { return linkedPagingScreen; }

    // Return the original region of the logical screen
    public ICellRect getRegion()
    {
        // Built from the property-backed edges with no translation applied, so it reflects the
        // screen's own position.
        return new CellRect(getTop(), getLeft(), getBottom(), getRight());
    }

    // Return the region of the given field, translated unless it uses absolute line numbers
    public ICellRect getFieldRegion(IField f)
    {
        ICellRect fcr = f.getRegion();
        if(!f.isAbsoluteLineNumber())
        {
            fcr = new CellRect(fcr.getLineNumber() + translationTop, fcr.getColumnNumber() + translationLeft,
                    fcr.getLength(), fcr.getHeight());
        }
        return fcr;
    }
    public IField getCurrentFocus() { return currentFocus; }
    public void setCurrentFocus(IField fld) { currentFocus = fld; }

    // -------------------------------------------------- Wallpaper Related Methods ------------------------------------

    public Object acceptWallpaperVisitor(IWallpaperVisitor wallpaperVisitor)
    {
        // Double dispatch: the visitor receives this screen and its result is returned unchanged.
        return wallpaperVisitor.visitWallpaper(this);
    }

    /**
     * Returns null rather than a value when the property is not a string or is an empty string, so
     * callers can test for null alone.
     */
    public String getWallpaper()
    {
        EClientKernelProperties eWallpaper = EClientKernelProperties.ePropWallPaper;
        String wallpaper=null;
        IDataValue pv = getProperties().getValue(eWallpaper);
        if(pv.isString())
        {
            if(!pv.getStringValue().isEmpty()) {
                wallpaper = pv.getStringValue();
            }
        }
        return wallpaper;
    }

    /**
     * Passing null does not store null; it resets the property to its default, after which
     * getWallpaper reads whatever that default holds.
     */
    public void setWallpaper(String wallpaper)
    {
        EClientKernelProperties eWallpaper = EClientKernelProperties.ePropWallPaper;
        IPROIVProperties props = getProperties();
        if(wallpaper != null)
            props.setValue(eWallpaper, wallpaper);
        else
            props.resetToDefault(eWallpaper);
    }

    public boolean isFieldDataBlocked()
    {
        return fieldDataBlocked;
    }

    public void setFieldDataBlocked(boolean state)
    {
        fieldDataBlocked = state;
    }

    public IColour getDefaultBackColor()
    {
        return defaultBackColor;
    }

    public void setDefaultBackColor(IColour colourValue)
    {
        defaultBackColor = colourValue;
    }

    public int getLeft()           { return getProperties().getLeft(); }
    public int getTop()            { return getProperties().getTop(); }
    public void setLeft(int left)  { getProperties().setLeft(left); }
    public void setTop(int top)    { getProperties().setTop(top); }
    /**
     * This overload does nothing; only setState(ELSState) changes the screen's state.
     */
    public void setState(EFieldFormatState state)  {}

    /**
     * Returns the assigned screen definition; fails if none has been assigned yet.
     */
    private IScreenDefinition getDefinition()
    {
        // Throws a PropertyException, so any reader of the definition fails until setDefinition
        // has run.
        if(initialDefinition == null)
        {
            throw new PropertyException("Reference to screen definition made before assignment was applied");
        }
        return initialDefinition;
    }

    /**
     * Fails with a PropertyException if called before setDefinition.
     */
    public IPROIVProperties getDefaultProperties() { return getDefinition().getProperties(); }

    /**
     * The definition must be stored before it is applied, because applyDefinition reads it back
     * through getDefinition. Each call replaces the definition and visits again.
     */
    public void setDefinition(IScreenDefinition defn)
    {
        initialDefinition = defn;
        applyDefinition();
    }

    /**
     * Lets the stored definition visit this screen so it can push its settings in. Subclasses may
     * override this.
     */
    protected void applyDefinition()
    {
        getDefinition().visit(this);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean val) {
        this.hidden = val;
    }

    /**
     * Popup resizing is disallowed unless the property holds a boolean true.
     */
    public boolean isResizeAllowed() {
        boolean allowed = false;
        IDataValue pv = getProperties().getValue(EClientKernelProperties.ePopupWindowResize);
        if (pv.isBoolean()) {
            allowed = pv.getBoolValue();
        }
        return allowed;
    }

    /**
     * Defaults to false when the property is missing or not a boolean.
     */
    public boolean isConfirmOnDelete() {

        boolean confirmOnDelete = false;

        IDataValue pv = getProperties().getValue(EClientKernelProperties.ePropConfirmOnDelete);
        if (pv.isBoolean()) {
            confirmOnDelete = pv.getBoolValue();
        }
        return confirmOnDelete;
    }

    public void setConfirmOnDelete(boolean confirmOnDelete)
    {
        EClientKernelProperties eConfirmOnDelete = EClientKernelProperties.ePropConfirmOnDelete;
        IPROIVProperties props = getProperties();
        props.setValue(eConfirmOnDelete, confirmOnDelete);
    }

    /**
     * The four maximum-size getters return -1 when their property is not numeric.
     */
    public int getMaxHeight()
    {
        return getIntValue(EClientKernelProperties.eMaxHeight, -1);
    }

    public int getMaxWidth()
    {
        return getIntValue(EClientKernelProperties.eMaxWidth, -1);
    }

    public int getMaxPagingHeight()
    {
        return getIntValue(EClientKernelProperties.eMaxPagingHeight, -1);
    }
    public int getMaxPagingWidth()
    {
        return getIntValue(EClientKernelProperties.eMaxPagingWidth, -1);
    }

    /**
     * Defaults to false when the property is not a boolean.
     */
    public boolean hasPagingHorizontalScrollbar()
    {
        return getBooleanValue(EClientKernelProperties.eHorizontalScrollbar, false);
    }

    public String getLockColumnTagName()
    {
        // Returns the property's string value directly, without the type check that the other
        // readers use.
        return getProperties().getValue(EClientKernelProperties.eLockColumn).getStringValue();
    }

    public LogicalScreenSavedSettings getSavedSettings() { return savedSettings; }
    public void setHadEndLogicalScreen(boolean hadEnd) {this.hadEndLogicalScreen = hadEnd;}
    public boolean hadEndLogicalScreen() { return hadEndLogicalScreen; }

    /**
     * Shared reader for integer properties: it returns defaultValue unless the stored value is
     * numeric.
     */
    int getIntValue(EClientKernelProperties property, int defaultValue)
    {
        int max = defaultValue;
        IDataValue pv = getProperties().getValue(property);
        if(pv.isNumeric())
        {
            max = pv.getIntValue();
        }
        return max;
    }

    /**
     * Shared reader for boolean properties: it returns defaultValue unless the stored value is a
     * boolean.
     */
    boolean getBooleanValue(EClientKernelProperties property, boolean defaultValue)
    {
        boolean v = defaultValue;
        IDataValue pv = getProperties().getValue(property);
        if(pv.isBoolean())
        {
            v = pv.getBoolValue();
        }
        return v;
    }

    public LogicalScreenPagingScreenSize getPagingScreenSize() {
        return pagingScreenSize;
    }

    public void setPagingScreenSize(LogicalScreenPagingScreenSize pagingScreenSize) {
        this.pagingScreenSize = pagingScreenSize;
    }

    /**
     * Returns -1 until a record has been recorded with setLastPagingRecordSelected.
     */
    public int getLastPagingRecordSelected()
    {
        return lastPagingRecordSelected;
    }

    public void setLastPagingRecordSelected(int record)
    {
        lastPagingRecordSelected = record;
    }

    /**
     * Starts at -1 until setNavigationFieldNumber is called.
     */
    public int getNavigationFieldNumber()
    {
        return navigationFieldNumber;
    }

    public void setNavigationFieldNumber(int number)
    {
        navigationFieldNumber = number;
    }

    /**
     * Template and row-action settings have no fields here; each accessor below passes straight
     * through to the property set.
     */
    public String getTemplateName() { return getProperties().getTemplateName(); }
    public void setTemplateName(String value) { getProperties().setTemplateName(value); }
    public String getTemplateGroup() { return getProperties().getTemplateGroup(); }
    public void setTemplateGroup(String value) { getProperties().setTemplateGroup(value); }

    public boolean getEnableActions() { return getProperties().getEnableActions(); }
    public void setEnableActions(boolean state) { getProperties().setEnableActions(state); }
    public String getDeleteActionImage() { return getProperties().getDeleteActionImage(); }
    public void setDeleteActionImage(String value) { getProperties().setDeleteActionImage(value); }
    public String getUpdateActionImage() { return getProperties().getUpdateActionImage(); }
    public void setUpdateActionImage(String value) { getProperties().setUpdateActionImage(value); }
    public String getCancelActionImage() { return getProperties().getCancelActionImage(); }
    public void setCancelActionImage(String value) { getProperties().setCancelActionImage(value); }
    public String getActionsHeader() { return getProperties().getActionsHeader(); }
    public void setActionsHeader(String value) { getProperties().setActionsHeader(value); }

}
