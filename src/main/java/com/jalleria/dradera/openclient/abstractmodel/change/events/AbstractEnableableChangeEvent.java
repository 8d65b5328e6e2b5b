package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;

/**
 * A change that can be given to a enablable screen entity. 
 * 
 *
 */
public abstract class AbstractEnableableChangeEvent implements IChangeEvent{
	
	/**
	 * Set once in the constructor and never replaced; subclasses read it through getEnableable.
	 */
	private IEnablableScreenEntity enableable;
	
	/**
	 * No accept here, so each concrete subclass must supply its own to reach its own visitor
	 * overload.
	 */
	public AbstractEnableableChangeEvent(IEnablableScreenEntity enableable) {
		super();
		this.enableable = enableable;
	}

	public IEnablableScreenEntity getEnableable() {
		return enableable;
	}
}
