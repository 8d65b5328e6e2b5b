/*
 * Turns a field's normalised input into the action to send for each data reason; initialise must
 * first set the field, the data and the calendar flag. Key, full-field and auto-complete reasons
 * return a Terminator, with a carriage return or tab added unless an auto-exit rule drops it; the
 * other reasons fall back to standard.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.enumerations.IDataReasonVisitor;

public class NormalisedDataReasonTypeVisistor implements IDataReasonVisitor {

	protected String normalisedData = null;
	protected IField field = null;
	protected boolean isCalendarControlActive = false;

	public void initialise(IField f, String s, boolean b) {
		this.field = f;
		this.normalisedData = s;
		this.isCalendarControlActive = b;
	}

	@Override
	public Object clicked() {
		return standard();
	}

	/**
	 * Sends just a carriage return when there is no data; otherwise the data goes out, with a
	 * carriage return only if the field does not auto-exit.
	 */
	@Override
	public Object fieldFull() {
		String res = null;

		if (normalisedData == null) {
			res = "\r";
		} else {
			res = normalisedData;
			if (!field.isAutoExit()) {
				res += "\r";
			}
		}
		return new Terminator(res);
	}

	@Override
	public Object gainedFocus() {
		return standard();
	}

	/**
	 * True only for six or eight characters that are all digits, so "123456" passes while "12-345"
	 * fails on its dash.
	 */
	boolean isNumericDate(String s) {
		boolean isNumber = true;
		char[] chars = s.toCharArray();

		if (!(chars.length == 6 || chars.length == 8)) {
			return false;
		}
		for (int i = 0; i < chars.length; i++) {
			if (!Character.isDigit(chars[i])) {
				isNumber = false;
				break;
			}
		}
		return isNumber;
	}

	@Override
	public Object returnKey() {
		// For an auto-exit field the carriage return is dropped when the data fills the field
		// (length 5, data "12345") or is a numeric date with the calendar active; a display-only
		// navigation field still gets one.
		if (field != null && normalisedData != null && field.isAutoExit()) {
			if (field.isNavigationField() && field.isDisplayOnly()) {
				return new Terminator(normalisedData + "\r");
			} else if (field.getFieldLength() == normalisedData.length()) {
				return new Terminator(normalisedData);
			} else if (field.isDateField() && isCalendarControlActive
					&& isNumericDate(normalisedData)) {
				return new Terminator(normalisedData);

			}
		}
		// Every other case, including a null field, sends the data, or nothing, followed by a
		// carriage return.
		String returnData;
		if (normalisedData == null) {
			returnData = "\r";
		} else {
			returnData = normalisedData + "\r";
		}
		return new Terminator(returnData);
	}

	@Override
	public Object specialKey() {
		return standard();
	}

	@Override
	public Object tabKey() {
		String s;
		if (normalisedData == null)
			s = "\t";
		else
			s = normalisedData += "\t";
		return new Terminator(s);
	}

	@Override
	public Object singleClick() {
		// Spinner and slider values are sent with a carriage return; other widgets, or no data,
		// fall back to standard.
		if (normalisedData != null && (
				field.getWidgetType().equals(EWidgetType.SPINNER) ||
				field.getWidgetType().equals(EWidgetType.SLIDER))
				) {
			return new Terminator(normalisedData + "\r");
		} else {
			return standard();
		}
	}

	@Override
	public Object autoComplete() {

		String res = null;

		if (field != null && normalisedData != null && field.isAutoExit()
				&& field.getFieldLength() == normalisedData.length()) {
			res = normalisedData;
		} else {
			String s;
			if (normalisedData == null)
				s = "\r";
			else
				s = normalisedData += "\r";
			res = s;
		}
		return new Terminator(res);
	}

	@Override
	public Object listLostFocus() {
		return standard();
	}

	/**
	 * Returns null when there is no data, so each reason routed here yields no action then.
	 */
	protected IVisitableEventAction standard() {
		IVisitableEventAction returnData = null;
		if (normalisedData != null) {
			returnData = new SendString(normalisedData);
		}
		return returnData;
	}

	@Override
	public Object listClickNoFocus() {
		return standard();
	}

	@Override
	public Object listClickWithFocus() {
		return standard();
	}

	@Override
	public Object listDoubleClickNoFocus() {
		return standard();
	}

	@Override
	public Object listDoubleClickWithFocus() {
		return standard();
	}

	@Override
	public Object listNavKey() {
		return standard();
	}

	@Override
	public Object listReturnKey() {
		return standard();
	}

	@Override
	public Object listTabKey() {
		return standard();
	}

	@Override
	public Object chartClickWithFocus() {
		return standard();
	}

	@Override
	public Object chartClickNoFocus() {
		return standard();
	}

}
