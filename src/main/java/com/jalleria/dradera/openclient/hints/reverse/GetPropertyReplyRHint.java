/*
 * Pairs a request id with an IReverseHintVariant value as the reply to a property request, and
 * passes itself to an IRHintVisitor in accept(). It can be built empty, from explicit values, or
 * from a GetPropertyReplyAction, taking that action's request id and value.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.statemachine.GetPropertyReplyAction;

/**
 * This class is used to reply with the value of a requested property.
 *
 */
public class GetPropertyReplyRHint implements IRHint {

	public static final String NAME				= "GetPropertyReplyRHint";
	public static final String REQUEST_ID		= "requestId";

	private int requestId;
	private IReverseHintVariant propertyValue;

	/**
	 * Leaves requestId at 0 and propertyValue null.
	 */
	GetPropertyReplyRHint(){

	}
	GetPropertyReplyRHint(int requestId,IReverseHintVariant propertyValue){
		this.requestId = requestId;
		this.propertyValue = propertyValue;
	}
	GetPropertyReplyRHint(GetPropertyReplyAction action){
		requestId = (int)action.getRequestID();
		propertyValue = action.getValue();
	}

	public IReverseHintVariant getPropertyValue() {
		return propertyValue;
	}

	public int getRequestId() {
		return requestId;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this);
	}

}
