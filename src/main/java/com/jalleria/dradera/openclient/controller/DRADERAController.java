package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IClientKernelPropertiesVisitor;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * An abstract class which implements much of the logic of dispatching
 * requests to a particular controller identified by the return value of
 * getName() and writing to a particular aspect of that entity as
 * identified by the EClientKernelProperties enumeration.
 * 
 * Default behaviour is not to support anything; subclasses override the
 * IClientKernelPropertiesVisitor methods for the properties they handle.
 */
public abstract class DRADERAController implements IClientKernelPropertiesVisitor, IController {
	/** Flag field which indicates that the requested operation is supported */
	protected boolean supported;
	/** Flag field which indicates whether this controller is field-level */ 
	protected boolean field;
	/** Flag field which indicates whether this controller is format-level */ 
	protected boolean format;
	/** Flag field which indicates whether this controller is graphic-level */ 
	protected boolean graphic;
	/** Flag field which indicates whether this controller is screen-level */ 
	protected boolean screen;
	/** Flag field which indicates whether this controller is application-level */ 
	protected boolean application;
	/** Flag field which indicates whether this controller is client-level */ 
	protected boolean client;
	/** Flag field which indicates whether this controller is session-level */ 
	protected boolean session;
	/** The ckp to which this controller is responding */
	protected EClientKernelProperties name;
	/** The result value to be returned from a call to an implementation method
	 * of the IClientKernelPropertiesVisitor interface
	 */
	protected IDataValue value;
	/** Flag to indicate whether a client can set values to this entity */
	private boolean settable;
	/** Flag to indicate whether a client can get values from this entity */
	private boolean gettable;
	
    /** Radio button selection 
     * n.b. setter expects an ordered 1-based index, but internally the representation is
     * 0-based
     */
    private int selectedRadioButton;
	
	/**
	 * Resets all flags to their default values
	 */
	private void clear()
	{
		// Clears the level flags so that at most one is ever true, and also resets the access and
		// support flags left over from the last request.
		field = false;
		format = false;
		graphic = false;
		screen = false;
		application = false;
		client = false;
		session = false;
		gettable = false;
		settable = false;
		supported = false;
	}
	
	/**
	 * Returns this controller as the property visitor
	 */
	public IClientKernelPropertiesVisitor getPropertyVisitor()
	{
		// The controller is its own visitor, so results of a visit land in this object's fields.
		return this;
	}
	
	/**
	 * Determines if the client's request is supported
	 * @return   TRUE   if the request is supported
	 * 			 FALSE  otherwise
	 */
	public boolean isSupported() {
		return supported;
	}

	/**
	 * Determines if this controller is returning an IDataValue
	 * @return   TRUE   if getValue can safely be called; FALSE otherwise
	 */
	public boolean hasValue() {
		// After a successful set, subclass handlers null the value, so this reports false for a
		// completed write as well as for an unsupported get.
		return value != null;
	}

	/**
	 * Determines if this controller supports setters of IDataValue
	 * @return   TRUE   if setValue can be safely called
	 */
	public boolean isSettable() {
		// Reflects only the most recent setValue call; every get or probe resets it to false.
		return settable;
	}

	/**
	 * Determines if this controller supports getters of IDataValue
	 * @return   TRUE   if getValue can be safely called
	 */
	public boolean isGettable() {
		// Reflects only the most recent getValue call; every set or probe resets it to false.
		return gettable;
	}
	
	/**
	 * Determines whether a particular EClientKernelProperties is supported
	 * @param ckp	the property of interest
	 * @return TRUE   if the ckp is supported
	 */
	public boolean isSupported(EClientKernelProperties ckp) {
		// A probe clears the value and both access flags before visiting. Handlers then see
		// neither a get nor a set, so they only mark supported and never read or write the entity.
		name = ckp;
		value = null;
		gettable = false;
		settable = false;
		supported = false;
		// Dispatches to the visitor method for this property; the default implementations leave
		// supported false.
		name.accept(this);
		return isSupported();
	}
	
	/**
	 * Sets a value for the ckp given
	 * @param ckp
	 * @param val
	 */
	public void setValue(EClientKernelProperties ckp, IDataValue val) {
		// The value is stored before visiting because handlers read it from the field rather than
		// from a parameter.
		value = val;
		name = ckp;
		gettable = false;
		// A set is flagged only when there is a value and a concrete entity. A null val therefore
		// never reaches an isSettable() branch, though handlers that test value directly still see
		// the null.
		settable = ((value != null) && hasEntity());
		name.accept(this);
	}

