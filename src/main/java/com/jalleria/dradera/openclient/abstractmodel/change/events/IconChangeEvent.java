package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IIcon;

/**
 * Indicates the icon object has changed, but not necessarily the icon image
 * resource.
 * 
 *
 */
public class IconChangeEvent implements IChangeEvent {

	private IIcon icon;

	/**
	 * The icon is stored as given; the event does not say what about it changed.
	 */
	public IconChangeEvent(IIcon icon) {
		super();
		this.icon = icon;
	}

	public IIcon getIcon() {
		return icon;
	}

	/**
	 * Dispatches to the visitor overload taking IconChangeEvent; subclasses must override so as
	 * not to land here.
	 */
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

}
