/*
 * Runs one client connection as a pooled worker thread that also receives the parsed messages.
 * doit takes the job's message resource, stores its client id, message factory and destination,
 * and then processMessages registers this session with the factory and runs the factory's read
 * loop. When that loop returns or throws, closeSession closes the factory, marks the job resource
 * done and clears the fields. Subclasses supply the handling for the messages the factory hands
 * back.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.nio.coms.MessageJobResourceInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.EndOfStreamMessageException;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.ReaderShutdownMessageException;
import com.jalleria.utils.message.SelectionKeyCancelledMessageException;
import com.dradera.threadpool.IdleTimeoutWorker;
import com.dradera.threadpool.Job;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// This class implements the MessageAcceptorInterface and acts as a custom
// message processing implementation
public abstract class DraderaServerSession extends IdleTimeoutWorker implements MessageAcceptorInterface {
    protected static final Logger logger = LogManager.getLogger(DraderaServerSession.class.getCanonicalName());
    private static final String CLASSNAME = "DraderaServerSession";
    private static final String LOG_CATEGORY = "Licence Session";

    // Class level attributes
    protected static ThreadGroup sessionsGroup;

    // Instance level attributes
    private int sessionId;
    /**
     * Stays null until doit receives a valid message job resource.
     */
    private String clientIdString;
    /**
     * Set in doit and cleared by closeSession, so it is only non-null while a connection is being
     * served.
     */
    protected MessageFactoryInterface msgFactory;
    protected MessageAcceptorInterface msgDestination;

    /**
     * Leaves sessionId at 0 and passes no group or name to the superclass.
     */
    protected DraderaServerSession() {
    }

    public DraderaServerSession(ThreadGroup threadGroup, String sessionNamePrefix, int sessionId) {
        // The worker name is the prefix and id joined by a dash, so prefix "lic" with id 7 gives
        // "lic-7", which getSessionName later returns.
        super(threadGroup, sessionNamePrefix + "-" + sessionId);
        this.sessionId = sessionId;
    }

    /**
     * Executes a job assigned to this worker
     */
    public void doit(Job job) {
        // Tracks whether a catch branch already closed the session, so the finally block closes it
        // at most once.
        boolean sessionClosed = false;
        try {
            Object res = job.getJobResource();

            if (res instanceof MessageJobResourceInterface) {
                MessageJobResourceInterface jobRes = (MessageJobResourceInterface) res;

                try {
                    // All three fields must be set before processMessages, because that method
                    // uses msgFactory directly.
                    clientIdString = jobRes.getMessageDestinationClientIdentificationString();
                    msgFactory = jobRes.getMessageFactory();
                    msgDestination = jobRes.getMessageDestination();
                    this.processMessages();
                } catch (EndOfStreamMessageException | ReaderShutdownMessageException | SelectionKeyCancelledMessageException e) {
                    // End of stream, reader shutdown and cancelled selection keys are logged at
                    // INFO, while the other failures below are logged as FATAL.
                    Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doIt",
                            e.getClass().getSimpleName()+": " + e.getMessage()); closeSession();
                    sessionClosed = true;
                } catch (MessageException bme) {
                    Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doIt",
                            "MessageException: " + bme.getMessage()); closeSession();
                    sessionClosed = true;
                } catch (MessageFactoryCreationException mfce) {
                    Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doIt",
                            "MessageFactoryCreationException: " + mfce.getMessage()); closeSession();
                    sessionClosed = true;
                } catch (MessageAcceptorCreationException mace) {
                    Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doIt",
                            "MessageAcceptorCreationException: " + mace.getMessage()); closeSession();
                    sessionClosed = true;
                }
            } else {
                Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "doIt",
                        "Received invalid resource: (" + res + "). licence server session closed");
                closeSession();
                sessionClosed = true;
            }

        } finally {
            // This finally block also runs when processMessages returns normally or throws an
            // unchecked exception, so the connection is closed in those cases too.
            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "doIt",
                    "In finally block of doIt().  About to call closeSession(), sessionClosed=" +
                            sessionClosed);
            //already closed, do not need to close again
            if (!sessionClosed) {
                closeSession();
            }
        }
    }

    public void closeSession() {

        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "closeSession",
                "Closing session " + this.getSessionName());

        // The factory is null if doit never reached the point of storing it.
        if (msgFactory != null) {
            msgFactory.close();
        }
        // job is the worker's current job, and done() is called on its resource even when closing
        // the factory failed to end it.
        if (job != null) {
            MessageJobResourceInterface jobResource = (MessageJobResourceInterface) job.getJobResource();

            try {
                jobResource.done();
            } catch (IOException e) {
                Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "closeSession",
                        e.getMessage());
            }
        }

        // Clearing these fields makes a second call skip msgFactory.close().
        msgFactory = null;
        msgDestination = null;
    }

    protected void processMessages() throws MessageException {
        // Registration must come first so that the factory can deliver the messages it reads to
        // this session.
        this.msgFactory.registerMessageAcceptor(this);
        this.msgFactory.processMessages();
    }

    protected void idleTimeout() {
        // This only logs, so an idle session is neither closed nor changed.
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "idleTimeout", "Timed out NOT IMPLEMENTED");
    }

    protected String getSessionName() {
        return this.getName();
    }

    public int getSessionId() {
        return this.sessionId;
    }

    public String getClientIdString() {
        return this.clientIdString;
    }
}
