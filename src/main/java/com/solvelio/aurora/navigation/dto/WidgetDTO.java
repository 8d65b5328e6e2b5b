/*
 * Serializable bean of four strings describing one selectable kind of widget, built either by the
 * four-argument constructor or by setters after the no-argument one. It defines no equals or
 * hashCode, so two WidgetDTOs with the same widgetType are different objects in a set.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

/**
 * A widget the client can show: its type, name, icon class and default title.
 */
public class WidgetDTO implements Serializable {

	private static final long serialVersionUID = -3021838424180694283L;

	private String widgetType;

	private String widgetName;

	private String widgetIconClass;

	private String widgetDefaultTitle;

	public WidgetDTO() {
	}

	/**
	 * The arguments follow field order: type, name, icon class, default title. Because all four
	 * are Strings, swapping two of them still compiles.
	 */
	public WidgetDTO(String widgetType, String widgetName, String widgetIconClass, String widgetDefaultTitle) {
		this.widgetType = widgetType;
		this.widgetName = widgetName;
		this.widgetIconClass = widgetIconClass;
		this.widgetDefaultTitle = widgetDefaultTitle;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public void setWidgetType(String pWidgetType) {
		this.widgetType = pWidgetType;
	}

	public String getWidgetName() {
		return widgetName;
	}

	public void setWidgetName(String pWidgetName) {
		this.widgetName = pWidgetName;
	}

	public String getWidgetIconClass() {
		return widgetIconClass;
	}

	public void setWidgetIconClass(String pWidgetIconClass) {
		this.widgetIconClass = pWidgetIconClass;
	}

	public String getWidgetDefaultTitle() {
		return widgetDefaultTitle;
	}

	public void setWidgetDefaultTitle(String pWidgetDefaultTitle) {
		this.widgetDefaultTitle = pWidgetDefaultTitle;
	}

	@Override
	public String toString() {
		// Prints all four fields, so one log line shows the whole widget.
		return "WidgetDTO{widgetType='" + widgetType + "', widgetName='" + widgetName + "', widgetIconClass='"
				+ widgetIconClass + "', widgetDefaultTitle='" + widgetDefaultTitle + "'}";
	}
}
