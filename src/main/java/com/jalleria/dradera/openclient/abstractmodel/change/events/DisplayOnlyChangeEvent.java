/*
 * Event for an enablable entity whose display-only flag changed; getId and getValue query the
 * entity on each call, so they return its state at call time.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;

public class DisplayOnlyChangeEvent extends AbstractEnableableChangeEvent {

	
	public DisplayOnlyChangeEvent(IEnablableScreenEntity value){
		super(value);
	}

	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
	

	public String getId() {
		return getEnableable().getId();
	}
	
	public boolean getValue(){
		return getEnableable().isDisplayOnly();
	}

}
