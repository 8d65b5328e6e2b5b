package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.TextStyle;

/**
 * Full property bundle for one client object, with typed getters and setters on top of the keyed
 * access of IPROIVPropertyAssistant.
 */
public interface IPROIVProperties extends IPROIVPropertyAssistant
{
    /** Property State */
    public abstract IState getItemState(); 

    /** Extended Property Data */
    public abstract ExtendedPropertyData getExtendedPropertyData();

    /** Property State */
    public abstract void setItemState(IState state); 

	/** Property ApplicationIcon */
	abstract public String getApplicationIcon();
	/** Property ApplicationTitle */
	abstract public String getApplicationTitle();
	/** Property ClientIPAddress */
	abstract public String getClientIPAddress();
	/** Property ClientMachineName */
	abstract public String getClientMachineName();
	/** Property ClientUserAgent */
	abstract public String getClientUserAgent();
	/** Property ClientUserName */
	abstract public String getClientUserName();
	/** Property ClientVersion */
	abstract public String getClientVersion();
	/** Property ColumnHeader */
	abstract public String getColumnHeader();
	/** Property CursorGraphic */
	abstract public String getCursorGraphic();
	/** Property DisabledGraphic */
	abstract public String getDisabledGraphic();
	/** Property HelpKeyWord */
	abstract public String getHelpKeyWord();
	/** Property LabelX */
	abstract public String getLabelX();
	/** Property LabelY */
	abstract public String getLabelY();
	/** Property MouseOverCaption */
	abstract public String getMouseOverCaption();
	/** Property MouseOverCursorGraphic */
	abstract public String getMouseOverCursorGraphic();
	/** Property MouseOverGraphic */
	abstract public String getMouseOverGraphic();
	/** Property MousePressedCaption */
	abstract public String getMousePressedCaption();
	/** Property MousePressedCursorGraphic */
	abstract public String getMousePressedCursorGraphic();
	/** Property MousePressedGraphic */
	abstract public String getMousePressedGraphic();
	/** Property ReplyString */
	abstract public String getReplyString();
	/** Property RightClickMenuName */
	abstract public String getRightClickMenuName();
	/** Property CSSClassName */
	abstract public String getCSSClassName();
	/** Property ToolTip */
	abstract public String getToolTip();
	/** Property Wallpaper */
	abstract public String getWallpaper();
	/** Property Caption */
	abstract public String getCaption();
	/** Property FontName */
	abstract public String getFontName();
	/** Property Graphic */
	abstract public String getGraphic();


		/**
		 * The EvenColor property affects the first of every two rows
		 * in a listbox.
		 * <p>
		 * Contains the color attributes of background even rows
		 * in a listbox.
		 * <p>
		 */
		abstract public IColour getEvenColor();
	
		/**
		 * The HighlightColor property shows the color of highlighted (selected)
		 * rows in the listbox.
		 * <p>
		 * Contains the color attributes of highlighted (selected) rows in a listbox.
		 * <p>
		 */
		abstract public IColour getHighlightColor();
	
		/**
		 * The OddColor property affects the second of every two rows in a listbox (and
		 * the compartment graphic).
		 * <p>
		 * Contains the color attributes of background odd rows in a listbox.
		 * <p>
		 */
		abstract public IColour getOddColor();
	
		/**
		 * The BackColor property shows the object's background color.
		 * <p>
		 * Contains the color attributes of an object's background.
		 * <p>
		 */
		abstract public IColour getBackColor();
	
		/**
		 * The foreground colour shown on the client
		 * from such attributes as Red, Green, Blue and Alpha.
		 * <p>
		 * The foreground colour used by the client will be set from
		 * DRADERA properties for an IClientObject object.
		 * <p>
		 */
		abstract public IColour getForeColor();
	
	/** Property Style */
	abstract public String getStyle();

	/** Property AllowSelection */
	abstract public boolean isAllowSelection();

	/** Property Bold */
	abstract public boolean isBold();

