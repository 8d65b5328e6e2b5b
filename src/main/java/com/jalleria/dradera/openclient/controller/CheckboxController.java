/*
 * Controller for checkboxes that only sets its reported name, inheriting the single-click, enable,
 * visibility and highlight handlers.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;

public class CheckboxController extends AutoCompletableController {
	private static final String NAME = "CheckBox Controller";

	public CheckboxController(ICheckbox val) {
		super(val);
	}
	
	@Override
	public String getName() {
		return NAME;
	}

}
