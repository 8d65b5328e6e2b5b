/*
 * Accepts kernel connections through the inherited generic server and turns each accepted
 * SocketChannel into a job resource for a kernel worker. All job resources share one connection
 * store, so the handlers registered here are the ones workers later look up by session ID.
 * Configuration supplies the read select timeout, the kernel response timeout and the PPM wrapper
 * passed to each resource.
 */
package com.jalleria.dradera.kernel.server;

import com.jalleria.nio.genericserver.GenericServer;
import com.jalleria.dradera.gatewaybus.Version;
import com.jalleria.dradera.kernel.DuplicateKeyException;
import com.jalleria.dradera.kernel.DRADERAKernelConnectionHandlerInterface;
import com.jalleria.dradera.kernel.DRADERAKernelConnectionStoreImpl;
import com.jalleria.dradera.kernel.DRADERAKernelConnectionStoreInterface;
import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;
import com.dradera.threadpool.OneShotLoggingBureau;

import java.io.IOException;
import java.nio.channels.SocketChannel;

public class DRADERAKernelFactoryServerImpl extends GenericServer implements DRADERAKernelFactoryServerInterface {
    /**
     * Single store shared by every job resource this server creates; it is created once in the
     * constructor and never replaced.
     */
    private DRADERAKernelConnectionStoreInterface connectionHandlers;
    protected DRADERAKernelConfigurationInterface config;

    public DRADERAKernelFactoryServerImpl(DRADERAKernelConfigurationInterface config) throws IOException {
        // The worker passed here is a prototype whose clones run in the KernelServer thread group;
        // the select timeout comes from configuration.
        super(0, new DRADERAKernelWorker(new ThreadGroup("KernelServer")), new OneShotLoggingBureau(), config.getReadSelectTimeout());
        this.config = config;
        this.connectionHandlers = new DRADERAKernelConnectionStoreImpl();
    }

    public Object createJobResource(Object source) {
        // The source must be a SocketChannel, or the cast throws ClassCastException; reader is the
        // inherited field that the resource later registers the channel with.
        return new SocketChannelKernelServerJobResourceImpl((SocketChannel) source, this.connectionHandlers, this.config.getKernelMaxResponseTime(), this.reader, this.config.getPPMWrapper());
    }

    protected String getStartupMessage() {
        String msg = "\nDRADERA Kernel Server " + Version.getVersion() + "\n";
        msg = msg + "Listening on port " + this.port + "\n";
        return msg;
    }

    /**
     * The store rejects duplicates with DuplicateKeyException.
     */
    public void addConnectionHandler(DRADERAKernelConnectionHandlerInterface pch) throws DuplicateKeyException {
        this.connectionHandlers.addConnectionHandler(pch);
    }

    public DRADERAKernelConnectionHandlerInterface getConnectionHandler(String sessionID) {
        return this.connectionHandlers.getConnectionHandler(sessionID);
    }

    public void stop() {
        // Shuts the generic server down before printing the release message to standard output.
        super.stop();
        String msg = "\nDRADERA Kernel Server " + Version.getVersion() + " Shutting down\n";
        msg = msg + "Releasing port " + this.port + "\n";
        System.out.println(msg);
    }

    public String getServerName() {
        return "DRADERAKernelFactoryServer-" + this.port;
    }
}