	/** Property ConfirmOnDelete */
	abstract public boolean isConfirmOnDelete();

	/** Property DefaultEscapeHotspot */
	abstract public boolean isDefaultEscapeHotspot();

	/** Property DefaultHotspot */
	abstract public boolean isDefaultHotspot();

	/** Property DisableInterrupt */
	abstract public boolean isDisableInterrupt();

	/** Property Enable */
	abstract public boolean isEnable();

	/** Property HorizontalScroll */
	abstract public boolean isHorizontalScroll();

	/** Property Inset */
	abstract public boolean isInset();

	/** Property Italic */
	abstract public boolean isItalic();

	/** Property LastRecordFound */
	abstract public boolean isLastRecordFound();

	/** Property MultiSelection */
	abstract public boolean isMultiSelection();

	/** Property NoFullSelect */
	abstract public boolean isNoFullSelect();

	/** Property NoNavigationField */
	abstract public boolean isNoNavigationField();

	/** Property NoSortOnColumnClick */
	abstract public boolean isNoSortOnColumnClick();

	/** Property Persistence */
	abstract public boolean isPersistence();

	/** Property Raised */
	abstract public boolean isRaised();

	/** Property RememberSettings */
	abstract public boolean isRememberSettings();

	/** Property ResizeableColumn */
	abstract public boolean isResizeableColumn();

	/** Property RightClickMenus */
	abstract public boolean isRightClickMenus();

	/** Property ScaleWallpaper */
	abstract public boolean isScaleWallpaper();

	/** Property SelFirstRow */
	abstract public boolean isSelFirstRow();

	/** Property ShapeBold */
	abstract public boolean isShapeBold();

	/** Property SingleClick */
	abstract public boolean isSingleClick();

	/** Property SingleLine */
	abstract public boolean isSingleLine();

	/** Property SmoothModeSwitch */
	abstract public boolean isSmoothModeSwitch();

	/** Property StartInNavigation */
	abstract public boolean isStartInNavigation();

	/** Property Scale */
	abstract public boolean isScale();

	/** Property Strikeout */
	abstract public boolean isStrikeout();

	/** Property TabNavigation */
	abstract public boolean isTabNavigation();

	/** Property TextBox */
	abstract public boolean isTextBox();

	/** Property Visible */
	abstract public boolean isVisible();

	/** Property Underline */
	abstract public boolean isUnderline();

	/** Property Alignment */
	abstract public int getAlignment();

	/** Property AutoCompleteEntry */
	abstract public int getAutoCompleteEntry();

	/** Property CurPagingSequence */
	abstract public int getCurPagingSequence();

	/** Property DisplayType */
	abstract public int getDisplayType();

	/** Property EndPagingSequence */
	abstract public int getEndPagingSequence();

	/** Property Height */
	abstract public int getHeight();

	/** Property HighlightRecord */
	abstract public int getHighlightRecord();

	/** Property Left */
	abstract public int getLeft();

	/** Property Margin */
	abstract public int getMargin();

	/** Property MouseOverStyle */
	abstract public String getMouseOverStyle();

	/** Property MousePressedStyle */
	abstract public String getMousePressedStyle();

	/** Property OddEvenType */
	abstract public int getOddEvenType();

	/** Property Projection */
	abstract public int getProjection();

	/** Property RecordCount */
	abstract public int getRecordCount();

	/** Property Scroll */
	abstract public int getScroll();

	/** Property ShapeStyle */
	abstract public int getShapeStyle();

	/** Property ShapeStyleClient */
	abstract public int getShapeStyleClient();

	/** Property StartPagingSequence */
	abstract public int getStartPagingSequence();

	/** Property Top */
	abstract public int getTop();

	/** Property TextStyle */
	abstract public TextStyle getTextStyle();

	/**
	 * Runs on the source bundle during copy, before the receiving bundle clears its injected-key
	 * list.
	 */
	abstract public void processMaskData();

	/** Property UserAction */
	abstract public int getUserAction();

