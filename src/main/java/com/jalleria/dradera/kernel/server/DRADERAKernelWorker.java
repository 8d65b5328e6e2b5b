/*
 * Runs the startup handshake for one incoming kernel connection and then hands that connection to
 * its waiting handler. The worker builds the message factory and acceptor from the job resource,
 * reads the kernel's status message, and looks up the handler in the shared connection store by
 * the message's session ID. Holding the handler's monitor, it either records a startup exception
 * or installs the factory and acceptor. In both cases it then marks the handler ready and notifies
 * the waiting thread. On success it stays in processMessages, and in every case the finally block
 * closes the socket channel. clone() produces the named worker instances that do this work.
 */
package com.jalleria.dradera.kernel.server;

import com.jalleria.nio.coms.InvalidStateException;
import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.dradera.gatewaybus.coms.KernelDaemonMessageFactoryInterface;
import com.jalleria.dradera.gatewaybus.message.BusMessageRoot;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.UnknownMessageTypeInterface;
import com.jalleria.dradera.kernel.KernelNotLicencedException;
import com.jalleria.dradera.kernel.DRADERAKernelConnectionHandlerInterface;
import com.jalleria.dradera.kernel.TimeoutException;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.dradera.threadpool.Job;
import com.dradera.threadpool.OneShotWorker;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DRADERAKernelWorker extends OneShotWorker {
    protected static final Logger logger = LogManager.getLogger(DRADERAKernelWorker.class.getCanonicalName());
    private static final String CLASSNAME = "DRADERAKernelWorker";
    private static final String LOG_CATEGORY = "Gateway Kernel";
    /**
     * Shared by all instances; clone increments it so each cloned worker gets a distinct thread
     * name suffix, e.g. KernelWorkerThread-0, then KernelWorkerThread-1.
     */
    private static int noThreads = 0;
    private String THREAD_NAME = "KernelWorkerThread-";
    private ThreadGroup threadGroup;

    /**
     * The public constructor builds the prototype and keeps only the thread group that its clones
     * are created in.
     */
    public DRADERAKernelWorker(ThreadGroup threadGroup) {
        this.threadGroup = threadGroup;
    }

    private DRADERAKernelWorker(ThreadGroup threadGroup, String name) {
        // Used only by clone, which passes the group and the generated name to the OneShotWorker
        // superclass.
        super(threadGroup, name);
    }

    /* (non-Javadoc)
     * @see com.dradera.threadpool.OneShotWorker#doit(com.dradera.threadpool.Job)
     */
    public void doit(Job job) {
        // The resource comes from the server's createJobResource, so it wraps the accepted
        // SocketChannel and the shared connection store.
        KernelServerJobResourceInterface jobResource = (KernelServerJobResourceInterface) job.getJobResource();
        KernelDaemonMessageFactoryInterface mfi = null;
        MessageAcceptorInterface mai = null;
        try {
            // Registers the channel with the reader; a failure here surfaces as
            // MessageFactoryCreationException, which the catch below only logs without sending a
            // daemon status.
            mfi = (KernelDaemonMessageFactoryInterface) jobResource.getMessageFactory();
            mai = jobResource.getMessageDestination();
            // Reads the first message through the byte source, whose timeout was set from the
            // kernel max response time.
            MessageInterface bmi = mfi.getMessage();

            //Deal with LongParams problem here. we may get the first message from new kernel and it will be an UnknownMessage
            //If we do then swallow it and wait for the second message which will be KernelStatusMessage
            boolean failedToStartProperly = false;
            Exception failedToStartProperlyException = null;
            if (bmi instanceof UnknownMessageTypeInterface) {
                Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "First message from kernel is unknown type, waiting for second message.");
                // Only one extra read is made; if the second message is not a status message
                // either, the check below fails.
                bmi = mfi.getMessage();
            }
            //Now check we actually have a bus message
            if (!(bmi instanceof KernelStatusMessageInterface)) {
                Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "KernelStatusMessage not received from kernel.");
                failedToStartProperly = true;
                // Caught by the MessageException handler below, which logs it and broadcasts a
                // daemon status of -1; no handler is told.
                throw new MessageException("KernelStatusMessageInterface expected.");
            }
            //Else we do so check for status errors
            KernelStatusMessageInterface ksm = (KernelStatusMessageInterface) bmi;
            // Status 2 is the only value treated as a successful start. Any other status still
            // goes on to notify the handler, but with an exception attached. For example, status 5
            // with sub-code 124 yields KernelNotLicencedException, while status 5 with sub-code 7
            // yields a MessageException carrying the reason, status and sub-code.
            if (!"2".equals(ksm.getStatus())) {
                failedToStartProperly = true;
                if ("124".equals(ksm.getSubCode())) {
                    Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "First message from Kernel indicates a 124 error - Kernel can't obtain a licence.");
                    failedToStartProperlyException = new KernelNotLicencedException("Kernel failed to start as it could not obtain a licence");
                } else {
                    Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "First message from Kernel indicates an error: Reason: " + ksm.getReasonCode() + ", Status: " + ksm.getStatus() + ", Sub-Error: " + ksm.getSubCode());
                    failedToStartProperlyException = new MessageException("Kernel failed to start. Reason: " + ksm.getReasonCode() + ", Status: " + ksm.getStatus() + ", Sub-Error: " + ksm.getSubCode());
                }
            }
            BusMessageRoot bmr = (BusMessageRoot) bmi;
            // The session ID is read from the message's RIB and used as the lookup key in the
            // shared connection store.
            String sessionID = bmr.getRIB().getSessionId();
            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doit", "Got KernelStatus message with session ID: " + sessionID);
            // Null means no handler is registered for this session; nothing is notified and the
            // channel is closed in finally.
            DRADERAKernelConnectionHandlerInterface handler = jobResource.getConnectionStore().getConnectionHandler(sessionID);
            if (handler != null) {
                // notify requires holding the handler's monitor, and holding it also makes these
                // field updates visible to the waiting thread once it reacquires the monitor.
                synchronized (handler) {
                    //Let dradera backend know whether there was an error starting the kernel
                    if (failedToStartProperly) {
                        // The waiting thread receives the startup exception together with the
                        // ready flag, so it can tell a failed start from a successful one; the
                        // factory and acceptor are not installed.
                        handler.setKernelStartupException(failedToStartProperlyException);
                        handler.setReady(true);
                        handler.notify();
                    } else {
                        //Check the start up max time hasn't elapsed
                        if (handler.isMaxStartupTimeElapsed()) {
                            // Thrown while the monitor is held, so the handler is neither marked
                            // ready nor notified; the catch below only logs it, and finally closes
                            // the channel.
                            throw new TimeoutException("Timed out");
                        }
                        // The factory and acceptor are installed before ready is set, so the woken
                        // thread finds both in place.
                        handler.setMessageAcceptor(mai);
                        handler.setMessageFactory(mfi);
                        handler.setReady(true);
                        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doit", "DRADERAKernelWorker: Notifying the handler");
                        handler.notify();
                    }
                }
                // Runs outside the synchronized block so the woken thread can reacquire the
                // handler's monitor while this worker keeps reading from the kernel; when
                // processMessages returns, finally closes the channel.
                if (!failedToStartProperly) {
                    Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doit", "About to drop into mfi.procesMessages()");
                    mfi.processMessages();
                }
            } else {
                Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doit", "Cannot find ConnectionHandler for session ID " + sessionID + ", terminating.");
            }
        } catch (MessageFactoryCreationException mfce) {
            Log4jSupport.log(logger, LoggingLevel.ERROR, LOG_CATEGORY, CLASSNAME, "doit", "MessageFactoryCreationException in DRADERAKernelWorker: " + mfce.getMessage());
        } catch (MessageAcceptorCreationException macee) {
            Log4jSupport.log(logger, LoggingLevel.ERROR, LOG_CATEGORY, CLASSNAME, "doit", "MessageAcceptorCreationException in DRADERAKernelWorker: " + macee.getMessage());
        } catch (TimeoutException kce) {
            Log4jSupport.log(logger, LoggingLevel.ERROR, LOG_CATEGORY, CLASSNAME, "doit", "TimeoutException in DRADERAKernelWorker: s" + kce.getMessage());
        } catch (MessageException bme) {
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "MessageException in DRADERAKernelWorker: " + bme.getMessage());
            // Status -1 marks a message error, including a missing status message; -2 and -3 below
            // mark invalid-state and null-pointer failures.
            sendKernelDaemonStatusMessage(mfi, "-1");
        } catch (InvalidStateException ise) {
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "InvalidStateException in DRADERAKernelWorker: " + ise.getMessage());
            sendKernelDaemonStatusMessage(mfi, "-2");
        } catch (NullPointerException npe) {
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "NullPointerException in DRADERAKernelWorker: " + npe.getMessage());
            sendKernelDaemonStatusMessage(mfi, "-3");
        } finally {
            // Runs after success, after failure and after processMessages returns, so each job
            // ends by closing its socket channel.
            KernelServerJobResourceInterface ksjri = (KernelServerJobResourceInterface) job.getJobResource();
            try {
                Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doit", "Closing Kernel SocketChannel");
                ksjri.done();
            } catch (IOException ioe) {
                Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "Error closing Kernel SocketChannel - " + ioe.getMessage());
            }
        }
    }

    private void sendKernelDaemonStatusMessage(KernelDaemonMessageFactoryInterface mfi, String status) {
        try {
            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doit", "Sending kernelDaemonStatusMessage with status: " + status);
            // Builds the status message with the same factory and broadcasts it; a
            // MessageException from sending is only logged.
            mfi.broadcastMessage(mfi.createKernelDaemonStatus(status));
        } catch (MessageException bme) {
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doit", "Could not send KernelDaemonStatusMessage: " + bme.getMessage());
        }
    }

    //TODO revisit cloning
    public Object clone() {
        // Each clone gets the prototype's thread group and the next number from the shared
        // counter.
        return new DRADERAKernelWorker(threadGroup, THREAD_NAME + (noThreads++));
    }
}
