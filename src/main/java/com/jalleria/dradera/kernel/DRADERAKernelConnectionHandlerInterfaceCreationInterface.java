/*
 * Creates a connection handler for one session id and its maximum startup time.
 */
package com.jalleria.dradera.kernel;

public interface DRADERAKernelConnectionHandlerInterfaceCreationInterface {

	public DRADERAKernelConnectionHandlerInterface createDRADERAKernelConnectionHandler (int sid, int maxStartupTimeMillis);

}