	/** Property Width */
	abstract public int getWidth();


	/** Property ApplicationIcon */
	abstract public void setApplicationIcon(String value);
	/** Property ApplicationTitle */
	abstract public void setApplicationTitle(String value);
	/** Property ClientIPAddress */
	abstract public void setClientIPAddress(String value);
	/** Property ClientMachineName */
	abstract public void setClientMachineName(String value);
	/** Property ClientUserAgent */
	abstract public void setClientUserAgent(String value);
	/** Property ClientUserName */
	abstract public void setClientUserName(String value);
	/** Property ClientVersion */
	abstract public void setClientVersion(String value);
	/** Property ColumnHeader */
	abstract public void setColumnHeader(String value);
	/** Property CursorGraphic */
	abstract public void setCursorGraphic(String value);
	/** Property DisabledGraphic */
	abstract public void setDisabledGraphic(String value);
	/** Property HelpKeyWord */
	abstract public void setHelpKeyWord(String value);
	/** Property LabelX */
	abstract public void setLabelX(String value);
	/** Property LabelY */
	abstract public void setLabelY(String value);
	/** Property MouseOverCaption */
	abstract public void setMouseOverCaption(String value);
	/** Property MouseOverCursorGraphic */
	abstract public void setMouseOverCursorGraphic(String value);
	/** Property MouseOverGraphic */
	abstract public void setMouseOverGraphic(String value);
	/** Property MousePressedCaption */
	abstract public void setMousePressedCaption(String value);
	/** Property MousePressedCursorGraphic */
	abstract public void setMousePressedCursorGraphic(String value);
	/** Property MousePressedGraphic */
	abstract public void setMousePressedGraphic(String value);
	/** Property ReplyString */
	abstract public void setReplyString(String value);
	/** Property RightClickMenuName */
	abstract public void setRightClickMenuName(String value);
	/** Property CSSClassName */
	abstract public void setCSSClassName(String value);
	/** Property ToolTip */
	abstract public void setToolTip(String value);
	/** Property Wallpaper */
	abstract public void setWallpaper(String value);
	/** Property Caption */
	abstract public void setCaption(String value);
	/** Property FontName */
	abstract public void setFontName(String value);
	/** Property Graphic */
	abstract public void setGraphic(String value);


		
	/**
	* The EvenColor property affects the first of every two rows
	* in a listbox.
	* <p>
	* Contains the color attributes of background even rows
	* in a listbox.
	* <p>
	*/
	abstract public void setEvenColor(IColour value); 

	
	/**
	* The HighlightColor property shows the color of highlighted (selected)
	* rows in the listbox.
	* <p>
	* Contains the color attributes of highlighted (selected) rows in a listbox.
	* <p>
	*/
	abstract public void setHighlightColor(IColour value); 

	
	/**
	* The OddColor property affects the second of every two rows in a listbox (and
	* the compartment graphic).
	* <p>
	* Contains the color attributes of background odd rows in a listbox.
	* <p>
	*/
	abstract public void setOddColor(IColour value); 

	
	/**
	* The BackColor property shows the object's background color.
	* <p>
	* Contains the color attributes of an object's background.
	* <p>
	*/
	abstract public void setBackColor(IColour value); 

	
	/**
	* This will set the foreground colour shown on the client
	* from such attributes as Red, Green, Blue and Alpha.
	* <p>
	* The foreground colour used by the client will be set from
	* DRADERA properties for an IClientObject object.
	* <p>
	*/
	abstract public void setForeColor(IColour value); 


        
	/**
	* The EvenColor property affects the first of every two rows
	* in a listbox.
	* <p>
	* Contains the color attributes of background even rows
	* in a listbox.
	* <p>
	*/
	abstract public void setEvenColor(long value); 

	
	/**
	* The HighlightColor property shows the color of highlighted (selected)
	* rows in the listbox.
	* <p>
	* Contains the color attributes of highlighted (selected) rows in a listbox.
	* <p>
	*/
	abstract public void setHighlightColor(long value); 

	
	/**
	* The OddColor property affects the second of every two rows in a listbox (and
	* the compartment graphic).
	* <p>
	* Contains the color attributes of background odd rows in a listbox.
	* <p>
	*/
	abstract public void setOddColor(long value); 

	
	/**
	* The BackColor property shows the object's background color.
	* <p>
	* Contains the color attributes of an object's background.
	* <p>
	*/
	abstract public void setBackColor(long value); 

	
	/**
	* This will set the foreground colour shown on the client
	* from such attributes as Red, Green, Blue and Alpha.
	* <p>
	* The foreground colour used by the client will be set from
	* DRADERA properties for an IClientObject object.
	* <p>
	*/
	abstract public void setForeColor(long value); 


        
	/**
	* The EvenColor property affects the first of every two rows
	* in a listbox.
	* <p>
	* Contains the color attributes of background even rows
	* in a listbox.
	* <p>
	*/
	abstract public void setEvenColor(int value); 

	
	/**
	* The HighlightColor property shows the color of highlighted (selected)
	* rows in the listbox.
	* <p>
	* Contains the color attributes of highlighted (selected) rows in a listbox.
	* <p>
	*/
	abstract public void setHighlightColor(int value); 

	
	/**
	* The OddColor property affects the second of every two rows in a listbox (and
	* the compartment graphic).
	* <p>
	* Contains the color attributes of background odd rows in a listbox.
	* <p>
	*/
	abstract public void setOddColor(int value); 

	
	/**
	* The BackColor property shows the object's background color.
	* <p>
	* Contains the color attributes of an object's background.
	* <p>
	*/
	abstract public void setBackColor(int value); 

	
	/**
	* This will set the foreground colour shown on the client
	* from such attributes as Red, Green, Blue and Alpha.
	* <p>
	* The foreground colour used by the client will be set from
	* DRADERA properties for an IClientObject object.
	* <p>
	*/
	abstract public void setForeColor(int value); 


        
	/**
	* The EvenColor property affects the first of every two rows
	* in a listbox.
	* <p>
	* Contains the color attributes of background even rows
	* in a listbox.
	* <p>
	*/
	abstract public void setEvenColor(String value); 

	
	/**
	* The HighlightColor property shows the color of highlighted (selected)
	* rows in the listbox.
	* <p>
	* Contains the color attributes of highlighted (selected) rows in a listbox.
	* <p>
	*/
	abstract public void setHighlightColor(String value); 

	
	/**
	* The OddColor property affects the second of every two rows in a listbox (and
	* the compartment graphic).
	* <p>
	* Contains the color attributes of background odd rows in a listbox.
	* <p>
	*/
	abstract public void setOddColor(String value); 

	
	/**
	* The BackColor property shows the object's background color.
	* <p>
	* Contains the color attributes of an object's background.
	* <p>
	*/
	abstract public void setBackColor(String value); 

	
	/**
	* This will set the foreground colour shown on the client
	* from such attributes as Red, Green, Blue and Alpha.
	* <p>
	* The foreground colour used by the client will be set from
	* DRADERA properties for an IClientObject object.
	* <p>
	*/
	abstract public void setForeColor(String value); 


        		


