/*
 * One visit per response kind: redirect, error or OK. AbstractWebResponseVisitor makes each of
 * them throw by default.
 */
package com.jalleria.dradera.oculus.client;

public interface IWebResponseVisitor {

	public Object visit(RedirectResponse resp) throws Exception;

	public Object visit(ErrorResponse resp) throws Exception;

	public Object visit(OkResponse resp) throws Exception;
}
