/*
 * Base response visitor in which every visit throws an exception that the subclass builds from a
 * message naming the response kind. Subclasses override only the visits for the responses they
 * accept.
 */
package com.jalleria.dradera.oculus.client;

public abstract class AbstractWebResponseVisitor implements IWebResponseVisitor {

	@Override
	public Object visit(RedirectResponse resp) throws Exception {
		throw buildException("Redirect response received ");
	}

	@Override
	public Object visit(ErrorResponse resp) throws Exception {
		throw buildException("Error response - " + resp.getCode() + " " + resp.getMessage() + " - ");
	}

	@Override
	public Object visit(OkResponse resp) throws Exception {
		throw buildException("OK response received ");
	}
	
	protected abstract Exception buildException(String msgBase);
}