	/** Property Style */
	abstract public void setStyle(String value);

	/** Property AllowSelection */
	abstract public void setAllowSelection(boolean value);

	/** Property Bold */
	abstract public void setBold(boolean value);

	/** Property ConfirmOnDelete */
	abstract public void setConfirmOnDelete(boolean value);

	/** Property DefaultEscapeHotspot */
	abstract public void setDefaultEscapeHotspot(boolean value);

	/** Property DefaultHotspot */
	abstract public void setDefaultHotspot(boolean value);

	/** Property DisableInterrupt */
	abstract public void setDisableInterrupt(boolean value);

	/** Property Enable */
	abstract public void setEnable(boolean value);

	/** Property HorizontalScroll */
	abstract public void setHorizontalScroll(boolean value);

	/** Property Inset */
	abstract public void setInset(boolean value);

	/** Property Italic */
	abstract public void setItalic(boolean value);

	/** Property LastRecordFound */
	abstract public void setLastRecordFound(boolean value);

	/** Property MultiSelection */
	abstract public void setMultiSelection(boolean value);

	/** Property NoFullSelect */
	abstract public void setNoFullSelect(boolean value);

	/** Property NoNavigationField */
	abstract public void setNoNavigationField(boolean value);

	/** Property NoSortOnColumnClick */
	abstract public void setNoSortOnColumnClick(boolean value);

