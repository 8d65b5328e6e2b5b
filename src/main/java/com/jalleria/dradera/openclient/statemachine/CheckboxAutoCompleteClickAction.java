/*
 * Event action that carries a checkbox field, a value and a single-click flag to an event-action
 * visitor. Every property has a setter, so the action can still be changed after it is built and
 * before it is visited.
 */
package com.jalleria.dradera.openclient.statemachine;

/**
 * Class for AutoComplete actions that are triggered by the user clicking on a checkbox in the visual client
 */
public class CheckboxAutoCompleteClickAction implements IVisitableEventAction {

	private IField	field;
	private String	value;
	private boolean	singleClick;

	/**
	 * No argument is checked, so the field and the value are kept as given, null included.
	 */
	public CheckboxAutoCompleteClickAction(IField field, String value, boolean singleClick) {
		super();
		this.field = field;
		this.value = value;
		this.singleClick = singleClick;
	}

	public IField getField() {
		return this.field;
	}

	public void setField(IField field) {
		this.field = field;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSingleClick() {
		return this.singleClick;
	}

	public void setSingleClick(boolean singleClick) {
		this.singleClick = singleClick;
	}

	@Override
	public void accept(IEventActionVisitor visitor) throws Exception {
		visitor.visit(this);
	}

}
