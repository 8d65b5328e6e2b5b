/*
 * Creates a kernel executable from a session id, a kernel configuration and the factory server's
 * listening port.
 */
package com.jalleria.dradera.kernel;

import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;

public interface DRADERAKernelExecutableInterfaceCreationInterface {

	public DRADERAKernelExecutableInterface createDRADERAKernelExecutable (int sid, DRADERAKernelConfigurationInterface config, int kPort);

}