	/** Property Persistence */
	abstract public void setPersistence(boolean value);

	/** Property Raised */
	abstract public void setRaised(boolean value);

	/** Property RememberSettings */
	abstract public void setRememberSettings(boolean value);

	/** Property ResizeableColumn */
	abstract public void setResizeableColumn(boolean value);

	/** Property RightClickMenus */
	abstract public void setRightClickMenus(boolean value);

	/** Property ScaleWallpaper */
	abstract public void setScaleWallpaper(boolean value);

	/** Property SelFirstRow */
	abstract public void setSelFirstRow(boolean value);

	/** Property ShapeBold */
	abstract public void setShapeBold(boolean value);

	/** Property SingleClick */
	abstract public void setSingleClick(boolean value);

	/** Property SingleLine */
	abstract public void setSingleLine(boolean value);

	/** Property SmoothModeSwitch */
	abstract public void setSmoothModeSwitch(boolean value);

	/** Property StartInNavigation */
	abstract public void setStartInNavigation(boolean value);

	/** Property Scale */
	abstract public void setScale(boolean value);

	/** Property Strikeout */
	abstract public void setStrikeout(boolean value);

	/** Property TabNavigation */
	abstract public void setTabNavigation(boolean value);

	/** Property TextBox */
	abstract public void setTextBox(boolean value);

	/** Property Visible */
	abstract public void setVisible(boolean value);

	/** Property Underline */
	abstract public void setUnderline(boolean value);

	/** Property Alignment */
	abstract public void setAlignment(int value);

	/** Property AutoCompleteEntry */
	abstract public void setAutoCompleteEntry(int value);

	/** Property CurPagingSequence */
	abstract public void setCurPagingSequence(int value);

	/** Property DisplayType */
	abstract public void setDisplayType(int value);

	/** Property EndPagingSequence */
	abstract public void setEndPagingSequence(int value);

	/** Property Height */
	abstract public void setHeight(int value);

	/** Property HighlightRecord */
	abstract public void setHighlightRecord(int value);

	/** Property Left */
	abstract public void setLeft(int value);

	/** Property Margin */
	abstract public void setMargin(int value);

	/** Property MouseOverStyle */
	abstract public void setMouseOverStyle(String value);

	/** Property MousePressedStyle */
	abstract public void setMousePressedStyle(String value);

	/** Property OddEvenType */
	abstract public void setOddEvenType(int value);

	/** Property Projection */
	abstract public void setProjection(int value);

	/** Property RecordCount */
	abstract public void setRecordCount(int value);

	/** Property Scroll */
	abstract public void setScroll(int value);

	/** Property ShapeStyle */
	abstract public void setShapeStyle(int value);

	/** Property ShapeStyleClient */
	abstract public void setShapeStyleClient(int value);

	/** Property StartPagingSequence */
	abstract public void setStartPagingSequence(int value);

	/** Property Top */
	abstract public void setTop(int value);


	
	/** Property TextStyle */
	abstract public void setTextStyle(long value);
	

	/** Property UserAction */
	abstract public void setUserAction(int value);

	/** Property Width */
	abstract public void setWidth(int value);


	/**
	 * Each getter and setter pair below reads and writes one property of the same name.
	 */
	abstract public void setPopupWindowResize( boolean newVal );
	abstract public boolean getPopupWindowResize();
	
