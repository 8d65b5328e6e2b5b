package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IIcon;

/**
 * Indicates the tooltip label of the icon has changed. The below is required to
 * take advantage of the visitor pattern.
 * 
 * <br>
 * As the visitor pattern requires that the call to accept have the type
 * parameter to itself (through static typing), the below provides this while
 * not requiring duplicating the base classes methods.
 * 
 *
 */
public class IconMouseLabelChangedEvent extends IconChangeEvent {

	public IconMouseLabelChangedEvent(IIcon icon) {
		super(icon);
	}

	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
}
