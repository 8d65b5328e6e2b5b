/*
 * Keeps a component's client-side properties as one PropertyValue field per property. Typed
 * getters convert those fields directly, and typed property setters pass their value to a setValue
 * overload keyed by an EClientKernelProperties constant. getValue and setValue(name, IDataValue)
 * reject any property the attached controller does not support. setValue(name, IDataValue) also
 * records each name given a non-default value in externalValueList, then hands the write to the
 * DRADERAPropertySetter, throwing a PropertyException when hasItemState() is false. copy pulls
 * superclass state, extended property data and then field values from another container, while
 * clone builds a new instance sharing this one's defaults, controller and item state.
 * processMaskData reconciles the boolean style properties with the held TextStyle, using mask data
 * kept in the ExtendedPropertyData.
 */
package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.PropertyMaskData;
import com.jalleria.dradera.openclient.hints.TextStyle;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * this class holds properties supported by DRADERA.
 * 
 */
public abstract class DRADERAProperties extends AbstractPropertyAssistant implements IPROIVProperties {
    /**
     * The shared starting value for the property fields below. Each field initialiser assigns this
     * same instance, and those initialisers run before the constructor body, so every field
     * already refers to it when the constructor's clear() call starts.
     */
    private static final PropertyValue DEFAULTVALUE = (PropertyValue) PropertyValue.DEFAULT;

    /**
     * the text style, stored locally.
     */
    private TextStyle textStyle = new TextStyle(0L);

    /**
     * property setter
     */
    private DRADERAPropertySetter setter;

    /**
     * property getter
     */
    private DRADERAPropertyGetter getter;

    /**
     * the copier
     */
    private DRADERAPropertiesCopier copier;

    /**
     * extended property data
     */
    private ExtendedPropertyData epd;

    /**
     * the state this property data belongs to.
     */
    private IState state;

    /**
     * One PropertyValue per property. The fields are package-private, so any class in this package
     * can read or assign them directly. The typed getter for each field fixes how it is read,
     * through getStringValue, getColourValue, getBoolValue or getIntValue; autoCompleteEntry, for
     * instance, sits among the flags but is read as an int.
     */
    PropertyValue applicationIcon = DEFAULTVALUE;
    PropertyValue applicationTitle = DEFAULTVALUE;
    PropertyValue clientIPAddress = DEFAULTVALUE;
    PropertyValue clientMachineName = DEFAULTVALUE;
    PropertyValue clientUserAgent = DEFAULTVALUE;
    PropertyValue clientUserName = DEFAULTVALUE;
    PropertyValue clientVersion = DEFAULTVALUE;
    PropertyValue columnHeader = DEFAULTVALUE;
    PropertyValue cursorGraphic = DEFAULTVALUE;
    PropertyValue disabledGraphic = DEFAULTVALUE;
    PropertyValue helpKeyWord = DEFAULTVALUE;
    PropertyValue labelX = DEFAULTVALUE;
    PropertyValue labelY = DEFAULTVALUE;
    PropertyValue mouseOverCaption = DEFAULTVALUE;
    PropertyValue mouseOverCursorGraphic = DEFAULTVALUE;
    PropertyValue mouseOverGraphic = DEFAULTVALUE;
    PropertyValue mouseOverStyle = DEFAULTVALUE;
    PropertyValue mousePressedCaption = DEFAULTVALUE;
    PropertyValue mousePressedCursorGraphic = DEFAULTVALUE;
    PropertyValue mousePressedGraphic = DEFAULTVALUE;
    PropertyValue mousePressedStyle = DEFAULTVALUE;
    PropertyValue replyString = DEFAULTVALUE;
    PropertyValue rightClickMenuName = DEFAULTVALUE;
    PropertyValue cssClassName = DEFAULTVALUE;
    PropertyValue toolTip = DEFAULTVALUE;
    PropertyValue wallpaper = DEFAULTVALUE;
    PropertyValue caption = DEFAULTVALUE;
    PropertyValue fontName = DEFAULTVALUE;
    PropertyValue graphic = DEFAULTVALUE;
    PropertyValue evenColor = DEFAULTVALUE;
    PropertyValue highlightColor = DEFAULTVALUE;
    PropertyValue oddColor = DEFAULTVALUE;
    PropertyValue backColor = DEFAULTVALUE;
    PropertyValue foreColor = DEFAULTVALUE;
    PropertyValue style = DEFAULTVALUE;
    PropertyValue allowSelection = DEFAULTVALUE;
    PropertyValue autoCompleteEntry = DEFAULTVALUE;
    PropertyValue bold = DEFAULTVALUE;
    PropertyValue confirmOnDelete = DEFAULTVALUE;
    PropertyValue defaultEscapeHotspot = DEFAULTVALUE;
    PropertyValue defaultHotspot = DEFAULTVALUE;
    PropertyValue disableInterrupt = DEFAULTVALUE;
    PropertyValue enable = DEFAULTVALUE;
    PropertyValue horizontalScroll = DEFAULTVALUE;
    PropertyValue inset = DEFAULTVALUE;
    PropertyValue italic = DEFAULTVALUE;
    PropertyValue lastRecordFound = DEFAULTVALUE;
    PropertyValue multiSelection = DEFAULTVALUE;
    PropertyValue noFullSelect = DEFAULTVALUE;
    PropertyValue noNavigationField = DEFAULTVALUE;
    PropertyValue noSortOnColumnClick = DEFAULTVALUE;
    PropertyValue persistence = DEFAULTVALUE;
    PropertyValue raised = DEFAULTVALUE;
    PropertyValue rememberSettings = DEFAULTVALUE;
    PropertyValue resizeableColumn = DEFAULTVALUE;
    PropertyValue rightClickMenus = DEFAULTVALUE;
    PropertyValue scaleWallpaper = DEFAULTVALUE;
    PropertyValue selFirstRow = DEFAULTVALUE;
    PropertyValue shapeBold = DEFAULTVALUE;
    PropertyValue singleClick = DEFAULTVALUE;
    PropertyValue singleLine = DEFAULTVALUE;
    PropertyValue startInNavigation = DEFAULTVALUE;
    PropertyValue scale = DEFAULTVALUE;
    PropertyValue strikeout = DEFAULTVALUE;
    PropertyValue tabNavigation = DEFAULTVALUE;
    PropertyValue textBox = DEFAULTVALUE;
    PropertyValue visible = DEFAULTVALUE;
    PropertyValue underline = DEFAULTVALUE;
    PropertyValue smoothModeSwitch = DEFAULTVALUE;
    PropertyValue alignment = DEFAULTVALUE;
    PropertyValue curPagingSequence = DEFAULTVALUE;
    PropertyValue displayType = DEFAULTVALUE;
    PropertyValue endPagingSequence = DEFAULTVALUE;
    PropertyValue height = DEFAULTVALUE;
    PropertyValue highlightRecord = DEFAULTVALUE;
    PropertyValue left = DEFAULTVALUE;
    PropertyValue margin = DEFAULTVALUE;
    PropertyValue oddEvenType = DEFAULTVALUE;
    PropertyValue projection = DEFAULTVALUE;
    PropertyValue recordCount = DEFAULTVALUE;
    PropertyValue scroll = DEFAULTVALUE;
    PropertyValue shapeStyle = DEFAULTVALUE;
    PropertyValue shapeStyleClient = DEFAULTVALUE;
    PropertyValue startPagingSequence = DEFAULTVALUE;
    PropertyValue top = DEFAULTVALUE;
    PropertyValue userAction = DEFAULTVALUE;
    PropertyValue width = DEFAULTVALUE;
    PropertyValue popupWindowResize = DEFAULTVALUE;
    PropertyValue autoResizeDebugMode = DEFAULTVALUE;
    PropertyValue horizontalScrollbar = DEFAULTVALUE;
    /**
     * The heading fields have their own eHeading constants and getters, separate from the
     * foreColor, fontName, bold, underline, strikeout, italic, backColor and alignment fields
     * above.
     */
    PropertyValue headingForeColor = DEFAULTVALUE;
    PropertyValue headingFontName = DEFAULTVALUE;
    PropertyValue headingBold = DEFAULTVALUE;
    PropertyValue headingUnderline = DEFAULTVALUE;
    PropertyValue headingStrikeout = DEFAULTVALUE;
    PropertyValue headingItalic = DEFAULTVALUE;
    PropertyValue headingBackColor = DEFAULTVALUE;
    PropertyValue headingAlignment = DEFAULTVALUE;
    PropertyValue maxHeight = DEFAULTVALUE;
    PropertyValue maxWidth = DEFAULTVALUE;
    PropertyValue lockColumn = DEFAULTVALUE;
    PropertyValue singleRowExpand = DEFAULTVALUE;
    PropertyValue allowSortOnColumnClick = DEFAULTVALUE;
    PropertyValue maxPagingHeight = DEFAULTVALUE;
    PropertyValue maxPagingWidth = DEFAULTVALUE;
    /**
     * Drag and drop settings: two flags, an int limit read with getIntValue, and three string
     * values for drag type, allowed drop types and drag data.
     */
    PropertyValue dragEnabled = DEFAULTVALUE;
    PropertyValue dropEnabled = DEFAULTVALUE;
    PropertyValue dropItemLimit = DEFAULTVALUE;
    PropertyValue dragType = DEFAULTVALUE;
    PropertyValue dropTypeAllowed = DEFAULTVALUE;
    PropertyValue dragData = DEFAULTVALUE;
    PropertyValue sendHiddenColumn = DEFAULTVALUE;
    /**
     * Grouping, template and row action settings, read as strings except enableActions and
     * floatingLabelMode, which are read as booleans.
     */
    PropertyValue componentGroup = DEFAULTVALUE;
    PropertyValue componentGroupType = DEFAULTVALUE;
    PropertyValue templateName = DEFAULTVALUE;
    PropertyValue templateGroup = DEFAULTVALUE;
    PropertyValue enableActions = DEFAULTVALUE;
    PropertyValue deleteActionImage = DEFAULTVALUE;
    PropertyValue updateActionImage = DEFAULTVALUE;
    PropertyValue cancelActionImage = DEFAULTVALUE;
    PropertyValue actionsHeader = DEFAULTVALUE;
    PropertyValue floatingLabelMode = DEFAULTVALUE;
    PropertyValue href = DEFAULTVALUE;
    PropertyValue headerGroup = DEFAULTVALUE;

