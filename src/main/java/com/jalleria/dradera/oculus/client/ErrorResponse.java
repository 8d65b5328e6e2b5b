/*
 * Holds an error reply's code and message; accept dispatches to the visitor's visit overload for
 * this type and returns its result.
 */
package com.jalleria.dradera.oculus.client;

public class ErrorResponse implements IWebResponse {

	int code;
	String message;

	public ErrorResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public Object accept(IWebResponseVisitor visitor) throws Exception {
		return visitor.visit(this);
	}
}
