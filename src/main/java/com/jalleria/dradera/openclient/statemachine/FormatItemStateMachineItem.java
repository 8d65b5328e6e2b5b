/*
 * A format item placed on a logical screen, built on a response item. Its line, column, length and
 * height are stored as the inherited top, left, width and height. setDefinition stores a format
 * definition and lets it visit this item to apply it, and default properties cannot be read before
 * that. obscuredByFormatItem decides whether a newly placed item exactly replaces or fully covers
 * this one. Back and fore colours fall back lazily from the display attributes into the property
 * set.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.StaticText;
import com.jalleria.dradera.openclient.abstractmodel.StringTextSource;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.ButtonFlags;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EDisplayColor;

public class FormatItemStateMachineItem extends ResponseStateMachineItem implements IFormatItem {

	// Constants

	public static final String	NAME			= "FormatItemStateMachineItem";
	/**
	 * Property name keys for format items; string comparisons match the values given here, not the
	 * constant identifiers.
	 */
	public static final String	LINE_NUMBER		= "lineNumber";
	public static final String	COLUMN_NUMBER	= "columnNumber";
	public static final String	LENGTH			= "length";
	public static final String	HEIGHT			= "height";
	public static final String	WIDGET_TYPE		= "widgetType";
													// see:
													// EWidgetType
	public static final String	PROG_ID			= "progId";
	public static final String	CONTROL_FLAGS	= "controlFlags";
	public static final String	FIELD_ALIGNEMENT= "fieldAlignment";
	public static final String	TEXT_STYLE		= "textStyle";

	public static final String  LINEKD_FIELD_NUMBER = "linkedFieldNumber";
	
	public static final String	TAG_NUMBER		= "tagNumber";
	public static final String	BUTTON_FLAGS	= "buttonFlags";
	public static final String	DISPLAY_ATTRIBUTES = "displayAttributes";
	public static final String	RESPONSE_STRING	= "responseString";
	public static final String	RESPONSE_KEY	= "responseKey";
	public static final String	LABEL_STRING	= "labelString";
	public static final String	BITMAP_FILENAME	= "bitmapFileName";
	public static final String	TRANSLATION_REQUESTED = "translationResquested";
	public static final String	TOOLTIP			= "toolTip";
	public static final String	LABEL_POSITION	= "labelPosition";
	public static final String	TEMPLATE_NAME = "templateName";
	
	// Local Definitions

	private String				progId;
	private int					controlFlags;

	/**
	 * Stays -1 until a tag is assigned; the ActiveX duplicate check in FormatStateMachineItem
	 * compares these numbers.
	 */
	private int					tagNumber		= -1;
	private ButtonFlags			buttonFlags;

	private DisplayAttributes	displayAttributes;

	// TranslationResquested mask
	private int					translationResquested;
	/**
	 * Two further masks kept beside the main translation mask, each set and read on its own.
	 */
	private int					translationResquestedMO;			
	private int					translationResquestedMP;			

	private ELabelPosition		labelPosition	= ELabelPosition.DEFAULT;

	private boolean				isEmbeddedObject;
	
	protected ILogicalScreen	logicalScreen;

	/**
	 * Set on an incoming item by obscuredByFormatItem of an item it covers exactly. It is carried
	 * forward if this item is itself later replaced exactly.
	 */
	private boolean exactReplacement = false;
	
	/**
	 * Null until setDefinition is called; getDefinition throws while it is null.
	 */
	private IFormatDefinition initialDefinition = null;
	
	private IFormatItem duplicateFormatItem;

	private String templateName;

	public FormatItemStateMachineItem() {
		super();
		// Both constructors apply the defaults, so every item starts with foreground 4 on
		// background 14 before any definition is applied.
		applyDefaults();
	}

	public FormatItemStateMachineItem(IVisitableScreenEntity screenEntity) {
		super(screenEntity);
		applyDefaults();
	}
	
	@Override
	public String toString() {
		String str = "fo>";
		str += getId();
		str += ",";
		str += getTagNumber();
		str += " ";
		return str;
	}
	
	private void applyDefaults() {
		
		 // Default text attibutes seem to be 4 foreground on 14 background
		getTextStyle().updateForegroundColour(4);
		getTextStyle().updateBackgroundColour(14);

	}

	// Implementation

	@Override
	public int getTagNumber() {
		return tagNumber;
	}

	@Override
	public void setTagNumber(int tagNumber) {
		this.tagNumber = tagNumber;
	}

	@Override
	public ButtonFlags getButtonFlags() {
		return buttonFlags;
	}

	@Override
	public void setButtonFlags(ButtonFlags buttonFlags) {
		this.buttonFlags = buttonFlags;
	}

	//Format Item Column Number = Left value
	@Override
	public void setColumnNumber(int columnNumber) {
		// Column, length and line are stored as left, width and top, so the geometry getters and
		// the cell-rectangle tests below read the same values.
		super.setLeft(columnNumber);
	}
	
	@Override
	public int getControlFlags() {
		return controlFlags;
	}

	@Override
	public DisplayAttributes getDisplayAttributes() {
		return displayAttributes;
	}

	@Override
	public void setDisplayAttributes(DisplayAttributes displayAttributes) {
		this.displayAttributes = displayAttributes;
	}

	@Override
	public void setLength(int length) {
		super.setWidth(length);
	}

	@Override
	public void setLineNumber(int lineNumber) {
		super.setTop(lineNumber);
	}

	@Override
	public String getProgId() {
		return progId;
	}

	/**
	 * The embedded check reads widgetType as it already stands. The widget type must therefore be
	 * assigned before this call for an ActiveX item with a non-empty ID to count as embedded.
	 */
	@Override
	public void setProgId(String progId, int controlFlags) {
		// ActiveX objects have program ID's
		isEmbeddedObject = ( this.widgetType == EWidgetType.ACTIVEX_OBJECT )
				&& ( progId != null ) && ( progId.length() > 0 );
		this.progId = progId;
		this.controlFlags = controlFlags;
	}

	@Override
	public int getTranslationResquested() {
		return translationResquested;
	};

	@Override
	public void setTranslationResquested(int translationResquested) {
		this.translationResquested = translationResquested;
	}

	@Override
	public int getTranslationResquestedMO() {
		return translationResquestedMO;
	}

	@Override
	public void setTranslationResquestedMO(int translationResquestedMO) {
		this.translationResquestedMO = translationResquestedMO;
	}

	@Override
	public int getTranslationResquestedMP() {
		return translationResquestedMP;
	}

	@Override
	public void setTranslationResquestedMP(int translationResquestedMP) {
		this.translationResquestedMP = translationResquestedMP;
	}
	
	@Override
	public ELabelPosition getLabelPosition() {
		return labelPosition;
	}

	@Override
	public void setLabelPosition(ELabelPosition position) {
		this.labelPosition = position;
	}

	@Override
	public boolean obscuredByFormatItem(IFormatItem formatItem) {
		
		boolean isInside = false;
		boolean exact = false;
		
		
		// The exact test is tried only when both items have a button flags value of 0; otherwise
		// only the containment test below applies. Both items need button flags set, because the
		// values are read without a null check.
		if (this.buttonFlags.getButtonFlagsValue()==0 && formatItem.getButtonFlags().getButtonFlagsValue()==0)
		{
			// An item at exactly the same position and size replaces this one
			exact =formatItem.getColumnNumber() == this.getColumnNumber() &&
					 formatItem.getLineNumber() == this.getLineNumber() &&
				     formatItem.getColumnNumber()+formatItem.getLength() == this.getColumnNumber()+this.getLength() &&
				     formatItem.getLineNumber()+formatItem.getHeight() == this.getLineNumber()+this.getHeight();
			
			// The replacing item is marked as an exact replacement unless this item is static text
			// backed by a string source and was not itself an exact replacement.
			if (exact) {
				boolean isStringTextSource = false;
				IVisitableScreenEntity vse = getScreenEntity();
				if (vse != null) {
					if (vse instanceof StaticText) {
						isStringTextSource = ((StaticText)vse).getTextSource() instanceof StringTextSource;
					}
				}
				formatItem.setExactReplacement(this.exactReplacement || !isStringTextSource);
			}	
		}	
		
		if (!exact) {		
			isInside = formatItem.getColumnNumber() <= this.getColumnNumber() &&
					   formatItem.getLineNumber() <= this.getLineNumber() &&
					   formatItem.getColumnNumber()+formatItem.getLength() >= this.getColumnNumber()+this.getLength() &&
					   formatItem.getLineNumber()+formatItem.getHeight() >= this.getLineNumber()+this.getHeight();
		}

		// An exact match or full containment counts as obscured; partial overlap does not.
		return exact||isInside;
	}

	@Override
	public boolean IsEmbeddedObject() {
		return isEmbeddedObject;
	}

	@Override
	public void setLogicalScreen(ILogicalScreen ls) {
		logicalScreen = ls;

	}

	@Override
	public ILogicalScreen getLogicalScreen() {
		return logicalScreen;
	}

	@Override
	public int getLSNumber() {
		// Returns -1 when no logical screen is attached.
		if (logicalScreen != null) {
			return logicalScreen.getLSNumber();
		} else {
			return -1;
		}
	}

	@Override
	public boolean isExactReplacement() {
		return exactReplacement;
	}

	@Override
	public void setExactReplacement(boolean state) {
		exactReplacement = state;
	}
	
	private IFormatDefinition getDefinition() {
		if (initialDefinition==null) {
			// Raised when default properties are read before setDefinition, because those defaults
			// come from the definition.
			throw new PropertyException("Reference to format definition made before assignment was applied");
		} else {
			return initialDefinition;
		}
	}
	
	@Override
	public IPROIVProperties getDefaultProperties() {
		return getDefinition().getProperties();
	}
	
	@Override
	public void setDefinition(IFormatDefinition defn) {
		// The definition must be stored first, because applyDefinition reads it through
		// getDefinition, which throws while it is null.
		this.initialDefinition = defn;
		applyDefinition();
	}
	
	protected void applyDefinition() {
		getDefinition().visit(this);
	}
	
	@Override
	public IController getController() {
		// Every controller handed out is flagged as a format controller, so callers need not mark
		// it themselves.
		IController support = super.getController();
		if ( support != null )
		{
			// Mark the controller as belonging to a format item
			support.setFormat(true);
		}
		return support;
	}

	public IColour getBackColor() {
		// This branch runs only while no back colour is set. A non-default display background is
		// mapped by its ordinal through ColourMapping and written into the properties, so later
		// calls skip this branch. A DEFAULT background leaves the property unset. The display
		// attributes must be non-null here.
		if (getProperties().isDefault(EClientKernelProperties.ePropBackColor)) {
			// Derive the colour from the display attributes when none is set
			IColour color = null;
			DisplayAttributes dispAttrs = getDisplayAttributes();
			EDisplayColor displayColor = dispAttrs.getBackground();

			if (!displayColor.equals(EDisplayColor.DEFAULT)) {
				color = ColourMapping.get(displayColor.ordinal());
				getProperties().setValue(EClientKernelProperties.ePropBackColor, color);	
			}
		}	
		return getProperties().getBackColor();
	}
	
	public IColour getForeColor() {
		// Derive the colour from the display attributes when none is set
		if (getProperties().isDefault(EClientKernelProperties.ePropForeColor)) {
			IColour color = null;
			DisplayAttributes dispAttrs = getDisplayAttributes();
			EDisplayColor displayColor = dispAttrs.getForeground();
			
			// Same lazy derivation as for the back colour: a DEFAULT foreground is left unmapped
			// and the stored default is returned.
			if (!displayColor.equals(EDisplayColor.DEFAULT)) {
				color = ColourMapping.get(displayColor.ordinal());
				getProperties().setValue(EClientKernelProperties.ePropForeColor, color);	
			} 
		}
		return getProperties().getForeColor();
	}

	@Override
	public IFormatItem getDuplicateFormatItem()
	{
		return duplicateFormatItem;
	}

	@Override
	public void setDuplicateFormatItem(IFormatItem duplicateFormatItem)
	{
		this.duplicateFormatItem = duplicateFormatItem;
	}

	@Override
	public String getTemplateName() {
		// An explicitly set template name wins; when it is null, the name comes from the property
		// set.
		return templateName == null ? getProperties().getTemplateName() : templateName ;
	}

	@Override
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

    @Override
    public int getBottom() {
        // Bottom and right are inclusive: top 3 with height 2 gives bottom 4, and left 10 with
        // width 5 gives right 14.
        return super.getTop() + super.getHeight() - 1;
    }
    
    @Override
    public int getColumnNumber() {
        return getLeft();
    }

    @Override
    public int getLength() {
        return super.getWidth();
    }

    @Override
    public int getLineNumber() {
        return super.getTop();
    }

    @Override
    public int getRight() {
        return super.getLeft() + super.getWidth() - 1;
    }

    @Override
    public boolean intersects(ICellRect region) {
        // A fresh rectangle is built from the current geometry on each call, so the result follows
        // any later change of position or size.
        ICellRect cr = new CellRect(this.getTop(), this.getLeft(), this.getWidth(), this.getHeight());
        return cr.intersects(region);
    }
    
    @Override
    public int intersectState(ICellRect region) {
        ICellRect cr = new CellRect(this.getTop(), this.getLeft(), this.getWidth(), this.getHeight());
        return cr.intersectState(region);
    }

}