    /**
     * create a new instance.
     */
    public DRADERAProperties() {
        // The getter and setter are bound to this instance when they are built. The copier is not;
        // it is given source and target on each call to copy.
        getter = new DRADERAPropertyGetter(this);
        setter = new DRADERAPropertySetter(this);
        copier = new DRADERAPropertiesCopier();
        // The extended property data is also built around this instance. clone replaces it
        // afterwards with a clone of the original's, and copy fills it from a source container.
        epd = new ExtendedPropertyData(this);
        // clear() runs only after the getter, setter, copier and extended data are assigned, so
        // none of those references is still null if clear() uses them.
        clear();
    }

    /**
     * clone with the same defaults and item state
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The defaults are captured into a local before the anonymous subclass is built. The
        // override of getDefaults below cannot call plain getDefaults(), because inside the
        // subclass that call would resolve to the override itself and recurse.
        IPROIVProperties defaults = getDefaults();

        // DRADERAProperties is abstract, so the copy is an anonymous subclass built through the
        // normal constructor, not through Object.clone. The copy's property fields and text style
        // are therefore whatever its own constructor and clear() leave. Only the defaults,
        // controller, item state and extended property data come from this instance.
        DRADERAProperties rv = new DRADERAProperties() {
            @Override
            protected IPROIVProperties getDefaults() {
                return defaults;
            }

            @Override
            protected void initialise() {
                // DRADERAProperties.this names the instance being cloned. A plain getController()
                // here would read the new copy's own controller instead.
                setController(DRADERAProperties.this.getController());
            }

            @Override
            protected boolean hasItemState() {
                // In the copy, item state counts as present exactly when its own state field is
                // non-null. This becomes true once the setItemState call below runs with a
                // non-null state.
                return getItemState() != null;
            }

        };
        // The copy gets the same IState reference as this instance, not a copy of it.
        rv.setItemState(getItemState());
        // Replaces the fresh ExtendedPropertyData made by the copy's constructor with a clone of
        // this instance's, so the copy starts with the original's extended data and mask settings.
        rv.epd = (ExtendedPropertyData) epd.clone();
        return rv;
    }

    /**
     * trivial string representation
     */
    public String toString() {
        // Expects an item state to be assigned, because state.toString() is called unguarded. The
        // text after the colon is the TextStyle's own string form.
        return state.toString() + ":" + textStyle;
    }

    /**
     * copy properties from src to this
     * 
     * @param src
     *            the source property container
     */
    @Override
    public void copy(IPROIVProperties src) {
        // The order is superclass state first, then this instance's extended property data from
        // the source's, and last the field values through the copier, with this as the target.
        super.copy(src);
        // copy extended property data.
        epd.copy(src.getExtendedPropertyData());
        copier.copy(src, this);
    }

    /**
     * retrieve a property value, if property is supported by controller
     * 
     * @param name
     *            the property name
     * @return the property value
     */
    @Override
    public IDataValue getValue(EClientKernelProperties name) throws PropertyException {
        // Without a controller, every property name is accepted. With one, an unsupported name
        // fails, for example with a message such as "the property ePropBold is not supported by [
        // name ]" built from the enum name and the controller's getName().
        if (hasController() && !controller.isSupported(name)) {
            throw new PropertyException("the property " + name.name() + " is not supported by [ "
                    + controller.getName() + " ]");
        }

        // Reading by enum goes through the getter object. The typed getters further down read
        // their fields directly and skip the support check above.
        return getter.getValue(name);
    }

