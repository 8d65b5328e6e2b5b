package com.jalleria.dradera.openclient.interfaces;

import com.jalleria.dradera.openclient.enumerations.EColumnType;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EDateType;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;

/**
 * The Interface IColumnDefinition.
 *
 */
public interface IColumnDefinition {

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	EColumnType getType();

	/**
	 * Returns the kind of widget used for this column, separate from the column's data type.
	 */
	EWidgetType getWidgetType();


	/**
	 * Gets the display length.
	 *
	 * @return the display length
	 */
	int getDisplayLength();

	/**
	 * Gets the field length.
	 *
	 * @return the field length
	 */
	int getFieldLength();

	/**
	 * Gets the alignment.
	 *
	 * @return the alignment
	 */
	EFieldAlignment getAlignment();

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	String getTitle();

	/**
	 * Get date format.
	 * @return date format
	 */
	EDateType getDateFormat();

	/**
	 * Set date format
	 * @param theDateFormat date format
	 */
	void setDateFormat(EDateType theDateFormat);

	/**
	 * Check if date should be four digit year format
	 * @return true for a four digit year
	 */
	boolean isFourDigitYear();

	/**
	 * Identifier of this column; it can be reassigned through setColumnID.
	 */
	String getColumnID();

	/**
	 * Replaces the identifier returned by getColumnID.
	 */
	void setColumnID(String theColumnID);

}
