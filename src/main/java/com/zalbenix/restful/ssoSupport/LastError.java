/*
 * Pairs an error kind with extra text; toString prints, for example, "[403] HTTP connection had an
 * error: timeout".
 */
package com.zalbenix.restful.ssoSupport;

public class LastError {

	private ESSOError error;
	private String message;
	
	public LastError(ESSOError error, String message) {
		this.error = error;
		this.message = message;
	}
	
	public ESSOError getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}
	
	@Override
	public String toString() {
		return "[" + error.getCode() + "] " + error.getMessage() + ": " + message;
	}

}
