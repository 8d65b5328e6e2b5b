/*
 * Combines server start, stop and port lookup with the kernel connection store operations.
 */
package com.jalleria.dradera.kernel.server;

import com.jalleria.dradera.kernel.DRADERAKernelConnectionStoreInterface;

public interface DRADERAKernelFactoryServerInterface extends DRADERAKernelConnectionStoreInterface {
    void start();

    void stop(boolean force);

    int getPort();
}
