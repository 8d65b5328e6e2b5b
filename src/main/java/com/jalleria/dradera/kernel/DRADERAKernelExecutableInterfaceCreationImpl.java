/*
 * Default executable creator: each call builds a new DRADERAKernelExecutableImpl whose command
 * line carries the session id, the server port and the configuration name.
 */
package com.jalleria.dradera.kernel;

import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;

public class DRADERAKernelExecutableInterfaceCreationImpl implements DRADERAKernelExecutableInterfaceCreationInterface {

	public DRADERAKernelExecutableInterface createDRADERAKernelExecutable (int sid, DRADERAKernelConfigurationInterface config, int kPort) {

		return new DRADERAKernelExecutableImpl(sid, config, kPort);
	}

}
