/*
 * Declares one method that builds a kernel factory server from a configuration and may fail with
 * an IOException.
 */
package com.jalleria.dradera.kernel.server;

import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;

import java.io.IOException;

public interface DRADERAKernelFactoryServerCreationInterface {
    DRADERAKernelFactoryServerInterface createKernelFactoryServer(DRADERAKernelConfigurationInterface config) throws IOException;
}
