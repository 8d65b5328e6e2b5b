/*
 * Result of a 200 reply: the body text plus headers looked up through an IHeaderSource, which
 * HttpSession backs with the connection. accept selects the visitor's OK visit.
 */
package com.jalleria.dradera.oculus.client;

public class OkResponse implements IWebResponse {

	String body;
	IHeaderSource headerSource;
	
	public OkResponse(String body, IHeaderSource headerSource) {
		this.body = body;
		this.headerSource = headerSource;
	}
	
	public String getBody() {
		return body;
	}
	
	public String getHeader(String name) {
		return headerSource.getHeader(name);
	}
	
	@Override
	public Object accept(IWebResponseVisitor visitor) throws Exception {
		return visitor.visit(this);
	}
}
