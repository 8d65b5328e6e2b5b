/*
 * Holds the display text of a multi-state query option and the value returned when it is chosen.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public class MultiStateQueryOption implements IMultiStateQueryOption {
	private String text;
	private String returnValue;
	
	/**
	 * Both values are stored as given, with no null check.
	 */
	public MultiStateQueryOption(String text, String returnValue) {
		super();
		this.text = text;
		this.returnValue = returnValue;
	}
	
	@Override
	public String getReturnValue() {
		return returnValue;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setReturnValue(String retVal) {
		this.returnValue = retVal;
	}

	@Override
	public void setText(String text) {
		this.text = text;
	}

}