	/**
	 * Gets a value from the ckp given
	 * @param ckp
	 * @return a reference to the data value
	 */
	public IDataValue getValue(EClientKernelProperties ckp) {
		// The value is cleared first so an unsupported or unhandled property returns null rather
		// than a stale result.
		value = null;
		name = ckp;
		settable = false;
		// A get is flagged only when a concrete entity exists; otherwise handlers that test
		// isGettable() return nothing.
		gettable = hasEntity();
		name.accept(this);
		// The handler may have replaced value; null means nothing was produced.
		return value;
	}
	
	/** 
	 * @return a (non internationalised) string used to identify this controller
	 */
    public abstract String getName();
    
    /**
     * @return TRUE   if this controller refers to a concrete entity
     */
    protected abstract boolean hasEntity();
    
    /**
     * Accessor for field status
     * @return TRUE   if the controller is field level
     */
    public boolean isField() {
		return field;
	}

    /**
     * Accessor for format status
     * @return TRUE   if the controller is format level
     */
	public boolean isFormat() {
		return format;
	}

	/**
     * Accessor for graphic status
     * @return TRUE   if the controller is graphic level
     */
	public boolean isGraphic() {
		return graphic;
	}

	/**
     * Accessor for screen status
     * @return TRUE   if the controller is screen level
     */
	public boolean isScreen() {
		return screen;
	}

	/**
     * Accessor for application status
     * @return TRUE   if the controller is application level
     */
	public boolean isApplication() {
		return application;
	}

	/**
     * Accessor for client status
     * @return TRUE   if the controller is client level
     */
	public boolean isClient() {
		return client;
	}

	/**
     * Accessor for session status
     * @return TRUE   if the controller is session level
     */
	public boolean isSession() {
		return session;
	}

	/**
     * Sets field level flag to the given value.
     * This also clears any other flags
     */
	public void setField(boolean field) {
		// clear() runs first so the level flags stay mutually exclusive. Passing false therefore
		// leaves every level flag false, and the support and access flags are reset too.
		clear();
		this.field = field;
	}

	/**
     * Sets format level flag to the given value.
     * This also clears any other flags
     */
	public void setFormat(boolean format) {
		clear();
		this.format = format;
	}

	/**
     * Sets graphic level flag to the given value.
     * This also clears any other flags
     */
	public void setGraphic(boolean graphic) {
		clear();
		this.graphic = graphic;
	}

	/**
     * Sets screen level flag to the given value.
     * This also clears any other flags
     */
	protected void setScreen(boolean screen) {
		// Same ordering as setField: clear() runs first, then this single flag is set.
		clear();
		this.screen = screen;
	}

	/**
     * Sets application level flag to the given value.
     * This also clears any other flags
     */
	protected void setApplication(boolean application) {
		clear();
		this.application = application;
	}

	/**
     * Sets client level flag to the given value.
     * This also clears any other flags
     */
	protected void setClient(boolean client) {
		clear();
		this.client = client;
	}

	/**
     * Sets session level flag to the given value.
     * This also clears any other flags
     */
	protected void setSession(boolean session) {
		clear();
		this.session = session;
	}

