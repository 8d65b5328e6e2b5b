/*
 * Holds the reply to a method invocation as a reverse hint: a request id, a return value variant
 * and a list of parameter variants. The package-private constructors fill it either from decoded
 * fields, as the factory's createRHint does, or by copying the three values out of an
 * InvokeMethodReplyAction. accept hands the hint to the visitor's matching visit overload.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.statemachine.InvokeMethodReplyAction;

public class InvokeMethodReplyRHint implements IRHint
{
	public final static String NAME = "InvokeMethodReplyRHint";
	public final static String REQUESTID = "requestId";
	
	private int requestId;
	private IReverseHintVariant returnValue;
	private ReverseHintVariantList parameters;

	/**
	 * Leaves the request id at 0 and both the return value and the parameter list null.
	 */
	InvokeMethodReplyRHint()
	{
		
	}
	
	public ReverseHintVariantList getParameters()
	{
		return parameters;
	}

	public int getRequestId()
	{
		return requestId;
	}

	public IReverseHintVariant getReturnValue()
	{
		return returnValue;
	}

	InvokeMethodReplyRHint(int requestId, IReverseHintVariant returnValue, ReverseHintVariantList parameters)
	{
		this.requestId = requestId;
		this.returnValue = returnValue;
		this.parameters = parameters;		
	}
	
	InvokeMethodReplyRHint(InvokeMethodReplyAction action)
	{
		// The action's request id is cast to int before it is stored.
		this.requestId = (int)action.getRequestId();
		this.returnValue = action.getReturnValue();
		this.parameters = action.getParameters();		
	}
	
	
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);

	}

}
