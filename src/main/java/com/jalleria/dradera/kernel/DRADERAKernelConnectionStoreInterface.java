/*
 * Adds connection handlers, throwing DuplicateKeyException on a clash, and fetches one back by its
 * string key.
 */
package com.jalleria.dradera.kernel;

public interface DRADERAKernelConnectionStoreInterface {

	public void addConnectionHandler(DRADERAKernelConnectionHandlerInterface p4ch) throws DuplicateKeyException;

	public DRADERAKernelConnectionHandlerInterface getConnectionHandler(String key);
}
