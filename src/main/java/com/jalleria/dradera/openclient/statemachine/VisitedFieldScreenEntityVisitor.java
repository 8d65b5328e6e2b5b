/*
 * Copies the state of one IField onto the screen widget that shows it, with the widget choosing
 * the matching visit method through IScreenVisitor double dispatch. List-style widgets (combobox,
 * listbox, chart, slider, spinner) cast the field to IFieldWithList and refresh their list model
 * only while the field reports an updated list, then clear that flag. Icons push six caption and
 * graphic properties through the field's controller instead of touching the widget. Every visit
 * returns null, and line, frame, paging area, expander and embedded object visits change nothing.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;

public class VisitedFieldScreenEntityVisitor implements IScreenVisitor {

	IField field;

	public VisitedFieldScreenEntityVisitor(IField field) {
		this.field = field;
		// Replacing a null value with an empty string lets the visit methods call equals and
		// setText on getValue() without a NullPointerException.
		if (field.getValue() == null) {
			field.setValue("");
		}
	}

	public Object visitButton(IButton button) {
		// A fixed label that is empty makes the button reload its text-source label; a variable
		// icon label, or any non-empty or null label, is written straight to the button.
		if (!field.isVariableIconLabel() && field.getLabel() != null
				&& field.getLabel().isEmpty())
			button.reloadTextSourceLabel();
		else
			button.setLabel(field.getLabel());

		return null;
	}

	public Object visitCheckbox(ICheckbox checkbox) {
		checkbox.setAutoComplete(field.isAutoExit());
		// Only the exact value "Y" checks the box, so "y", "N" or the empty string all leave it
		// unchecked.
		checkbox.setChecked(field.getValue().equals("Y"));
		return null;
	}

	public Object visitCombobox(ICombobox combobox) {
		// The field must implement IFieldWithList here, or the cast throws ClassCastException.
		IFieldWithList f = (IFieldWithList) field;
		if (f.isListUpdated()) {
			// The widget's own model is passed back so its setter runs again after the field's
			// list changed; clearing the flag makes later visits skip this until the list changes
			// again.
			combobox.setListModel(combobox.getListModel());
			f.resetListUpdated();
		}
		if (combobox.isHiddenText() != field.isTextHidden()) {
			combobox.setHiddenText(field.isTextHidden());
		}

		// This compares references, so setText runs unless the very same String object is already
		// the combobox text.
		if (field.getValue() != combobox.getText()) {

			combobox.setText(field.getValue());
		}
		return null;
	}

	public Object visitEmbeddedObject(IEmbeddedObject iEmbeddedObject) {
		return null;
	}

	public Object visitFrame(IFrame iFrame) {
		return null;
	}

	@Override
	public Object visitIcon(IIcon icon) {
		// Each property is read from the field's properties and written to its controller,
		// covering normal, mouse-over and pressed states for both graphic and caption.
		syncView(EClientKernelProperties.ePropGraphic);
		syncView(EClientKernelProperties.ePropMouseOverGraphic);
		syncView(EClientKernelProperties.ePropMousePressedGraphic);
		syncView(EClientKernelProperties.ePropCaption);
		syncView(EClientKernelProperties.ePropMouseOverCaption);
		syncView(EClientKernelProperties.ePropMousePressedCaption);
		return null;
	}

	private void syncView(EClientKernelProperties ckp) {
		IController controller = field.getController();
		controller.setValue(ckp, field.getProperties().getValue(ckp));
	}

	public Object visitLine(ILine line) {
		return null;
	}

	public Object visitListbox(IListBox listbox) {	
		IFieldWithList f = (IFieldWithList) field;
		if (f.isListUpdated()) {
			listbox.setListModel(listbox.getListModel());
			((IFieldWithList) field).resetListUpdated();
		}
		listbox.setText(field.getValue());
	
		return null;
	}

	public Object visitPagingArea(IPagingArea iPagingArea) {
		return null;
	}

	public Object visitRadioGroup(IRadioGroup radiogroup) {
		radiogroup.setSelected(field.getValue());
		return null;
	}

	public Object visitStaticText(IStaticText statictext) {
		statictext.setText(field.getValue());
		return null;
	}

	public Object visitTextField(ITextField textfield) {
		textfield.setNavigationField(field.isNavigationField());
		// The text field shows the display value, while the other widgets here take the raw value.
		textfield.setText(field.getDisplayValue());
		if (textfield.isHiddenText() != field.isTextHidden())
			textfield.setHiddenText(field.isTextHidden());
		if (textfield.isNoChange() != field.isNoChange())
			textfield.setNoChange(field.isNoChange());
		return null;
	}

	public Object visitChart(IChart chart) {

		// Same list-refresh pattern as the listbox: the field must implement IFieldWithList.
		IFieldWithList f = (IFieldWithList) field;

		if (f.isListUpdated()) {
			chart.setListModel(chart.getListModel());
			((IFieldWithList) field).resetListUpdated();
		}
		chart.setText(field.getValue());

		return null;
	}

	public Object visitSlider(ISlider slider) {
		IFieldWithList f = (IFieldWithList) field;

		if (f.isListUpdated()) {
			slider.setListModel(slider.getListModel());
			((IFieldWithList) field).resetListUpdated();
		}
		slider.setText(field.getValue());

		return null;
	}

	public Object visitSpinner(ISpinner spinner) {
		IFieldWithList f = (IFieldWithList) field;
		if (f.isListUpdated()) {
			spinner.setListModel(spinner.getListModel());
			((IFieldWithList) field).resetListUpdated();
		}
		spinner.setText(field.getValue());

		return null;
	}

	@Override
	public Object visitExpander(IExpander expRows) {
		return null;
	}
}
