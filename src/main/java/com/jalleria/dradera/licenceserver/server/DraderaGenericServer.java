package com.jalleria.dradera.licenceserver.server;

import com.jalleria.nio.genericserver.GenericServer;
import com.jalleria.dradera.licenceserver.message.LicenceMessageJobResourceImpl;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.dradera.threadpool.LoggingBureauCreationInterface;
import com.dradera.threadpool.Worker;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Framework specific implementation of the initial message acceptor (a GenericServer)
 */
public abstract class DraderaGenericServer extends GenericServer  {
    protected static final Logger logger = LogManager.getLogger(DraderaGenericServer.class.getCanonicalName());
    private static final String CLASSNAME = "DraderaGenericServer";
    private static final String LOG_CATEGORY = "Server Comms";

    public DraderaGenericServer(int port, Worker handlerMaster, int workerStartCount, int maxWorkers, LoggingBureauCreationInterface bureauCreator, int readSelectTimeout) throws IOException {
        super(port, handlerMaster, workerStartCount, maxWorkers, bureauCreator, readSelectTimeout);
    }

    public Object createJobResource(Object source) {
        return new LicenceMessageJobResourceImpl((SocketChannel) source, reader);
    }

    @Override
    public void start() {
        super.start();
    }

    /**
     * Shuts the acceptor down: workers and loop thread are dropped first, then the accept selector
     * and listening channel are closed and the reader aborted. With affirmClosed true the call
     * blocks until the port can be bound again.
     */
    public void stop(boolean affirmClosed) {
        // Cleared before anything is closed so the accept loop has no thread to keep running once
        // the selector wakes.
        loopThread = null;
        workers.close();

        try {
            shutdown = true;
            if (serverSockChan != null) {
                if (acceptSelector != null) {
                    // Wakes any thread blocked in select before closing, so it returns instead of
                    // waiting on a closed selector.
                    acceptSelector.wakeup();
                    acceptSelector.close();
                }
                serverSockChan.socket().close();
                serverSockChan.close();
                serverSockChan = null;

                if (affirmClosed) {
                    boolean carryOnTrying = true;
                    // This loop has no retry limit or pause; if the port is never released, stop
                    // never returns.
                    while (carryOnTrying) {
                        // Keep opening a new channel and trying to bind it to the port until the
                        // rebind succeeds, which confirms the port has been released.

                        serverSockChan = ServerSocketChannel.open(); // Start out with a regular blocking selector channel
                        serverSockChan.configureBlocking(false); // Switch to non-blocking mode
                        // The probe binds to the address the local host name resolves to, not to
                        // the wildcard address, so it only confirms release on that interface.
                        InetAddress lh = InetAddress.getByName(InetAddress.getLocalHost().getHostName());
                        try {
                            InetSocketAddress isa = new InetSocketAddress(lh, port);
                            // Now try to bind the address to the Socket
                            serverSockChan.socket().bind(isa);
                            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "stop",
                                    "" + port + " rebind test successful");
                            carryOnTrying = false;
                        } catch (IOException e) {
                            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "stop",
                                    "" + port + " attepting to binding post close on port - " + port);
                            // Each failed attempt closes its probe channel so retries do not leak
                            // channels.
                            serverSockChan.close();
                        }
                    }
                    // we got here so all must be OK, so close the channel we used to evaluate rebind
                    serverSockChan.socket().close();
                    // The probe channel is closed so the port is free again for a later start.
                    serverSockChan.close();

                    serverSockChan = null;
                }
            }

            // properly abort the reader :-)
            if (reader != null) reader.abortReader();

        } catch (IOException e) {
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "stop",
                    "Error stopping server - " + e.getMessage());
            logger.error("Error stopping", e);
        }
    }
}
