/*
 * Event naming the text-type field whose auto-complete entry changed; it keeps only the field
 * reference, so visitors read the current entry from the field itself.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ITextTypeField;

/**
 * Auto-Complete entry has been changed
 * 
 *
 */
public class AutoCompleteEntryChangeEvent implements IChangeEvent {

	private ITextTypeField entity;
	
	public AutoCompleteEntryChangeEvent(ITextTypeField ent) {
		this.entity=ent;
	}

	public ITextTypeField getEntity() {
		return entity;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

}
