package com.jalleria.dradera.kernel;

import java.util.Hashtable;

/**
 * {@link DRADERAKernelConnectionStoreInterface} implementation
 * 
 * 
 */
public class DRADERAKernelConnectionStoreImpl implements DRADERAKernelConnectionStoreInterface {

	/** The current connections. */
	private Hashtable<String, DRADERAKernelConnectionHandlerInterface> connectionHandlers;


	/**
	 * Default constructor. Instantiates the current connection storage
	 */
	public DRADERAKernelConnectionStoreImpl() {
		connectionHandlers = new Hashtable<String, DRADERAKernelConnectionHandlerInterface>();
	}

	/**
	 * {@inheritDoc}
	 */
	public void addConnectionHandler(DRADERAKernelConnectionHandlerInterface handler) throws DuplicateKeyException {

		// Handlers are keyed by the decimal string of their session id, so a lookup must pass the
		// same form, for example sid 42 as "42".
		if (!(connectionHandlers.get(handler.getSid() + "") == null)) {
			// A second handler with the same session id is rejected and the first one is kept.
			throw new DuplicateKeyException("ConnectionHander with same SessionID already in ConnectionStore");
		} else {
			connectionHandlers.put(handler.getSid() + "", handler);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public DRADERAKernelConnectionHandlerInterface getConnectionHandler(String sid) {

		// Retrieval also removes the handler, so each handler can be fetched at most once and a
		// second call with the same key returns null.
		Object o = connectionHandlers.remove(sid);

		// The cast assumes every stored handler is a DRADERAKernelConnectionHandlerImpl; any other
		// implementation fails here with a ClassCastException.
		return (o == null) ? null : (DRADERAKernelConnectionHandlerImpl) o;
	}



}
