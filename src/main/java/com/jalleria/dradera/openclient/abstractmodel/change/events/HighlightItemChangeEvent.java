package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;

/**
 * The item in a paging area has become the inactive highlighted item
 * 
 *
 */
public class HighlightItemChangeEvent extends AbstractEnableableChangeEvent {

	
	/**
	 * The highlight flag is read from the entity when asked, not stored here.
	 */
	public HighlightItemChangeEvent(IEnablableScreenEntity value){
		super(value);
	}

	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

	/**
	 * Both getters read the entity at call time rather than a captured value.
	 */
	public String getId() {
		return getEnableable().getId();
	}
	
	/**
	 * Returns the entity's current highlight-item flag.
	 */
	public boolean getValue(){
		return getEnableable().isHighlightItem();
	}
}
