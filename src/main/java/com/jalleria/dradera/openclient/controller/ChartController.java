/*
 * Chart controller that adds maximum size limits and the hidden-column flag on top of the
 * auto-completable handlers, reading and writing them on the chart entity.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.interfaces.IListModel;

public class ChartController extends AutoCompletableController {
	private static final String NAME = "Chart Controller";
	private IChart entity;

	public ChartController(IChart val) {
		super(val);
		entity = val;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void maxWidth() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getMaxWidth());
		} else if (isSettable()) {
			// The integer is stored as given; a default value gets no special mapping here.
			entity.setMaxWidth(value.getIntValue());
			value = null;
		}
	}

	@Override
	public void maxHeight() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getMaxHeight());
		} else if (isSettable()) {
			entity.setMaxHeight(value.getIntValue());
			value = null;
		}
	}

	@Override
	public void sendHiddenColumn() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getListModel().sendHiddenColumn());
		} else if (isSettable()) {
			boolean requiredState = value.getBoolValue();
			IListModel model = entity.getListModel();
			// The list model is changed and handed back through setListModel only when the
			// requested state differs, so requesting true when the model already sends the hidden
			// column makes no calls at all.
			if (requiredState != model.sendHiddenColumn()) {
				model.setSendHiddenColumn(requiredState);
				entity.setListModel(model);
			}
			value = null;
		}
	}
	
}