    /**
     * set a property value, if property is supported by controller
     * 
     * @param name
     *            DRADERA property name handle
     * @param val
     *            the property value
     * @throws PropertyException
     */
    @Override
    public void setValue(EClientKernelProperties name, IDataValue val) throws PropertyException {
        // This is the same support check as in getValue, run before anything is recorded or
        // written.
        if (hasController() && !controller.isSupported(name)) {
            throw new PropertyException("the property " + name.name() + " is not supported by [ "
                    + controller.getName() + " ]");
        }

        // Each name given a non-default value is recorded once; the contains test keeps duplicates
        // out of the list. Recording happens before the item-state test, so a name can be recorded
        // even when the call then throws. For example, setting bold to a non-default value with no
        // state adds ePropBold and still fails below.
        if (!val.isDefault() && !externalValueList.contains(name)) {
            externalValueList.add(name);
        }

        // The actual write is delegated to the setter object. It is only attempted when an item
        // state is present; otherwise the call fails with a PropertyException naming this runtime
        // class.
        if (hasItemState()) {
            setter.setValue(name, val);
        } else {
            // getSimpleName() reports the runtime class. For the anonymous subclass that clone
            // creates, that name is an empty string.
            throw new PropertyException("class instance " + this.getClass().getSimpleName()
                    + " has no state interface assignment");
        }
    }

    @Override
    public String getApplicationIcon() {
        // Like each property getter in this class, this converts the backing field on every call
        // and stores no result. A field still holding the shared default is converted just the
        // same.
        return applicationIcon.getStringValue();
    }

    @Override
    public String getApplicationTitle() {
        return applicationTitle.getStringValue();
    }

    @Override
    public String getClientIPAddress() {
        return clientIPAddress.getStringValue();
    }

    @Override
    public String getClientMachineName() {
        return clientMachineName.getStringValue();
    }

    @Override
    public String getClientUserAgent() {
        return clientUserAgent.getStringValue();
    }

    @Override
    public String getClientUserName() {
        return clientUserName.getStringValue();
    }

    @Override
    public String getClientVersion() {
        return clientVersion.getStringValue();
    }

    @Override
    public String getColumnHeader() {
        return columnHeader.getStringValue();
    }

    @Override
    public String getCursorGraphic() {
        return cursorGraphic.getStringValue();
    }

    @Override
    public String getDisabledGraphic() {
        return disabledGraphic.getStringValue();
    }

    @Override
    public String getHelpKeyWord() {
        return helpKeyWord.getStringValue();
    }

    @Override
    public String getLabelX() {
        return labelX.getStringValue();
    }

    @Override
    public String getLabelY() {
        return labelY.getStringValue();
    }

    @Override
    public String getMouseOverCaption() {
        return mouseOverCaption.getStringValue();
    }

    @Override
    public String getMouseOverCursorGraphic() {
        return mouseOverCursorGraphic.getStringValue();
    }

    @Override
    public String getMouseOverGraphic() {
        return mouseOverGraphic.getStringValue();
    }

    @Override
    public String getMousePressedCaption() {
        return mousePressedCaption.getStringValue();
    }

    @Override
    public String getMousePressedCursorGraphic() {
        return mousePressedCursorGraphic.getStringValue();
    }

    @Override
    public String getMousePressedGraphic() {
        return mousePressedGraphic.getStringValue();
    }

    @Override
    public String getReplyString() {
        return replyString.getStringValue();
    }

    @Override
    public String getRightClickMenuName() {
        return rightClickMenuName.getStringValue();
    }

    @Override
    public String getCSSClassName() {
        return cssClassName.getStringValue();
    }

    @Override
    public String getToolTip() {
        return toolTip.getStringValue();
    }

    @Override
    public String getWallpaper() {
        return wallpaper.getStringValue();
    }

    @Override
    public String getCaption() {
        return caption.getStringValue();
    }

    @Override
    public String getFontName() {
        return fontName.getStringValue();
    }

    @Override
    public String getGraphic() {
        return graphic.getStringValue();
    }

    @Override
    public IColour getEvenColor() {
        // The colour getters return getColourValue() from their field, so they share the default
        // instance's colour until a setter replaces the field's value.
        return evenColor.getColourValue();
    }

    @Override
    public IColour getHighlightColor() {
        return highlightColor.getColourValue();
    }

    @Override
    public IColour getOddColor() {
        return oddColor.getColourValue();
    }

    @Override
    public IColour getBackColor() {
        return backColor.getColourValue();
    }

    @Override
    public IColour getForeColor() {
        return foreColor.getColourValue();
    }

    @Override
    public String getStyle() {
        return style.getStringValue();
    }

    @Override
    public boolean isAllowSelection() {
        // The boolean getters go through getBoolValue(); processMask relies on the same conversion
        // when it compares a property's current state.
        return allowSelection.getBoolValue();
    }

    @Override
    public boolean isBold() {
        return bold.getBoolValue();
    }

    @Override
    public boolean isConfirmOnDelete() {
        return confirmOnDelete.getBoolValue();
    }

    @Override
    public boolean isDefaultEscapeHotspot() {
        return defaultEscapeHotspot.getBoolValue();
    }

    @Override
    public boolean isDefaultHotspot() {
        return defaultHotspot.getBoolValue();
    }

    @Override
    public boolean isDisableInterrupt() {
        return disableInterrupt.getBoolValue();
    }

    @Override
    public boolean isEnable() {
        return enable.getBoolValue();
    }

    @Override
    public boolean isHorizontalScroll() {
        return horizontalScroll.getBoolValue();
    }

    @Override
    public boolean isInset() {
        return inset.getBoolValue();
    }

    @Override
    public boolean isItalic() {
        return italic.getBoolValue();
    }

    @Override
    public boolean isLastRecordFound() {
        return lastRecordFound.getBoolValue();
    }

    @Override
    public boolean isMultiSelection() {
        return multiSelection.getBoolValue();
    }

    @Override
    public boolean isNoFullSelect() {
        return noFullSelect.getBoolValue();
    }

    @Override
    public boolean isNoNavigationField() {
        return noNavigationField.getBoolValue();
    }

    @Override
    public boolean isNoSortOnColumnClick() {
        return noSortOnColumnClick.getBoolValue();
    }

    @Override
    public boolean isPersistence() {
        return persistence.getBoolValue();
    }

    @Override
    public boolean isRaised() {
        return raised.getBoolValue();
    }

    @Override
    public boolean isRememberSettings() {
        return rememberSettings.getBoolValue();
    }

    @Override
    public boolean isResizeableColumn() {
        return resizeableColumn.getBoolValue();
    }

    @Override
    public boolean isRightClickMenus() {
        return rightClickMenus.getBoolValue();
    }

    @Override
    public boolean isScaleWallpaper() {
        return scaleWallpaper.getBoolValue();
    }

    @Override
    public boolean isSelFirstRow() {
        return selFirstRow.getBoolValue();
    }

    @Override
    public boolean isShapeBold() {
        return shapeBold.getBoolValue();
    }

    @Override
    public boolean isSingleClick() {
        return singleClick.getBoolValue();
    }

    @Override
    public boolean isSingleLine() {
        return singleLine.getBoolValue();
    }

