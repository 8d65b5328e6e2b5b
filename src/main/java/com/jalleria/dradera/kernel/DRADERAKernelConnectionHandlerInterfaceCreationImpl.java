/*
 * Builds a new DRADERAKernelConnectionHandlerImpl on each call, passing the session id and the
 * maximum startup wait in milliseconds, which that handler's waitForConnection uses, straight
 * through.
 */
package com.jalleria.dradera.kernel;

/**
 * A concrete DRADERAKernelConnectionHandlerInterfaceCreationInterface object that creates basic DRADERAKernelConnectionHandlerImpl objects 
 * 
 *
 */
public class DRADERAKernelConnectionHandlerInterfaceCreationImpl implements
		DRADERAKernelConnectionHandlerInterfaceCreationInterface {

	public DRADERAKernelConnectionHandlerInterface createDRADERAKernelConnectionHandler(
			int sid, int maxKernelStartupTime) {

		return new DRADERAKernelConnectionHandlerImpl(sid, maxKernelStartupTime);
	}

}
