/*
 * Event carrying the font accessor of an object whose font changed, so a visitor reads the new
 * font through getFontAccessor after dispatch by accept.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IFontAccessor;

/**
 * Indicates the font of an object has changed
 * 
 *
 */
public class FontChangeEvent implements IChangeEvent {

	private IFontAccessor accessor;
	
	public FontChangeEvent(IFontAccessor accessor) {
		super();
		this.accessor = accessor;
	}

	public IFontAccessor getFontAccessor() {
		return accessor;
	}

	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

	
}