    @Override
    public boolean isSmoothModeSwitch() {
        return smoothModeSwitch.getBoolValue();
    }

    @Override
    public boolean isStartInNavigation() {
        return startInNavigation.getBoolValue();
    }

    @Override
    public boolean isScale() {
        return scale.getBoolValue();
    }

    @Override
    public boolean isStrikeout() {
        return strikeout.getBoolValue();
    }

    @Override
    public boolean isTabNavigation() {
        return tabNavigation.getBoolValue();
    }

    @Override
    public boolean isTextBox() {
        return textBox.getBoolValue();
    }

    @Override
    public boolean isVisible() {
        return visible.getBoolValue();
    }

    @Override
    public boolean isUnderline() {
        return underline.getBoolValue();
    }

    @Override
    public int getAlignment() {
        // The int getters return getIntValue() from their field. Positions and sizes such as left,
        // top, height and width all come back as plain ints.
        return alignment.getIntValue();
    }

    @Override
    public int getAutoCompleteEntry() {
        return autoCompleteEntry.getIntValue();
    }

    @Override
    public int getCurPagingSequence() {
        return curPagingSequence.getIntValue();
    }

    @Override
    public int getDisplayType() {
        return displayType.getIntValue();
    }

    @Override
    public int getEndPagingSequence() {
        return endPagingSequence.getIntValue();
    }

    @Override
    public int getHeight() {
        return height.getIntValue();
    }

    @Override
    public int getHighlightRecord() {
        return highlightRecord.getIntValue();
    }

    @Override
    public int getLeft() {
        return left.getIntValue();
    }

    @Override
    public int getMargin() {
        return margin.getIntValue();
    }

    @Override
    public String getMouseOverStyle() {
        return mouseOverStyle.getStringValue();
    }

    @Override
    public String getMousePressedStyle() {
        return mousePressedStyle.getStringValue();
    }

    @Override
    public int getOddEvenType() {
        return oddEvenType.getIntValue();
    }

    @Override
    public int getProjection() {
        return projection.getIntValue();
    }

    @Override
    public int getRecordCount() {
        return recordCount.getIntValue();
    }

    @Override
    public int getScroll() {
        return scroll.getIntValue();
    }

    @Override
    public int getShapeStyle() {
        return shapeStyle.getIntValue();
    }

    @Override
    public int getShapeStyleClient() {
        return shapeStyleClient.getIntValue();
    }

    @Override
    public int getStartPagingSequence() {
        return startPagingSequence.getIntValue();
    }

    @Override
    public int getTop() {
        return top.getIntValue();
    }

    @Override
    public int getUserAction() {
        return userAction.getIntValue();
    }

    @Override
    public int getWidth() {
        return width.getIntValue();
    }

    @Override
    public void setApplicationIcon(String val) {
        // Like each typed property setter in this class, this does not assign its field. It passes
        // the value with the matching EClientKernelProperties constant to a setValue overload, so
        // the stored value only changes through that routing.
        setValue(EClientKernelProperties.ePropApplicationIcon, val);
    }

    @Override
    public void setApplicationTitle(String val) {
        setValue(EClientKernelProperties.ePropApplicationTitle, val);
    }

    @Override
    public void setClientIPAddress(String val) {
        setValue(EClientKernelProperties.ePropClientIPAddress, val);
    }

    @Override
    public void setClientMachineName(String val) {
        setValue(EClientKernelProperties.ePropClientMachineName, val);
    }

    @Override
    public void setClientUserAgent(String val) {
        setValue(EClientKernelProperties.ePropClientUserAgent, val);
    }

    @Override
    public void setClientUserName(String val) {
        setValue(EClientKernelProperties.ePropClientUserName, val);
    }

    @Override
    public void setClientVersion(String val) {
        setValue(EClientKernelProperties.ePropClientVersion, val);
    }

    @Override
    public void setColumnHeader(String val) {
        setValue(EClientKernelProperties.ePropColumnHeader, val);
    }

    @Override
    public void setCursorGraphic(String val) {
        setValue(EClientKernelProperties.ePropCursorGraphic, val);
    }

    @Override
    public void setDisabledGraphic(String val) {
        setValue(EClientKernelProperties.ePropDisabledGraphic, val);
    }

    @Override
    public void setHelpKeyWord(String val) {
        setValue(EClientKernelProperties.ePropHelpKeyWord, val);
    }

    @Override
    public void setLabelX(String val) {
        setValue(EClientKernelProperties.ePropLabelX, val);
    }

    @Override
    public void setLabelY(String val) {
        setValue(EClientKernelProperties.ePropLabelY, val);
    }

    @Override
    public void setMouseOverCaption(String val) {
        setValue(EClientKernelProperties.ePropMouseOverCaption, val);
    }

    @Override
    public void setMouseOverCursorGraphic(String val) {
        setValue(EClientKernelProperties.ePropMouseOverCursorGraphic, val);
    }

    @Override
    public void setMouseOverGraphic(String val) {
        setValue(EClientKernelProperties.ePropMouseOverGraphic, val);
    }

    @Override
    public void setMousePressedCaption(String val) {
        setValue(EClientKernelProperties.ePropMousePressedCaption, val);
    }

    @Override
    public void setMousePressedCursorGraphic(String val) {
        setValue(EClientKernelProperties.ePropMousePressedCursorGraphic, val);
    }

    @Override
    public void setMousePressedGraphic(String val) {
        setValue(EClientKernelProperties.ePropMousePressedGraphic, val);
    }

    @Override
    public void setReplyString(String val) {
        setValue(EClientKernelProperties.ePropReplyString, val);
    }

    @Override
    public void setRightClickMenuName(String val) {
        setValue(EClientKernelProperties.ePropRightClickMenuName, val);
    }

    @Override
    public void setCSSClassName(String val) {
        setValue(EClientKernelProperties.ePropCSSClassName, val);
    }

    @Override
    public void setToolTip(String val) {
        setValue(EClientKernelProperties.ePropToolTip, val);
    }

    @Override
    public void setWallpaper(String val) {
        // The wallpaper setter is keyed by ePropWallPaper, while its getter reads the wallpaper
        // field.
        setValue(EClientKernelProperties.ePropWallPaper, val);
    }

    @Override
    public void setCaption(String val) {
        setValue(EClientKernelProperties.ePropCaption, val);
    }

    @Override
    public void setFontName(String val) {
        setValue(EClientKernelProperties.ePropFontName, val);
    }

    @Override
    public void setGraphic(String val) {
        setValue(EClientKernelProperties.ePropGraphic, val);
    }

    @Override
    public void setEvenColor(IColour val) {
        // A null colour is ignored here, so the current value stays. Any non-null IColour is
        // passed on as given.
        if (val != null) {
            setValue(EClientKernelProperties.ePropEvenColor, val);
        }
    }

    @Override
    public void setHighlightColor(IColour val) {
        if (val != null) {
            setValue(EClientKernelProperties.ePropHighlightColor, val);
        }
    }

