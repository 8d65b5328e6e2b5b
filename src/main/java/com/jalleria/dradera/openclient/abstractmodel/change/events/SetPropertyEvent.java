/*
 * Asks for a named property on an embedded object to be set to a string value. The object, name
 * and value are held as given and read by the visitor after accept.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;

public class SetPropertyEvent implements IChangeEvent {
	private String name;
	private String value;
	private IEmbeddedObject eod;


	public SetPropertyEvent(IEmbeddedObject eod, String name, String value) {
		this.eod = eod;
		this.name = name;
		this.value = value;
	}

	/**
	 * Returns the embedded object passed in, so the visitor can find which object the property
	 * belongs to.
	 */
	public IEmbeddedObject getEmbeddedObjectDescriptor(){
		return this.eod;
	}

	public String getName() {return name;}

	public String getValue() {return value;}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}

}
