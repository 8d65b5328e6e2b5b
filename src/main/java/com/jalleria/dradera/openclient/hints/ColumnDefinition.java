/*
 * Describes one column: its data type, widget type, display and field lengths, alignment, title,
 * date format and four-digit-year flag, plus a column ID that starts empty. The constructor swaps
 * a null type, widget type, alignment or title for a default, and these have no setters, so their
 * getters never return null. Date format and column ID can be changed later through setters.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.enumerations.EColumnType;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinition;

public class ColumnDefinition implements IColumnDefinition
{
    public static final String NAME = "ColumnDefinition";
    
	public static final String TYPE = "type";
	public static final String WIDGET_TYPE = "widgetType";
	public static final String DISPLAY_LENGTH = "displayLength";
	public static final String FIELD_LENGTH = "fieldLength";
	public static final String ALIGNMENT = "alignment";
	public static final String TITLE = "title";
	
	/**
	 * Shared default for the title and the column ID.
	 */
	static final String EMPTY = "";
	
	private EColumnType type;
	private EWidgetType widgetType;
	private int displayLength;
	private int fieldLength;
	private EFieldAlignment alignment;
	private String title;
	private EDateType dateFormat;
	private boolean fourDigitYear;
	
	private String columnID;

	public ColumnDefinition(	
			EColumnType type,
			EDateType dateFormat,
			boolean fourDigitYear,
			EWidgetType widgetType,
			int displayLength,
			int fieldLength,
			EFieldAlignment alignment,
			String title
	)
	{
		this.type = (type == null) ? EColumnType.STRING : type;
		this.widgetType = (widgetType == null) ? EWidgetType.UNKNOWN : widgetType;
		// Date format is stored as given and may stay null, unlike the other enums.
		this.dateFormat = dateFormat;
		this.fourDigitYear = fourDigitYear;
		// Lengths are not checked, so zero or negative values pass through.
		this.displayLength = displayLength;
		this.fieldLength = fieldLength;
		this.alignment = (alignment == null) ? EFieldAlignment.LEFT : alignment;
		this.title = (title == null) ? EMPTY : title;
		this.columnID = EMPTY;
	}
	
	//getters
	public EColumnType getType()
	{
		return this.type;
	}

	public EWidgetType getWidgetType() 
	{
		return this.widgetType;
	}

	public int getDisplayLength()
	{
		return this.displayLength;
	}
	
	public int getFieldLength()
	{
		return this.fieldLength;
	}
	
	public EFieldAlignment getAlignment()
	{
		return this.alignment;
	}

	public String getTitle()
	{
		return this.title;
	}

	public EDateType getDateFormat()
	{
		return dateFormat;
	}

	/**
	 * Unchecked as well; null is allowed.
	 */
	public void setDateFormat(EDateType format)
	{
		this.dateFormat = format; 
	}
	
	public boolean isFourDigitYear()
	{
		return this.fourDigitYear;
	}
	
	public String getColumnID()
	{
		return this.columnID;
	}
	
	/**
	 * No null check here, so a column ID set to null replaces the empty default.
	 */
	public void setColumnID(String columnID)
	{
		this.columnID = columnID;
	}
}
