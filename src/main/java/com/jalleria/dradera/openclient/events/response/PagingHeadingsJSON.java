/*
 * Serialises one paging column heading to JSON: whether it can be sorted, optional font, alignment
 * and colours, and the column's position, size, identity and visibility.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.IPagingHeading;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;
import com.jalleria.dradera.openclient.util.json.RGBEncoder;

public class PagingHeadingsJSON extends JSONBuilder implements IPropertyNames {

	public PagingHeadingsJSON(final IPagingHeading column, final boolean globalSortEnabled) {

		// When global sorting is enabled, every column is sortable; otherwise the column's own
		// click-sort flag decides.
		put("allowSort", globalSortEnabled ? true : column.allowSortOnColumnClick());
		// A newly created wrapper is never null, so the font is always written; the null check
		// only filters the alignment and encoded colours.
		setIfNotNull("font", new SetFontProperties(column.getFontProperty()));
		setIfNotNull("alignment",
				FieldAlignmentToPropertyConverter.convert(column.getAlignment()));
		setIfNotNull("colour",
				RGBEncoder.encode(column.getForegroundColour()));
		setIfNotNull("backColour",
				RGBEncoder.encode(column.getBackgroundColour()));
		put("left", column.getStartColumn());

		put("group", column.getGroup());

		put("label", column.getText());
		put("width", column.getWidth());
		put("id", column.getWidgetID());
		put("tagName", column.getTagName());
		put("tooltip", column.getTooltip());
		put("type", column.getWidgetType());
		put("visible", column.isVisible());
		put("fieldNumber", column.getFieldNumber());
		put("actualWidth", column.getActualWidth());
	}

	void setIfNotNull(final String key, final Object value) {
		if (value != null) {
			put(key, value);
		}
	}
}
