package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;

/**
 * Inform the Dradera API of a "get property" event.
 * 
 */
public class GetPropertyEvent implements IChangeEvent {
	/**
	 * Fixed at construction; the request id, by contrast, is read from the embedded object each
	 * time.
	 */
	private long propertyid;
	private IEmbeddedObject eod;
	
	public GetPropertyEvent(IEmbeddedObject eod, long propertyid){
		this.eod=eod;
		this.propertyid=propertyid;
	}

	/**
	 * Gets the propertyId for this Event
	 * @return the propertyid as a long
	 */
	public long getPropertyID() {
		return propertyid;
	}
	
	/**
	 * Gets the requestId for this Event
	 * @return the requestId as a long
	 */
	public long getRequestID() {
		return eod.getRequestId();
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

	public IEmbeddedObject getEmbeddedObjectDescriptor() {
		return eod;
	}
}