    @Override
    public void setOddColor(IColour val) {
        if (val != null) {
            setValue(EClientKernelProperties.ePropOddColor, val);
        }
    }

    @Override
    public void setBackColor(IColour val) {
        if (val != null) {
            setValue(EClientKernelProperties.ePropBackColor, val);
        }
    }

    @Override
    public void setForeColor(IColour val) {
        if (val != null) {
            setValue(EClientKernelProperties.ePropForeColor, val);
        }
    }

    @Override
    public void setEvenColor(long val) {
        // The long overloads convert the number with ColourMapping.get and pass on whatever it
        // returns, under the same property constant as the IColour overload.
        setValue(EClientKernelProperties.ePropEvenColor, ColourMapping.get(val));
    }

    @Override
    public void setHighlightColor(long val) {
        setValue(EClientKernelProperties.ePropHighlightColor, ColourMapping.get(val));
    }

    @Override
    public void setOddColor(long val) {
        setValue(EClientKernelProperties.ePropOddColor, ColourMapping.get(val));
    }

    @Override
    public void setBackColor(long val) {
        setValue(EClientKernelProperties.ePropBackColor, ColourMapping.get(val));
    }

    @Override
    public void setForeColor(long val) {
        setValue(EClientKernelProperties.ePropForeColor, ColourMapping.get(val));
    }

    @Override
    public void setEvenColor(int val) {
        // The int overloads follow the same path as the long ones, through ColourMapping.get(int).
        setValue(EClientKernelProperties.ePropEvenColor, ColourMapping.get(val));
    }

    @Override
    public void setHighlightColor(int val) {
        setValue(EClientKernelProperties.ePropHighlightColor, ColourMapping.get(val));
    }

    @Override
    public void setOddColor(int val) {
        setValue(EClientKernelProperties.ePropOddColor, ColourMapping.get(val));
    }

    @Override
    public void setBackColor(int val) {
        setValue(EClientKernelProperties.ePropBackColor, ColourMapping.get(val));
    }

    @Override
    public void setForeColor(int val) {
        setValue(EClientKernelProperties.ePropForeColor, ColourMapping.get(val));
    }

    @Override
    public void setEvenColor(String val) {
        // The String overloads hand the text to ColourMapping.get and write its result under the
        // matching colour constant.
        setValue(EClientKernelProperties.ePropEvenColor, ColourMapping.get(val));
    }

    @Override
    public void setHighlightColor(String val) {
        setValue(EClientKernelProperties.ePropHighlightColor, ColourMapping.get(val));
    }

    @Override
    public void setOddColor(String val) {
        setValue(EClientKernelProperties.ePropOddColor, ColourMapping.get(val));
    }

    @Override
    public void setBackColor(String val) {
        setValue(EClientKernelProperties.ePropBackColor, ColourMapping.get(val));
    }

    @Override
    public void setForeColor(String val) {
        setValue(EClientKernelProperties.ePropForeColor, ColourMapping.get(val));
    }

    @Override
    public void setStyle(String val) {
        setValue(EClientKernelProperties.ePropStyle, val);
    }

    @Override
    public void setAllowSelection(boolean val) {
        setValue(EClientKernelProperties.ePropAllowSelection, val);
    }

    @Override
    public void setBold(boolean val) {
        setValue(EClientKernelProperties.ePropBold, val);
    }

    @Override
    public void setConfirmOnDelete(boolean val) {
        setValue(EClientKernelProperties.ePropConfirmOnDelete, val);
    }

    @Override
    public void setDefaultEscapeHotspot(boolean val) {
        // The two hotspot flags are always written as a pair with opposite values.
        // setDefaultEscapeHotspot(true) sets escape true and default false, and
        // setDefaultEscapeHotspot(false) sets escape false and default true.
        setValue(EClientKernelProperties.ePropDefaultEscapeHotspot, val);
        setValue(EClientKernelProperties.ePropDefaultHotspot, !val);
    }

    @Override
    public void setDefaultHotspot(boolean val) {
        // This mirrors setDefaultEscapeHotspot. setDefaultHotspot(false), for example, leaves
        // defaultHotspot false and defaultEscapeHotspot true, so a call through either setter
        // never leaves both flags false.
        setValue(EClientKernelProperties.ePropDefaultHotspot, val);
        setValue(EClientKernelProperties.ePropDefaultEscapeHotspot, !val);
    }

    @Override
    public void setDisableInterrupt(boolean val) {
        setValue(EClientKernelProperties.ePropDisableInterrupt, val);
    }

    @Override
    public void setEnable(boolean val) {
        setValue(EClientKernelProperties.ePropEnable, val);
    }

    @Override
    public void setHorizontalScroll(boolean val) {
        setValue(EClientKernelProperties.ePropHorizontalScroll, val);
    }

    @Override
    public void setInset(boolean val) {
        setValue(EClientKernelProperties.ePropInset, val);
    }

    @Override
    public void setItalic(boolean val) {
        setValue(EClientKernelProperties.ePropItalic, val);
    }

    @Override
    public void setLastRecordFound(boolean val) {
        setValue(EClientKernelProperties.ePropLastRecordFound, val);
    }

    @Override
    public void setMultiSelection(boolean val) {
        setValue(EClientKernelProperties.ePropMultiSelection, val);
    }

    @Override
    public void setNoFullSelect(boolean val) {
        setValue(EClientKernelProperties.ePropNoFullSelect, val);
    }

    @Override
    public void setNoNavigationField(boolean val) {
        setValue(EClientKernelProperties.ePropNoNavigationField, val);
    }

    @Override
    public void setNoSortOnColumnClick(boolean val) {
        setValue(EClientKernelProperties.ePropNoSortOnColumnClick, val);
    }

    @Override
    public void setPersistence(boolean val) {
        setValue(EClientKernelProperties.ePropPersistence, val);
    }

    @Override
    public void setRaised(boolean val) {
        setValue(EClientKernelProperties.ePropRaised, val);
    }

    @Override
    public void setRememberSettings(boolean val) {
        setValue(EClientKernelProperties.ePropRememberSettings, val);
    }

    @Override
    public void setResizeableColumn(boolean val) {
        setValue(EClientKernelProperties.ePropResizeableColumn, val);
    }

    @Override
    public void setRightClickMenus(boolean val) {
        setValue(EClientKernelProperties.ePropRightClickMenus, val);
    }

    @Override
    public void setScaleWallpaper(boolean val) {
        setValue(EClientKernelProperties.ePropScaleWallpaper, val);
    }

    @Override
    public void setSelFirstRow(boolean val) {
        setValue(EClientKernelProperties.ePropSelFirstRow, val);
    }

    @Override
    public void setShapeBold(boolean val) {
        setValue(EClientKernelProperties.ePropShapeBold, val);
    }

    @Override
    public void setSingleClick(boolean val) {
        setValue(EClientKernelProperties.ePropSingleClick, val);
    }

    @Override
    public void setSingleLine(boolean val) {
        setValue(EClientKernelProperties.ePropSingleLine, val);
    }

