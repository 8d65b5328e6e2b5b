package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;

/**
 * Triggered by the template name on an ILocatedScreenEntity having changed.
 *
 * <p>Title: TemplateNameChangeEvent</p>
 */
public class TemplateNameChangeEvent extends LocatableChangeEvent {

	/**
	 * Visitors read the new template name from the entity. The event holds only the reference
	 * passed to the base class.
	 */
	public TemplateNameChangeEvent(ILocatedScreenEntity entity) {
		super(entity);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		 visitor.visit(this);
	}
}
