/*
 * Creates the kernel factory server: each call to the creation method builds a new server from the
 * given configuration and passes along any IOException its constructor throws.
 */
package com.jalleria.dradera.kernel.server;

import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;

import java.io.IOException;

public class DRADERAKernelFactoryServerCreationImpl implements DRADERAKernelFactoryServerCreationInterface {
    public DRADERAKernelFactoryServerCreationImpl() {
    }

    public DRADERAKernelFactoryServerInterface createKernelFactoryServer(DRADERAKernelConfigurationInterface config) throws IOException {
        return new DRADERAKernelFactoryServerImpl(config);
    }
}
