/*
 * Holds one column heading of a paged grid. This covers its start column, width and actual width,
 * text, font, colours, alignment, visibility, tooltip and sort-on-click flag. It also carries a
 * widget ID, widget type, field number and tag name that link it to a field.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.statemachine.IField;

public interface IPagingHeading {

    /**
     * Matches this heading to an IField and returns a boolean result. What counts as a match or a
     * change is decided by the implementation.
     */
    boolean synchronizeWithField(IField field);

    int getStartColumn();

    void setStartColumn(int pagingColumn);

    int getWidth();

    void setWidth(int width);

    String getGroup();

    void setGroup(String group);

    String getText();

    void setText(String text);

    FontProperty getFontProperty();

    void setFontProperty(FontProperty fontProperty);

    IColour getForegroundColour();

    void setForegroundColour(IColour foregroundColour);

    IColour getBackgroundColour();

    void setBackgroundColour(IColour backgroundColour);

    EFieldAlignment getAlignment();

    void setAlignment(EFieldAlignment newValue);

    boolean allowSortOnColumnClick();

    void setAllowSortOnColumnClick(boolean allowSortOnColumnClick);

    String getWidgetID();

    void setWidgetID(String widgetId);

    String getWidgetType();

    void setWidgetType(String widgetType);

    boolean isVisible();

    void setVisible(boolean visible);

    int getFieldNumber();

    void setFieldNumber(int fieldNumber);

    String getTagName();

    void setTagName(String tagName);

    String getTooltip();

    void setTooltip(String toolTip);

    int getActualWidth();

    void setActualWidth(int actualWidth);
}
