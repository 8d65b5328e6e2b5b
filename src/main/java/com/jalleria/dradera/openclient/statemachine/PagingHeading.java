/*
 * Holds the display attributes of one column heading in a paging list or table and keeps them in
 * step with a field. The constructor stores a column offset and then calls synchronizeWithField.
 * That method reads the field and its property set, copies each differing value into the
 * package-visible fields below, and reports whether anything changed. The plain getters and
 * setters read and write the same fields, so a value set directly lasts only until the next
 * synchronization finds it different from the field. Four int fields start at -1, so the first
 * synchronization always reports a change.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;

/**
 * A concrete implementation of a heading for a paging list or table.
 */
public class PagingHeading
      implements IPagingHeading
{

	/**
	 * {@inheritDoc}
	 */
	public boolean synchronizeWithField(final IField field)
	{
		// Starts false and is set by any check below that copies a value; every check still runs
		// after the first change, so all attributes are refreshed in one call.
		boolean hasChanged = false;
		// Heading settings (sort flag, colours, group, caption, left, width, alignment, font) come
		// from this property set; tag name, tooltip, id, visibility, actual width, field number
		// and widget type come from the field itself.
		final IPROIVProperties props = field.getProperties();

		// allow sort on column click
    if ( allowSortOnColumnClick != props.getAllowSortOnColumnClick()) {
      allowSortOnColumnClick = props.getAllowSortOnColumnClick();
      hasChanged = true;
    }
		
		// background colour
		final IColour fieldBgColour = props.getHeadingBackColor();
		// Null-tolerant inequality test: a different reference counts as a change when the stored
		// value is null or not equal to the new one, so null to non-null and non-null to null both
		// register, while two nulls or two equal objects do not.
		if(bgColour != fieldBgColour && (bgColour == null || !bgColour.equals(fieldBgColour)))
		{
		  bgColour = fieldBgColour;
		  hasChanged = true;
		}

		// foreground colour
    final IColour fieldFgColour = props.getHeadingForeColor();
    // Same null-tolerant test as the background colour, applied to the heading foreground colour.
    if(fgColour != fieldFgColour && (fgColour == null || !fgColour.equals(fieldFgColour)))
    {
      fgColour = fieldFgColour;
      hasChanged = true;
    }

		// header group
    final String fieldGroup = props.getHeaderGroup();
    if(group != fieldGroup && (group == null || !group.equals(fieldGroup)))
    {
      group = fieldGroup;
      hasChanged = true;
    }

		// header text
    final String fieldText = props.getColumnHeader();
    if(text != fieldText && (text == null || !text.equals(fieldText)))
    {
      text = fieldText;
      hasChanged = true;
    }

		// tag name
    final String fieldTagName = field.getTagName();
    if(tagName != fieldTagName && (tagName == null || !tagName.equals(fieldTagName)))
    {
      tagName = fieldTagName;
      hasChanged = true;
    }

		// tooltip
    final String fieldTooltip = field.getToolTip();
    if(tooltip != fieldTooltip && (tooltip == null || !tooltip.equals(fieldTooltip)))
    {
      tooltip = fieldTooltip;
      hasChanged = true;
    }

		// start column
		if ( startColumn == -1 ||
				startColumn != props.getLeft() - columnOffset)
		{
			// Stores the column relative to the offset; for example a left of 12 with an offset of
			// 2 gives 10. The -1 test forces the first assignment even when the computed value
			// would match.
			startColumn = props.getLeft() - columnOffset;
			hasChanged = true;
		}

		// width
		if ( width == -1 ||
				width != props.getWidth() )
		{
			// Width is copied unchanged from the properties; -1 again marks that no sync has
			// happened yet.
			width = props.getWidth();
			hasChanged = true;
		}

		// actual width
		if ( actualWidth == -1 )
		{
			// Actual width is read only while it is still -1, so after the first sync later values
			// from the field are not picked up here unless setActualWidth(-1) resets it.
			actualWidth = field.getActualWidth();
			hasChanged = true;
		}

    // visibility
		if ( visible != field.isVisible())
		{
			// Visibility starts false, so a field that is hidden at the first sync does not itself
			// flag a change.
			visible = field.isVisible();
			hasChanged = true;
		}

		// field number
		if ( fieldNumber == -1 ||
				fieldNumber != field.getFieldNumber() )
		{
			fieldNumber = field.getFieldNumber();
			hasChanged = true;
		}

		// alignment
		final EFieldAlignment[] values = EFieldAlignment.values();
		// The raw heading alignment is used as an index into the EFieldAlignment constants.
		final int propsAlignment = props.getHeadingAlignment();
		// An index at or past the number of constants falls back to the first constant; for
		// example, with N constants a value of N selects values[0].
		final EFieldAlignment fieldAlignment = values[propsAlignment < values.length ? propsAlignment : 0];
		if(alignment != fieldAlignment && (alignment == null || !alignment.equals(fieldAlignment)))
		{
		  alignment = fieldAlignment;
		  hasChanged = true;
		}

		// widget ID
    if ( widgetID == null ||
        !widgetID.equals(field.getId()))
    {
	    // A null id leaves widgetID null, so the null test above makes every later call report a
	    // change again.
	    widgetID = field.getId();
	    hasChanged = true;
    }

    // widget type
    if ( widgetType == null ||
         !widgetType.equals(EWidgetType.convertToString(field.getWidgetType())))
    {
      // Stored as the string from EWidgetType.convertToString; the conversion runs once for the
      // test and again for the copy.
      widgetType = EWidgetType.convertToString(field.getWidgetType());
      hasChanged = true;
    }

		// font property
    final FontProperty fieldFontProperty = new FontProperty(props.getHeadingFontName(),
    																												null,
    																												props.getHeadingBold(),
    																												props.getHeadingItalic(),
    																												props.getHeadingUnderline(),
    																												props.getHeadingStrikeout());
    // A new FontProperty is built on every call, with null as its second argument, so the
    // reference test always passes and change detection rests on FontProperty.equals.
    if(fontProperty != fieldFontProperty && (fontProperty == null || !fontProperty.equals(fieldFontProperty)))
    {
      fontProperty = fieldFontProperty;
      hasChanged = true;
    }

		// True when at least one attribute was copied from the field or its properties.
		return hasChanged;
	}

	/**
	 * No initializer, so it stays null until the first sync assigns the mapped alignment.
	 */
	EFieldAlignment alignment;

	IColour bgColour = null;

  IColour fgColour = null;

	FontProperty fontProperty = null;

	String text = null;

	String group = null;

	String widgetID = null;

	String widgetType = null;

	String tagName = null;

	String tooltip = null;

	boolean allowSortOnColumnClick = false;

	boolean visible = false;

	/**
	 * -1 means not yet synchronized; both startColumn and width are reassigned whenever they
	 * differ from the field.
	 */
	int startColumn = -1;

	int width = -1;

	/**
	 * -1 means not yet read; see the one-time read in synchronizeWithField.
	 */
	int actualWidth = -1;

	int fieldNumber = -1;

	/**
	 * Subtracted from the property left position to give startColumn; set once by the constructor.
	 */
	int columnOffset = 0;

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#allowSortOnColumnClick()
	 */
	public boolean allowSortOnColumnClick() {
		return allowSortOnColumnClick;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setAllowSortOnColumnClick(boolean)
	 */
	public void setAllowSortOnColumnClick(final boolean allowSortOnColumnClick) {
		this.allowSortOnColumnClick = allowSortOnColumnClick;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getAlignment()
	 */
	public EFieldAlignment getAlignment() {
		return alignment;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setAlignment(com.jalleria.dradera.openclient.hints.EFieldAlignment)
	 */
	public void setAlignment(final EFieldAlignment alignment) {
		// Overwritten at the next sync when it differs from the alignment mapped from the
		// properties.
		this.alignment = alignment;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getBackgroundColour()
	 */
	public IColour getBackgroundColour() {
		return bgColour;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setBackgroundColour(com.jalleria.dradera.openclient.abstractmodel.IColour)
	 */
	public void setBackgroundColour(final IColour bgColour) {
		this.bgColour = bgColour;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getFontProperty()
	 */
	public FontProperty getFontProperty() {
		return fontProperty;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setFontProperty(com.jalleria.dradera.openclient.abstractmodel.FontProperty)
	 */
	public void setFontProperty(final FontProperty fontProperty) {
		this.fontProperty = fontProperty;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getForegroundColour()
	 */
	public IColour getForegroundColour() {
		return fgColour;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setForegroundColour(com.jalleria.dradera.openclient.abstractmodel.IColour)
	 */
	public void setForegroundColour(final IColour fgColour) {
		this.fgColour = fgColour;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getGroup()
	 */
	public String getGroup() {
		return group;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setGroup(java.lang.String)
	 */
	public void setGroup(final String group) {
		this.group = group;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getText()
	 */
	public String getText() {
		return text;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setText(java.lang.String)
	 */
	public void setText(final String text) {
		this.text = text;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getStartColumn()
	 */
	public int getStartColumn() {
		return startColumn;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setStartColumn(int)
	 */
	public void setStartColumn(final int startColumn) {
		// A value set here is replaced at the next sync if it differs from the property left minus
		// the column offset.
		this.startColumn = startColumn;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getWidth()
	 */
	public int getWidth() {
		return width;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setWidth(int)
	 */
	public void setWidth(final int width) {
		this.width = width;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getWidgetID()
	 */
	public String getWidgetID() {
		return widgetID;
	}

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setWidgetID(java.lang.String)
   */
  public void setWidgetID(final String widgetID) {
    this.widgetID = widgetID;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getWidgetType()
   */
  public String getWidgetType() {
    return widgetType;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setWidgetType(java.lang.String)
   */
  public void setWidgetType(final String widgetType) {
    this.widgetType = widgetType;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#isVisible()
   */
  public boolean isVisible() {
    return visible;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setVisible(boolean)
   */
  public void setVisible(final boolean visible) {
    this.visible = visible;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getFieldNumber()
   */
  public int getFieldNumber() {
    return fieldNumber;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setFieldNumber(int)
   */
  public void setFieldNumber(final int fieldNumber) {
    this.fieldNumber = fieldNumber;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getTagName()
   */
  public String getTagName() {
    return tagName;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setTagName(java.lang.String)
   */
  public void setTagName(final String tagName) {
    this.tagName = tagName;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getTooltip()
   */
  public String getTooltip() {
    return tooltip;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setTooltip(java.lang.String)
   */
  public void setTooltip(final String tooltip) {
    this.tooltip = tooltip;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#getActualWidth()
   */
  public int getActualWidth() {
    return actualWidth;
  }

  /*
   * (non-Javadoc)
   * @see com.jalleria.dradera.openclient.abstractmodel.IPagingHeading#setActualWidth(int)
   */
  public void setActualWidth(final int actualWidth) {
    // Setting -1 lets the next sync read the field's actual width again.
    this.actualWidth = actualWidth;
  }

  /**
	 * Main constructor.
	 * @param field Field from which this heading should synchronize.
	 * @param columnOffset Offset to the left of the particular column (or row)
	 */
  public PagingHeading(final IField field, final int columnOffset)
  {
  	super();	
  	// Must be set before the sync below because the start column is computed from it; field
  	// initializers have already put the -1 markers in place by this point.
  	this.columnOffset = columnOffset;
  	// The returned change flag is ignored here.
  	synchronizeWithField(field);
  }

}
