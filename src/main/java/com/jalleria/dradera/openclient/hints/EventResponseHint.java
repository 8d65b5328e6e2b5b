package com.jalleria.dradera.openclient.hints;

/**
 * Response to an event request: the request handle, a typed return code and any output parameters.
 */
public class EventResponseHint implements IHint {

	public static final String NAME = "EventResponseHint";
	
	/**
	 * the RequestID represents the handle to the Event Request in 
	 * which the output parameters are being responded.
	 */
	private int requestID;
	
	/**
	 * represents the response to the actual request. A calling logic may 
	 * ignore the return value if it recognizes that Output Parameters have 
	 * been returned. The types associated with this field vary, see 
	 * EPropValueType.
	 */
	private IVisitablePropertyValueType eventReturnCode;
	
	/**
	 * represents the list of EventResponseOutputParameter; it may be empty.
	 */
	private EventResponseOutputParameters outputParametersSet;
	
	/**
	 * All fields stay at their defaults until the factory sets them.
	 */
	EventResponseHint() {
	}

	/**
	 * @return the requestID
	 */
	public int getRequestID() {
		return requestID;
	}

	/**
	 * @param requestID
	 *            the requestID to set
	 */
	public void setRequestID(int requestID) {
		this.requestID = requestID;
	}

	/**
	 * @return the eventReturnCode
	 */
	public IVisitablePropertyValueType getEventReturnCode() {
		return eventReturnCode;
	}

	/**
	 * @param eventReturnCode
	 *            the eventReturnCode to set
	 */
	public void setEventReturnCode(IVisitablePropertyValueType eventReturnCode) {
		this.eventReturnCode = eventReturnCode;
	}

	/**
	 * @return the outputParametersSet
	 */
	public EventResponseOutputParameters getOutputParametersSet() {
		return outputParametersSet;
	}

	/**
	 * @param outputParametersSet
	 *            the outputParametersSet to set
	 */
	public void setOutputParametersSet(
			EventResponseOutputParameters outputParametersSet) {
		this.outputParametersSet = outputParametersSet;
	}

	@Override
	public void accept(IHintVisitor hinVisitor) {
		hinVisitor.visit(this);
	}

}
