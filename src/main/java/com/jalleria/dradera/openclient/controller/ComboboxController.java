/*
 * Extends the text-type controller for combo boxes, mapping the button graphic and several
 * list-model flags onto the combobox entity and its list model.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class ComboboxController extends TextTypeController {
	private ICombobox entity;
	private static final String NAME = "ComboBox Controller";
	
	public ComboboxController(ICombobox val) {
		super(val);
		entity = val;
	}
	
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void graphic() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getButtonImage());
		} else if (isSettable()) {
			// A default value clears the button image by storing null, while a get wraps the image
			// name as it stands.
			entity.setButtonImage(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}
	
	@Override
	public void noSortOnColumnClick() {
		supported = true;
		if (isGettable()) {
			// This property is the inverse of sort-on-column-click: a list that sorts on column
			// click reads as false, and setting true stores false.
			value = new PropertyValue(!entity.getListModel().isSortOnColumnClick());
		} else if (isSettable()) {
			entity.getListModel().setSortOnColumnClick(!value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void multiSelection() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getListModel().isMultiSelect());
		} else if (isSettable()) {
			// Multi-selection, horizontal scrolling and resizable columns write straight through
			// to the list model without handing it back to the entity.
			entity.getListModel().setMultiSelect(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void horizontalScroll() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getListModel().isAutoHorizontalScrollbar());
		} else if (isSettable()) {
			entity.getListModel().setAutoHorizontalScrollbar(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void resizeableColumn() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getListModel().isResizeableColumns());
		} else if (isSettable()) {
			entity.getListModel().setResizeableColumns(value.getBoolValue());
			value = null;
		}
	}

}