    @Override
    public void setSmoothModeSwitch(boolean val) {
        setValue(EClientKernelProperties.ePropSmoothModeSwitch, val);
    }

    @Override
    public void setStartInNavigation(boolean val) {
        setValue(EClientKernelProperties.ePropStartInNavigation, val);
    }

    @Override
    public void setScale(boolean val) {
        setValue(EClientKernelProperties.ePropScale, val);
    }

    @Override
    public void setStrikeout(boolean val) {
        setValue(EClientKernelProperties.ePropStrikeout, val);
    }

    @Override
    public void setTabNavigation(boolean val) {
        setValue(EClientKernelProperties.ePropTabNavigation, val);
    }

    @Override
    public void setTextBox(boolean val) {
        setValue(EClientKernelProperties.ePropTextBox, val);
    }

    @Override
    public void setVisible(boolean val) {
        setValue(EClientKernelProperties.ePropVisible, val);
    }

    @Override
    public void setUnderline(boolean val) {
        setValue(EClientKernelProperties.ePropUnderline, val);
    }

    @Override
    public void setAlignment(int val) {
        // The int setters pass the raw number on under the property's constant; no range is
        // checked in this class.
        setValue(EClientKernelProperties.ePropAlignment, val);
    }

    @Override
    public void setAutoCompleteEntry(int val) {
        setValue(EClientKernelProperties.ePropAutoCompleteEntry, val);
    }

    @Override
    public void setCurPagingSequence(int val) {
        setValue(EClientKernelProperties.ePropCurPagingSequence, val);
    }

    @Override
    public void setDisplayType(int val) {
        setValue(EClientKernelProperties.ePropDisplayType, val);
    }

    @Override
    public void setEndPagingSequence(int val) {
        setValue(EClientKernelProperties.ePropEndPagingSequence, val);
    }

    @Override
    public void setHeight(int val) {
        setValue(EClientKernelProperties.ePropHeight, val);
    }

    @Override
    public void setHighlightRecord(int val) {
        setValue(EClientKernelProperties.ePropHighlightRecord, val);
    }

    @Override
    public void setLeft(int val) {
        setValue(EClientKernelProperties.ePropLeft, val);
    }

    @Override
    public void setMargin(int val) {
        setValue(EClientKernelProperties.ePropMargin, val);
    }

    @Override
    public void setMouseOverStyle(String val) {
        setValue(EClientKernelProperties.ePropMouseOverStyle, val);
    }

    @Override
    public void setMousePressedStyle(String val) {
        setValue(EClientKernelProperties.ePropMousePressedStyle, val);
    }

    @Override
    public void setOddEvenType(int val) {
        setValue(EClientKernelProperties.ePropOddEvenType, val);
    }

    @Override
    public void setProjection(int val) {
        setValue(EClientKernelProperties.ePropProjection, val);
    }

    @Override
    public void setRecordCount(int val) {
        setValue(EClientKernelProperties.ePropRecordCount, val);
    }

    @Override
    public void setScroll(int val) {
        setValue(EClientKernelProperties.ePropScroll, val);
    }

    @Override
    public void setShapeStyle(int val) {
        setValue(EClientKernelProperties.ePropShapeStyle, val);
    }

    @Override
    public void setShapeStyleClient(int val) {
        setValue(EClientKernelProperties.ePropShapeStyleClient, val);
    }

    @Override
    public void setStartPagingSequence(int val) {
        setValue(EClientKernelProperties.ePropStartPagingSequence, val);
    }

    @Override
    public void setTop(int val) {
        setValue(EClientKernelProperties.ePropTop, val);
    }

    @Override
    public void setUserAction(int val) {
        setValue(EClientKernelProperties.ePropUserAction, val);
    }

    @Override
    public void setWidth(int val) {
        setValue(EClientKernelProperties.ePropWidth, val);
    }

    @Override
    public void setPopupWindowResize(boolean allow) {
        // This property and the others that follow up to maxPagingWidth use constants without the
        // ePr prefix. Their boolean getters are named get rather than is.
        setValue(EClientKernelProperties.ePopupWindowResize, allow);
    }

    @Override
    public boolean getPopupWindowResize() {
        // The value is read straight from the field that the ePopupWindowResize write is expected
        // to update.
        return popupWindowResize.getBoolValue();
    }

    @Override
    public void setAutoResizeDebugMode(boolean debug) {
        setValue(EClientKernelProperties.eAutoResizeDebugMode, debug);
    }

    @Override
    public boolean getAutoResizeDebugMode() {
        return autoResizeDebugMode.getBoolValue();
    }

    @Override
    public void setHorizontalScrollbar(boolean hasScrollBar) {
        setValue(EClientKernelProperties.eHorizontalScrollbar, hasScrollBar);
    }

    @Override
    public boolean getHorizontalScrollbar() {
        return horizontalScrollbar.getBoolValue();
    }

    @Override
    public void setHeadingForeColor(IColour fg) {
        // The heading colour setters take only an IColour and pass it on as given, with no
        // conversion overloads.
        setValue(EClientKernelProperties.eHeadingForeColor, fg);
    }

    @Override
    public IColour getHeadingForeColor() {
        return headingForeColor.getColourValue();
    }

    @Override
    public void setHeadingFontName(String name) {
        setValue(EClientKernelProperties.eHeadingFontName, name);
    }

    @Override
    public String getHeadingFontName() {
        return headingFontName.getStringValue();
    }

    @Override
    public void setHeadingBold(boolean isBold) {
        setValue(EClientKernelProperties.eHeadingBold, isBold);
    }

    @Override
    public boolean getHeadingBold() {
        return headingBold.getBoolValue();
    }

    @Override
    public void setHeadingUnderline(boolean underline) {
        setValue(EClientKernelProperties.eHeadingUnderline, underline);
    }

    @Override
    public boolean getHeadingUnderline() {
        return headingUnderline.getBoolValue();
    }

    @Override
    public void setHeadingStrikeout(boolean strikeout) {
        setValue(EClientKernelProperties.eHeadingStrikeout, strikeout);
    }

    @Override
    public boolean getHeadingStrikeout() {
        return headingStrikeout.getBoolValue();
    }

    @Override
    public void setHeadingItalic(boolean isItalic) {
        setValue(EClientKernelProperties.eHeadingItalic, isItalic);
    }

    @Override
    public boolean getHeadingItalic() {
        return headingItalic.getBoolValue();
    }

    @Override
    public void setHeadingBackColor(IColour bg) {
        setValue(EClientKernelProperties.eHeadingBackColor, bg);
    }

    @Override
    public IColour getHeadingBackColor() {
        return headingBackColor.getColourValue();
    }

    @Override
    public void setHeadingAlignment(int alignment) {
        setValue(EClientKernelProperties.eHeadingAlignment, alignment);
    }

    @Override
    public int getHeadingAlignment() {
        return headingAlignment.getIntValue();
    }

    @Override
    public void setMaxHeight(int max) {
        setValue(EClientKernelProperties.eMaxHeight, max);
    }

    @Override
    public int getMaxHeight() {
        return maxHeight.getIntValue();
    }

