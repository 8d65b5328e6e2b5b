/*
 * Carries an event request to a visitor: request, object and event ids, a paging record number and
 * a list of parameter variants. It is filled either from explicit values or from an
 * EmbeddedObjectAction, and its getters expose each part.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.statemachine.EmbeddedObjectAction;

public class EventRequestRHint implements IRHint {

	// <editor-fold desc="Static Field Declarations">
	public static final String NAME = "EventRequestRHint";
	public static final String REQUESTID = "requestID";
	public static final String OBJECTID = "objectID";
	public static final String EVENTOBJECTID = "eventObjectID";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	// </editor-fold>

	private int requestID;
	private int objectID;
	/**
	 * Exposed through getEventObjectID and filled from the eventObjectID constructor argument.
	 */
	private int eventID;
	private int pagingRecordNumber;
	/**
	 * Held by reference, not copied. The no-argument constructor leaves it null.
	 */
	private ReverseHintVariantList parameters;

	EventRequestRHint() {
	}

	public int getEventObjectID() {
		return eventID;
	}

	public int getObjectID() {
		return objectID;
	}

	public int getPagingRecordNumber() {
		return pagingRecordNumber;
	}

	public ReverseHintVariantList getParameters() {
		return parameters;
	}

	public int getRequestID() {
		return requestID;
	}

	EventRequestRHint(int requestID, int objectID, int eventObjectID, int pagingRecordNumber,
			ReverseHintVariantList parameters) {
		this.requestID = requestID;
		this.objectID = objectID;
		this.eventID = eventObjectID;
		this.pagingRecordNumber = pagingRecordNumber;
		this.parameters = parameters;

	}

	/**
	 * The action's tag number becomes the object id. The request id, event id and paging record
	 * number are cast to int.
	 */
	EventRequestRHint(EmbeddedObjectAction action) {
		this.requestID = (int) action.getRequestID();
		this.objectID = action.getTagNumber();
		this.eventID = (int) action.getEventID();
		this.pagingRecordNumber = (int) action.getPagingRecordNumber();
		this.parameters = action.getParameters();
	}

	@Override
	public void accept(IRHintVisitor v) throws HintEncoderException {
		v.visit(this);
	}
}
