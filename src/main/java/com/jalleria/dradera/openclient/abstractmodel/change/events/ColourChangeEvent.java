/*
 * Event for a located entity whose foreground or background colour changed, with a flag saying
 * which one; accept sends it to the visitor's ColourChangeEvent overload.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;

/**
 * Indicates the colour of foreground or background of a entity has changed
 * 
 *
 */
public class ColourChangeEvent implements IChangeEvent{
	
	/**
	 * True for a foreground change, false for a background change.
	 */
	private boolean isForeground;
	private ILocatedScreenEntity located;
	
	public ColourChangeEvent(ILocatedScreenEntity located, boolean isForeground){
		this.located=located;
		this.isForeground=isForeground;
	}

	public boolean isForeground() {
		return isForeground;
	}

	public ILocatedScreenEntity getLocated() {
		return located;
	}
	
	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

}