    @Override
    public void setMaxWidth(int max) {
        setValue(EClientKernelProperties.eMaxWidth, max);
    }

    @Override
    public int getMaxWidth() {
        return maxWidth.getIntValue();
    }

    @Override
    public void setLockColumn(String tagid) {
        // The locked column is identified by a tag id held as a plain string.
        setValue(EClientKernelProperties.eLockColumn, tagid);
    }

    @Override
    public String getLockColumn() {
        return lockColumn.getStringValue();
    }

    @Override
    public void setSingleRowExpand(boolean singleExpand) {
        setValue(EClientKernelProperties.eSingleRowExpand, singleExpand);
    }

    @Override
    public boolean getSingleRowExpand() {
        return singleRowExpand.getBoolValue();
    }

    @Override
    public void setAllowSortOnColumnClick(boolean allow) {
        setValue(EClientKernelProperties.eAllowSortOnColumnClick, allow);
    }

    @Override
    public boolean getAllowSortOnColumnClick() {
        return allowSortOnColumnClick.getBoolValue();
    }

    @Override
    public void setMaxPagingHeight(int max) {
        setValue(EClientKernelProperties.eMaxPagingHeight, max);
    }

    @Override
    public int getMaxPagingHeight() {
        return maxPagingHeight.getIntValue();
    }

    @Override
    public void setMaxPagingWidth(int max) {
        setValue(EClientKernelProperties.eMaxPagingWidth, max);
    }

    @Override
    public int getMaxPagingWidth() {
        return maxPagingWidth.getIntValue();
    }

    @Override
    public IPROIVProperties getProperties() {
        // This instance is its own property container, so callers get this same object back, not a
        // copy.
        return this;
    }

    @Override
    public ExtendedPropertyData getExtendedPropertyData() {
        // This is the live object, not a copy. processMaskData reads its mask data through this
        // method, and changes made by callers show up there.
        return epd;
    }

    @Override
    public void setItemState(IState val) {
        // This only stores the reference. Whether writes through setValue(name, IDataValue) are
        // accepted then depends on hasItemState().
        state = val;
    }

    @Override
    public IState getItemState() {
        return state;
    }

    @Override
    public TextStyle getTextStyle() {
        // This returns the held TextStyle object itself, so a caller holding it sees later
        // setTextStyle changes.
        return textStyle;
    }

    @Override
    public void setTextStyle(long value) {
        // set is called on the existing TextStyle instead of replacing it, so every reference
        // obtained from getTextStyle stays attached to the current bits.
        textStyle.set(value);
    }

    /**
     * trigger the mask data processing.
     */
    @Override
    public void processMaskData() {
        // try and get the mask data.
        PropertyMaskData pmd = getExtendedPropertyData().getPropertyMaskData();
        // With no mask data, nothing is processed and every property keeps its current value.
        if (pmd != null) {
            // process the styles
            for (ETextStyles style : ETextStyles.values()) {
                // Every ETextStyles constant except noSortOnColumnClick is processed, which is 12
                // of the 13, in declaration order.
                if (style != ETextStyles.noSortOnColumnClick) {
                    processMask(pmd, style);
                }
            }
        }
    }

    /**
     * @return the dragEnabled
     */
    @Override
    public boolean getDragEnabled() {
        // Like the other drag and drop getters, this reads its field directly and skips the
        // controller check that getValue makes.
        return dragEnabled.getBoolValue();
    }

    /**
     * @param value
     *            the dragEnabled to set
     */
    @Override
    public void setDragEnabled(boolean value) {
        // This is keyed by ePropDragEnabled; dropping is set on its own through setDropEnabled.
        setValue(EClientKernelProperties.ePropDragEnabled, value);
    }

    /**
     * @return the dropEnabled
     */
    @Override
    public boolean getDropEnabled() {
        return dropEnabled.getBoolValue();
    }

    /**
     * @param value
     *            the dropEnabled to set
     */
    @Override
    public void setDropEnabled(boolean value) {
        setValue(EClientKernelProperties.ePropDropEnabled, value);
    }

    /**
     * @return the dropItemLimit
     */
    @Override
    public int getDropItemLimit() {
        // The drop item limit is read as an int; this class gives no special meaning to zero or
        // negative values.
        return dropItemLimit.getIntValue();
    }

    /**
     * @param value
     *            the dropItemLimit to set
     */
    @Override
    public void setDropItemLimit(int value) {
        setValue(EClientKernelProperties.ePropDropItemLimit, value);
    }

    /**
     * @return the dragType
     */
    @Override
    public String getDragType() {
        return dragType.getStringValue();
    }

    /**
     * @param value
     *            the dragType to set
     */
    @Override
    public void setDragType(String value) {
        setValue(EClientKernelProperties.ePropDragType, value);
    }

    /**
     * @return the dropTypeAllowed
     */
    @Override
    public String getDropTypeAllowed() {
        return dropTypeAllowed.getStringValue();
    }

    /**
     * @param value
     *            the dropTypeAllowed to set
     */
    @Override
    public void setDropTypeAllowed(String value) {
        setValue(EClientKernelProperties.ePropDropTypeAllowed, value);
    }

    /**
     * @return the dragData
     */
    @Override
    public String getDragData() {
        return dragData.getStringValue();
    }

    /**
     * @param value
     *            the dragData to set
     */
    @Override
    public void setDragData(String value) {
        setValue(EClientKernelProperties.ePropDragData, value);
    }

    /**
     * @return the sendHiddenColumn
     */
    @Override
    public boolean getSendHiddenColumn() {
        // This flag is stored under ePropSendHiddenColumn and read back through getBoolValue.
        return sendHiddenColumn.getBoolValue();
    }

    /**
     * @param value
     *            the sendHiddenColumn to set
     */
    @Override
    public void setSendHiddenColumn(boolean value) {
        setValue(EClientKernelProperties.ePropSendHiddenColumn, value);
    }

    /**
     * process a mask property
     */
    protected void processMask(PropertyMaskData pmd, ETextStyles style) {
        // Any PropertyException from getValue or setValue is caught and dropped. That property
        // then keeps its value, and processMaskData carries on with the next style.
        try {
            // Each enum constant supplies the property it drives; scale, for instance, gives
            // ePropScale.
            EClientKernelProperties name = style.getProperty();
            // A property the controller does not support is skipped without error. Without a
            // controller, every style is processed.
            if (!hasController() || getController().isSupported(name)) {
                // is the property set in the mask.
                boolean useProperty = pmd.isMaskSet(name);
                // get the current property value.
                IDataValue pv = (isDefault(name)) ? new PropertyValue(false) : getValue(name);
                // A property still at its default counts as false instead of being read, so a
                // false text style bit on a defaulted property causes no write and leaves it
                // default.
                boolean requestedState = pv.getBoolValue();
                // get the settings from the text style.
                boolean textStyleBit = style.isSet(textStyle);

                // now form the overridden state
                // the property value applies when the mask is set,
                // otherwise the text style bit applies
                boolean overridenState;
                // When the mask bit is set, the result equals the current value, so nothing is
                // written. When it is not set, the result equals the text style bit. For example,
                // with no mask bit, bold at default and the bold style bit on, the result is true
                // against false, so bold is set true.
                overridenState = (useProperty && requestedState) ||
                        (textStyleBit && !useProperty);

                // only set the value if it differs from the current one.
                if (overridenState != requestedState) {
                    // Writing only on a difference keeps properties that already match from
                    // passing through setValue again, and so from being recorded in
                    // externalValueList again.
                    setValue(name, overridenState);
                }
            }
        } catch (PropertyException e) {

        }

    }

