/*
 * Read-only header lookup by name, shared by requests and OK responses.
 */
package com.jalleria.dradera.oculus.client;

public interface IHeaderSource {
	public String getHeader(String name);
}
