/*
 * Event action that carries one reply type, fixed at construction, which the visitor reads through
 * getReply when accept passes the action on.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.reverse.EReplyType;

/**
 * Event action carrying a query reply type.
 * 
 *
 */
public class MultiStateQueryReplyAction implements IVisitableEventAction {

	private EReplyType reply;

	public MultiStateQueryReplyAction(EReplyType reply) {
		this.reply = reply;
	}
	
	public EReplyType getReply() {
		return reply;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}	
}
