/*
 * Carries a request to call a named method on an embedded object, along with a paging record
 * number and a list of string parameters. accept passes the event to the matching overload on a
 * change-event visitor. The embedded object, name, number and list are kept exactly as passed in.
 * The request ID and tag number are read from the embedded object each time they are needed.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;

import java.util.ArrayList;

public class InvokeMethodEvent implements IChangeEvent {
	private String methodName;
	private ArrayList<String> parameters;
	private IEmbeddedObject eod;
	/**
	 * Stored as int but returned widened to long by getPagingRecordNumber.
	 */
	private int pagingrec;

	public InvokeMethodEvent(IEmbeddedObject eod, String methodName,
			int pagingrec, ArrayList<String> parameters) {
		this.eod = eod;
		this.methodName = methodName;
		this.pagingrec = pagingrec;
		this.parameters = parameters;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Not captured at construction, so the result follows whatever the embedded object reports at
	 * the time of the call.
	 */
	public long getRequestID() {
		return this.eod.getRequestId();
	}

	public String getMethodName() {
		return this.methodName;
	}

	public long getPagingRecordNumber() {
		return this.pagingrec;
	}

	/**
	 * Returns the same list the constructor received, so changes made through either reference are
	 * seen by the other.
	 */
	public ArrayList<String> getParameters() {
		return this.parameters;
	}
	
	public IEmbeddedObject getEmbeddedObjectDescriptor(){
		return this.eod;
	}
	
	public String toString() {
		// For tag number 7, method refresh, record 3 and parameters a and b this gives
		// invoke-7-refresh-3-[a, b]; a null parameter list prints as null.
		return "invoke-" +
		       this.eod.getTagNumber() + "-" +
		       this.getMethodName() + "-" +
		       this.getPagingRecordNumber() + "-" +
		       this.getParameters();
	}

}