	/**
	 * Default - do not support setter
	 */
	public void alignment() {
		// Every default handler below only marks the property unsupported. A subclass that handles
		// a property must set supported to true and act on isGettable() or isSettable().
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void allowSelection() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void applicationIcon() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void applicationTitle() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void autoCompleteEntry() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void backColor() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void bold() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void caption() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void clientIPAddress() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void clientMachineName() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void clientUserAgent() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void clientUserName() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void clientVersion() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void columnHeader() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void confirmOnDelete() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void curPagingSequence() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void cursorGraphic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void defaultEscapeHotspot() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void defaultHotspot() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void disableInterrupt() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void disabledGraphic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void displayType() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void enable() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void endPagingSequence() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void evenColor() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void fontName() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void foreColor() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void graphic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void height() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void helpKeyWord() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void highlightColor() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void highlightRecord() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void horizontalScroll() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void inset() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void italic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void labelX() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void labelY() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void lastRecordFound() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void left() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void margin() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mouseOverCaption() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mouseOverCursorGraphic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mouseOverGraphic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mouseOverStyle() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mousePressedCaption() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mousePressedCursorGraphic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mousePressedGraphic() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void mousePressedStyle() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void multiSelection() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void noFullSelect() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void noNavigationField() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void noSortOnColumnClick() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void oddColor() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void oddEvenType() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void persistence() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void projection() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void raised() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void recordCount() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void rememberSettings() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void replyString() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void resizeableColumn() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void rightClickMenuName() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void rightClickMenus() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void scale() {
        supported = false;
    }
    
	/**
	 * Default - do not support setter
	 */
    public void scaleWallpaper() {
        supported = false;
    }
    
	/**
	 * Default - do not support setter
	 */
    public void scroll() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void selFirstRow() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void shapeBold() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void shapeStyle() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void shapeStyleClient() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void singleClick() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void singleLine() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void smoothModeSwitch() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void startInNavigation() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void startPagingSequence() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void strikeout() {
        supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void style() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void tabNavigation() {
       supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void textBox() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void toolTip() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void top() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void underline() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void userAction() {
        supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void visible() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void wallPaper() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void width() {
        supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void allowSortOnColumnClick() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void autoResizeDebugMode() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void headingAlignment() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void headingBackColor() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void headingBold() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void headingFontName() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void headingForeColor() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void headingItalic() {
        supported = false;
    }
	
	/**
	 * Default - do not support setter
	 */
    public void headingStrikeout() {
        supported = false;
    }
	
    /**
	 * Default - do not support setter
	 */
    public void headingUnderline() {
        supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void horizontalScrollbar() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void lockColumn() {
        supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void maxHeight() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void maxPagingHeight() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void maxPagingWidth() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void maxWidth() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void popupWindowResize() {
        supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void singleRowExpand() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
    public void maxScreenSize() {
        supported = false;
    }
	
	  /**
	 * Default - do not support setter
     */
    public void dragEnabled() {
        supported = false;
    }
    
    /**
	 * Default - do not support setter
     */
    public void dropEnabled() {
        supported = false;
    }
    
    /**
	 * Default - do not support setter
     */
    public void dropItemLimit() {
        supported = false;
    }
    
    /**
	 * Default - do not support setter
     */
    public void dragType() {
        supported = false;
    }
    
    /**
	 * Default - do not support setter
     */
    public void dropTypeAllowed() {
        supported = false;
    }
    
    /**
	 * Default - do not support setter
     */
    public void dragData() {
        supported = false;
    }
    
    /**
	 * Default - do not support setter
     */
    public void sendHiddenColumn() {
        supported = false;
    }
    

	/**
	 * Default - do not support setter
	 */
	public void cssClassName() {
		supported = false;
	}
	
  /**
	* @return the 0-based index of the selected radio button
    */
   public int getSelectedRadioButton() 
   {   
	   // The value is stored 0-based, one less than what was passed to the setter.
	   return selectedRadioButton;
   }
   
   /**
	* Stores the selected radio button given as a 1-based index
    */
   public void setSelectedRadioButton(int rgIndex)        
   {
        // Converts the 1-based index to 0-based, so 1 becomes 0 and 3 becomes 2. There is no range
        // check, so 0 is stored as -1.
        selectedRadioButton = rgIndex - 1;
   }
   
  
  /**
	 * Default - do not support setter
	 */
    public void minValue() {
        supported = false;
    }
    
  
  /**
	 * Default - do not support setter
	 */
    public void maxValue() {
        supported = false;
    }
    
  
  /**
	 * Default - do not support setter
	 */
    public void singleIncrement() {
        supported = false;
    }
    
  
  /**
	 * Default - do not support setter
	 */
    public void pageIncrement() {
        supported = false;
    }
    
  
  /**
	 * Default - do not support setter
	 */
    public void showCurrentValue() {
        supported = false;
    }
    
  
  /**
	 * Default - do not support setter
	 */
    public void orientation() {
        supported = false;
    }
    
  
  /**
	 * Default - do not support setter
	 */
    public void wrapValues() {
        supported = false;
    }

	/**
	 * Default - do not support setter
	 */
	public void componentGroup() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void componentGroupType() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void templateName() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void templateGroup() {
		supported = false;
	}

	/**
	 * Default - do not support setter
	 */
	public void enableActions() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
	public void deleteActionImage() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
	public void updateActionImage() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
	public void cancelActionImage() {
		supported = false;
	}
	
	/**
	 * Default - do not support setter
	 */
	public void actionsHeader() {
		supported = false;
	}

	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IClientKernelPropertiesVisitor#floatingLabelMode()
	 */
	public void floatingLabelMode() {
		// Same default as the other handlers; the property is reported unsupported unless a
		// subclass overrides it.
		supported = false;
		
	}

	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IClientKernelPropertiesVisitor#href()
	 */
	public void href() {
		supported = false;
		
	}

	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IClientKernelPropertiesVisitor#headerGroup()
	 */
	public void headerGroup() {
		supported = false;
		
	}
    
}