	abstract public void setAutoResizeDebugMode( boolean newVal );
	abstract public boolean getAutoResizeDebugMode();


	abstract public void setHorizontalScrollbar( boolean newVal );
	abstract public boolean getHorizontalScrollbar();


	abstract public void setHeadingForeColor( IColour newVal );
	abstract public IColour getHeadingForeColor();

	abstract public void setHeadingFontName( String newVal );
	abstract public String getHeadingFontName();

	abstract public void setHeadingBold( boolean newVal );		
	abstract public boolean getHeadingBold();

	abstract public void setHeadingUnderline( boolean newVal );
	abstract public boolean getHeadingUnderline();

	abstract public void setHeadingStrikeout( boolean newVal );
	abstract public boolean getHeadingStrikeout();

	abstract public void setHeadingItalic( boolean newVal );
	abstract public boolean getHeadingItalic();

	abstract public void setHeadingBackColor( IColour newVal );	
	abstract public IColour getHeadingBackColor();

	abstract public void setHeadingAlignment( int newVal );	
	abstract public int getHeadingAlignment();

	abstract public void setMaxHeight( int newVal );
	abstract public int getMaxHeight();

	abstract public void setMaxWidth( int newVal );
	abstract public int getMaxWidth();


	abstract public void setLockColumn( String newVal );
	abstract public String getLockColumn();

	abstract public void setSingleRowExpand( boolean newVal );
	abstract public boolean getSingleRowExpand();

	abstract public void setAllowSortOnColumnClick( boolean newVal );
	abstract public boolean getAllowSortOnColumnClick();

	abstract public void setMaxPagingHeight(int newVal);
	abstract public int getMaxPagingHeight();
	
	abstract public void setMaxPagingWidth( int newVal );
	abstract public int getMaxPagingWidth();


	/**
	 * Drag and drop settings; getDropItemLimit and getDragType pair with the setters directly
	 * below them.
	 */
	abstract public boolean getDragEnabled();		
	abstract public void setDragEnabled(boolean dragEnabled);
	
	abstract public boolean getDropEnabled();		
	abstract public void setDropEnabled(boolean dropEnabled);
	
	abstract public int getDropItemLimit();
	abstract public void setDropItemLimit(int dropItemLimit);
	
	abstract public String getDragType();
	/**
	 * The parameter is named dropType, but the method sets the DragType property.
	 */
	abstract public void setDragType(String dropType);
	
	abstract public String getDropTypeAllowed();
	abstract public void setDropTypeAllowed(String dropTypeAllowed);
	
	abstract public String getDragData();
	abstract public void setDragData(String dragData);
	
	abstract public boolean getSendHiddenColumn();
	abstract public void setSendHiddenColumn(boolean sendHiddenColumn);
	
	abstract public String getComponentGroup();
	abstract public void setComponentGroup(String componentGroup);
	
	abstract public String getComponentGroupType();
	abstract public void setComponentGroupType(String componentGroupType);
	
	abstract public String getTemplateName();
	abstract public void setTemplateName(String templateName);

	abstract public String getTemplateGroup();
	abstract public void setTemplateGroup(String templateGroup);
	
	abstract public boolean getEnableActions();
	abstract public void setEnableActions(boolean enableActions);
	
	abstract public String getDeleteActionImage();
	abstract public void setDeleteActionImage(String deleteActionImage);
	
	abstract public String getUpdateActionImage();
	abstract public void setUpdateActionImage(String updateActionImage);
	
	abstract public String getCancelActionImage();
	abstract public void setCancelActionImage(String cancelActionImage);

	abstract public String getActionsHeader();
	abstract public void setActionsHeader(String actionsHeader);
	
	abstract public boolean getFloatingLabelMode();
	abstract public void setFloatingLabelMode(boolean floatingLabelMode);
	
	abstract public String getHref();
	abstract public void setHref(String href);

	abstract public String getHeaderGroup();
	abstract public void setHeaderGroup(String headerGroup);

}
