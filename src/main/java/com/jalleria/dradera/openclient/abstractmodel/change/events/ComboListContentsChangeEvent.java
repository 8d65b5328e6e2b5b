package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;

/**
 * Indicates the contents of a combo/drop down list of list box field has changed in some way.
 * 
 *
 */
public class ComboListContentsChangeEvent implements IChangeEvent{
	
	private ICombobox combo;
	
	/**
	 * The combo is stored as given; the event does not say which entries changed.
	 */
	public ComboListContentsChangeEvent(ICombobox combo){
		this.combo=combo;
	}

	public ICombobox getComboBox() {
		return combo;
	}

	/**
	 * Dispatches to the visitor overload taking ComboListContentsChangeEvent.
	 */
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

	

}
