package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.change.events.InvokeMethodEvent;

/**
 * Command use to invoke an action on an embedded object
 */
public class InvokeMethodCommand extends CommandWithId {
	
	static final String PARAMS = "params";
	static final String METHOD = "method";
	
	/**
	 * Constructor to build up the command from the change event 
	 * @param ev
	 */
	public InvokeMethodCommand(InvokeMethodEvent ev)
	{
		// 30 is this command's type code. The target is the embedded object's id, not the event's.
		super(EMBEDDED_OBJECT_INVOKE, ev.getEmbeddedObjectDescriptor().getId());
		put(PARAMS,ev.getParameters());
		put(METHOD,ev.getMethodName());
	}
}