    /**
     * helper enumeration class
     */
    enum ETextStyles {
        // text style names
        scale {
            // Each constant pairs one TextStyle test with one property. Here the large-text test
            // drives ePropScale.
            @Override
            public boolean isSet(TextStyle style) {
                return style.isLarge();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropScale;
            }
        },
        /**
         * The remaining constants pair a TextStyle test with the property of matching name, such
         * as isRaised with ePropRaised.
         */
        raised {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isRaised();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropRaised;
            }
        },
        inset {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isInset();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropInset;
            }
        },
        bold {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isBold();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropBold;
            }
        },
        italic {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isItalic();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropItalic;
            }
        },
        underline {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isUnderline();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropUnderline;
            }
        },
        strikeout {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isStrikeout();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropStrikeout;
            }
        },
        /**
         * The enabled test of the text style drives ePropEnable, which isEnable reads back through
         * the enable field.
         */
        enable {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isEnabled();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropEnable;
            }
        },
        visible {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isVisible();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropVisible;
            }
        },
        multiSelection {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isMultiSelect();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropMultiSelection;
            }
        },
        textBox {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isTextBox();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropTextBox;
            }
        },
        noFullSelect {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isNoFullSelect();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropNoFullSelect;
            }
        },
        /**
         * This constant is defined like the others, but processMaskData never passes it to
         * processMask.
         */
        noSortOnColumnClick {
            @Override
            public boolean isSet(TextStyle style) {
                return style.isNoSortOnColumnClick();
            }

            @Override
            public EClientKernelProperties getProperty() {
                return EClientKernelProperties.ePropNoSortOnColumnClick;
            }
        };

        /**
         * Each constant must supply both methods. processMask calls isSet with the held TextStyle
         * and getProperty to pick the property it may rewrite.
         */
        public abstract boolean isSet(TextStyle style);

        public abstract EClientKernelProperties getProperty();
    }

    /**
     * @return the componentGroup property.
     */
    @Override
    public String getComponentGroup() {
        // The component group name is stored as plain text, alongside its type value below.
        return componentGroup.getStringValue();
    }

    /**
     * @param value
     *            the componentGroup property to set
     */
    @Override
    public void setComponentGroup(String value) {
        setValue(EClientKernelProperties.ePropComponentGroup, value);
    }

    /**
     * @return the componentGroupType property.
     */
    @Override
    public String getComponentGroupType() {
        return componentGroupType.getStringValue();
    }

    /**
     * @param value
     *            the componentGroupType property to set
     */
    @Override
    public void setComponentGroupType(String value) {
        setValue(EClientKernelProperties.ePropComponentGroupType, value);
    }

    /**
     * @return the templateName property.
     */
    @Override
    public String getTemplateName() {
        return templateName.getStringValue();
    }

    /**
     * @param value
     *            the templateName property to set
     */
    @Override
    public void setTemplateName(String value) {
        setValue(EClientKernelProperties.ePropTemplateName, value);
    }

    /**
     * @return the templateGroup property.
     */
    @Override
    public String getTemplateGroup() {
        return templateGroup.getStringValue();
    }

    /**
     * @param value
     *            the templateGroup property to set
     */
    @Override
    public void setTemplateGroup(String value) {
        setValue(EClientKernelProperties.ePropTemplateGroup, value);
    }

    /**
     * @return the enableActions property.
     */
    @Override
    public boolean getEnableActions() {
        // The action images and header below are plain strings, stored next to this flag.
        return enableActions.getBoolValue();
    }

    /**
     * @param value
     *            the enableActions property to set.
     */
    @Override
    public void setEnableActions(boolean value) {
        setValue(EClientKernelProperties.ePropEnableActions, value);
    }

    /**
     * @return the deleteActionImage property.
     */
    @Override
    public String getDeleteActionImage() {
        return deleteActionImage.getStringValue();
    }

    /**
     * @param value
     *            the deleteActionImage to set.
     */
    @Override
    public void setDeleteActionImage(String value) {
        setValue(EClientKernelProperties.ePropDeleteActionImage, value);
    }

    /**
     * @return the updateActionImage property.
     */
    @Override
    public String getUpdateActionImage() {
        return updateActionImage.getStringValue();
    }

    /**
     * @param value
     *            the updateActionImage to set.
     */
    @Override
    public void setUpdateActionImage(String value) {
        setValue(EClientKernelProperties.ePropUpdateActionImage, value);
    }

    /**
     * @return the cancelActionImage property.
     */
    @Override
    public String getCancelActionImage() {
        return cancelActionImage.getStringValue();
    }

    /**
     * @param value
     *            the cancelActionImage to set.
     */
    @Override
    public void setCancelActionImage(String value) {
        setValue(EClientKernelProperties.ePropCancelActionImage, value);
    }

    /**
     * @return the actionsHeader property.
     */
    @Override
    public String getActionsHeader() {
        return actionsHeader.getStringValue();
    }

    /**
     * @param value
     *            the actionsHeader to set.
     */
    @Override
    public void setActionsHeader(String value) {
        setValue(EClientKernelProperties.ePropActionsHeader, value);
    }

    /**
     * @return the floatingLabelMode property
     */
    @Override
    public boolean getFloatingLabelMode() {
        // This flag is read from the floatingLabelMode field, which stays at the shared default
        // until a write replaces its value.
        return floatingLabelMode.getBoolValue();
    }

    /**
     * @param value
     *            the floatingLabelMode to set.
     */
    @Override
    public void setFloatingLabelMode(boolean value) {
        setValue(EClientKernelProperties.ePropFloatingLabelMode, value);
    }

    /**
     * @return the href property.
     */
    @Override
    public String getHref() {
        // The href is passed on as given; this class does not check its format.
        return href.getStringValue();
    }

    /**
     * @param value
     *            the href to set.
     */
    @Override
    public void setHref(String value) {
        setValue(EClientKernelProperties.ePropHref, value);
    }

    /**
     * @return the headerGroup property
     */
    @Override
    public String getHeaderGroup() {
        // The header group is read as a string, like the other grouping values above.
        return headerGroup.getStringValue();
    }

    /**
     * @param value
     *            the headerGroup to set.
     */
    @Override
    public void setHeaderGroup(String value) {
        // This is written under ePropHeaderGroup through the same setValue routing as every other
        // typed property setter.
        setValue(EClientKernelProperties.ePropHeaderGroup, value);
    }

}
