/*
 * Icon controller for button entities that changes only the name it reports and inherits every
 * property handler from IconController.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IButton;

public class ButtonController extends IconController {
	private static final String NAME = "Button Controller";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	public ButtonController(IButton val) {
		super(val);
	}
}
