/*
 * Holds the host, port and path a redirect points to; accept dispatches to the visitor's visit
 * overload for this type and returns whatever it returns.
 */
package com.jalleria.dradera.oculus.client;

public class RedirectResponse implements IWebResponse {

	String host;
	int port;
	String path;

	public RedirectResponse(String host, int port, String path) {
		this.host = host;
		this.port = port;
		this.path = path;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getPath() {
		return path;
	}

	@Override
	public Object accept(IWebResponseVisitor visitor) throws Exception {
		return visitor.visit(this);
	}
}
