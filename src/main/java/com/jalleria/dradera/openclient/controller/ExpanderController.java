/*
 * Icon controller for expanders that overrides only the reported name, keeping a typed reference
 * to the expander entity.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IExpander;

public class ExpanderController extends IconController {
	private static final String NAME = "Expander Controller";
	private IExpander entity;

	public ExpanderController(IExpander val) {
		super(val);
		entity = val;
	}

	@Override
	public String getName() {
		return NAME;
	}

}
