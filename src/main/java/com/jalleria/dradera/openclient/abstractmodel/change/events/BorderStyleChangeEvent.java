package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IShapeScreenEntity;

/**
 * The border style for the shape object has been changed
 * 
 *
 */
public class BorderStyleChangeEvent implements IChangeEvent{

	private IShapeScreenEntity ent;
	
	/**
	 * The shape entity is stored as given, with no null check.
	 */
	public BorderStyleChangeEvent(IShapeScreenEntity ent) {
		super();
		this.ent = ent;
	}

	public IShapeScreenEntity getEntity() {
		return ent;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
	
}
