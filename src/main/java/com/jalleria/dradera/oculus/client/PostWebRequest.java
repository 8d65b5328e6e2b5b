/*
 * A WebRequest that also carries a body string, null until setBody is called; accept dispatches to
 * the visitor's overload for this type.
 */
package com.jalleria.dradera.oculus.client;

import java.io.IOException;

public class PostWebRequest extends WebRequest {

	String body;

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	@Override
	public Object accept(IWebRequestVisitor visitor) throws IOException {
		return visitor.visit(this);
	}
}
