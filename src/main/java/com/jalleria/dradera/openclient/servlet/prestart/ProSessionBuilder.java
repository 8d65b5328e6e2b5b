package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.comms.LoggingConnection;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.events.GetPropertyReplyEvent;
import com.jalleria.dradera.openclient.events.response.GetPropertyCommand;
import com.jalleria.dradera.openclient.hints.reverse.BstringVariant;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.loginout.StartupProcessor;
import com.jalleria.dradera.openclient.servlet.ChangeCommandBuilder;
import com.jalleria.dradera.openclient.servlet.EmbeddedObjectChangeEventSelector;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.statemachine.GetPropertyReplyAction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Builds {@link ProWebSession}s once a stitch up has been done. Takes
 * the information from the {@link WebSessionStitchUpInfo} and the {@link IWebConnectionConfig}
 * to populate a {@link ProWebSession}.
 * 
 */
public class ProSessionBuilder {

    /**
     * Initial screen size for a prestarted session, and the value sent back in the getProperty
     * reply if nothing sets a real size.
     */
    static final String FAILED = "<getProperty() failed>";

    /**
     * Builds the Web Session.
     * 
     * @param config Web Configuration.
     * @param stitchUpInfo Information from stitch up to be imparted to web session.
     * @return fully formed Web Session.
     * @throws Exception If unable for any reason.
     */
    public ProWebSession buildFrom(IWebConnectionConfig config,
                                   WebSessionStitchUpInfo stitchUpInfo)
            throws Exception
    {
        // Built outside the try: if logon fails, buildProWebSession has already closed its own
        // connection and thrown, so there is no session to close here.
        ProWebSession pws = buildProWebSession(config);

        // Any failure while applying the stitch up info or starting up closes the session before
        // rethrowing, so a half-built session never keeps its kernel connection open.
        try {
            pws.setResourceMapper(stitchUpInfo.getResourceMapper());
            pws.getHintProcessor().getStateMachine()
                    .setSynchronousMethodResolverSource(stitchUpInfo.getMethodResolver());
            pws.setTemplateStrings(stitchUpInfo.getTemplateStrings());
            pws.setUnavailableUrl(stitchUpInfo.getUnavailableURL());
            pws.setReportStorage(stitchUpInfo.getReportStorage());
            pws.setReportContextPath(stitchUpInfo.getReportContextPath());
            pws.setFileReader(stitchUpInfo.getFileReader());
            pws.setUploadMax(stitchUpInfo.getUploadMax());
            pws.setPollMode(stitchUpInfo.getDoPoll());
            pws.setHostURI(stitchUpInfo.getHostURI());
            pws.setDocumentDomain(stitchUpInfo.getDocumentDomain());

            // Startup runs last, after the resource mapper, method resolver and other settings are
            // in place, because it processes kernel traffic that may rely on them.
            pws.doStartup(stitchUpInfo.getOptionsSource());

        } catch ( Exception e ) {
            pws.close();
            throw e;
        }
        
        return pws;
    }

    /**
     * Retrieves ProWebSession built from the configuration.
     * 
     * @param config Configuration
     * @return Prepared Session.
     * @throws Exception If unable for any reason.
     */
    protected ProWebSession buildProWebSession(IWebConnectionConfig config)
            throws Exception {
        IConnection conn = new SocketKernelConnection(config);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Logon traffic is copied into os so that a failure message can show what was exchanged
        // with the kernel.
        LoggingConnection logger = new LoggingConnection(conn, os);
        try {
            new StartupProcessor().start(logger, config);
            // The session gets the raw connection, not the logging wrapper, so traffic after logon
            // is not buffered in os.
            return new PrestartWebSession(conn, config);
        } catch (Throwable e) {
            // Catches Throwable, so Errors are also turned into a RuntimeException after the
            // connection is closed.
            conn.close();
            String password = config.getPassword();
            // The logged exchange may contain the password, so it is masked below before the
            // message leaves this method.
            String msg = " LOGON-FAILURE - " + os.toString() + " " + e.getMessage();
            // Only mask a real password; an empty one would pad every character
            if (password != null && !password.isEmpty()) {
                msg = msg.replace(password, "****");
            }
            // Line breaks become spaces so the failure reads as a single line.
            throw new RuntimeException(msg
                    .replaceAll("\n", " ").replaceAll("\r", " "));
        }

    }

    /**
     * Prestart version of the Web Session. The major difference between the final
     * version and this one is the behaviour should an embedded object get added.
     * The existence of embedded objects in the stitch up table means that a getProperty()
     * wil be sent to find the screen's window size. This is to be expected as the section
     * screen is immutable in its size. However, that is a bit of a chore in prestart because
     * the screen size is not known. This means the getProperty() needs to be kept out of the
     * stitch up table and once its reply is received, the stitch up table can be updated with
     * its inner SCREEN and thus be sent to the client. 
     * 
     * That is what this class does.
     * 
     */
    protected class PrestartWebSession extends ProWebSession {
        /**
         * Size returned to the kernel when it asks for the screen's window size during prestart.
         */
        protected String screenSize;
        /**
         * Set once the instigator ID has been sent, so the recursive call below and later calls do
         * not send it again.
         */
        protected boolean hasDoneUpdateInstigatorID = false;

        public PrestartWebSession(IConnection connection,
                                  IWebConnectionConfig config) {
            super(connection, config);
            setScreenSize(FAILED);
        }

        public void setScreenSize(String screenSize) {
            this.screenSize = screenSize;
        }

        /**
         * Overrides doStartUp() to ensure the client options dialog is
         * processed correctly in the event of a "What If"
         * @see com.jalleria.dradera.openclient.servlet.ProWebSession#doStartup(com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource)
         */
        @Override
        public void doStartup(IClientOptionsSource clientOptionsSource)
                throws IOException {
            // We need to set the client options source on the hint processor,
            // then
            // run the session as normal.
            hintAndAnsiProcessor.setClientOptionsSource(clientOptionsSource);
            // Client options are only inspected while this startup pass runs.
            processUntilHadWaitingNoStopOnStatus();
            // We must set the client options source on the hint processor back
            // to null to avoid the feature inpecting all received hints
            // for change of properties and window seizes.
            hintAndAnsiProcessor.setClientOptionsSource(null);
        }

        public void processUntilHadWaitingNoStopOnStatus() throws IOException {
            // Each pass reads into its own buffer of bufferSize bytes.
            byte[] bytes = new byte[bufferSize];
            // These flags are cleared so that continueWithIO() judges this pass only and not the
            // state left by an earlier one.
            kernelIsWaiting = false;
            timedOut = false;
            hadStatusMessage = false;
            definingActivePagingWithRememberSettings = false;
            // Listeners are registered for this pass only and are removed in the finally block,
            // even when reading throws.
            hintAndAnsiProcessor.addHadWaitingListener(this);
            hintAndAnsiProcessor.addHadMessageListener(this);
            hintAndAnsiProcessor.addHadModalMessageListener(this);
            hintAndAnsiProcessor.addHadCloseDownListener(this);
            hintAndAnsiProcessor.addHadRequestColumnSortInfoListener(this);

            long numBytesCounter = 0;
            long rBytesCounter = 0;
            // Records every model change made during this pass so that embedded object changes can
            // be picked out afterwards.
            ModelActivityLog log = new ModelActivityLog();
            log.attachTo(getAbstractModel());

            try {
                while (continueWithIO()) {
                    int bytesRead = connection.read(bytes);
                    // A negative count means the kernel closed the stream before it reached a
                    // waiting state.
                    if (bytesRead < 0) {
                        close();
                        throw new IOException("Unexpected end of file.");
                    } else {
                        deserialiser.process(bytes, 0, bytesRead);
                        numBytesCounter += bytesRead;
                        // Check to see if there is any rhints to send
                        byte[] returnBytes = rHintSerialiser.getEncodedBytes();
                        // Reverse hints produced while deserialising are sent at once, then the
                        // serialiser is reset so the same bytes are not sent twice.
                        rBytesCounter = returnBytes.length;
                        if (rBytesCounter > 0) {
                            connection.write(returnBytes);
                            rHintSerialiser.reset();
                        }
                    }
                }
            } finally {
                hintAndAnsiProcessor.removeHadWaitingListener(this);
                hintAndAnsiProcessor.removeHadMessageListener(this);
                hintAndAnsiProcessor.removeHadModalMessageListener(this);
                hintAndAnsiProcessor.removeHadCloseDownListener(this);
                hintAndAnsiProcessor.removeHadRequestColumnSortInfoListener(this);
                // The instigator ID is sent only when the session has a GUID and the protocol is
                // at version 8.2 or later.
                if (getGuid() != null) {
                    ISessionInfo si = getAbstractModel().getSessionInfo();
                    if (!hasDoneUpdateInstigatorID) {
                        if (si.isProtocolSupportedAtVersion(8, 2)) {
                            hasDoneUpdateInstigatorID = true;
                            sendRHint(EReverseHint.eUpdateInstigatorID.accept(
                                    RHintFactoryProducer.getInstance()).build(
                                    new BstringVariant(getGuid())));
                        }
                    }
                }
                // Detached before selection so that changes made by the reply below are not added
                // to this log.
                log.detachFrom(getAbstractModel());

                EmbeddedObjectChangeEventSelector sel = new EmbeddedObjectChangeEventSelector();
                // Only embedded object changes are kept; other model changes produce no commands
                // here.
                log = sel.selectFrom(log);

                ChangeCommandBuilder ccb = new ChangeCommandBuilder(
                                                                    getResourceMapper(),
                                                                    this);
                ccb.addCommands(log, embeddedObjectCommands);
                // If the last command asks for a property of the screen's own client object, it is
                // answered here with screenSize instead of being queued. The call below then
                // resumes reading until the kernel waits again. Each such call is a fresh pass
                // with its own listeners and log.
                if (embeddedObjectCommands.size() > 0) {
                    int lastIndex = embeddedObjectCommands.size() - 1;
                    if (embeddedObjectCommands.get(lastIndex) instanceof GetPropertyCommand) {
                        GetPropertyCommand getProp = (GetPropertyCommand) embeddedObjectCommands.get(lastIndex);
                        IEmbeddedObject client = getStateMachine()
                                .getScreenEntityContainer().getClientObject();

                        if (client.getId().equals(getProp.get("id"))) {
                            embeddedObjectCommands.remove(lastIndex);
                            GetPropertyReplyAction action = new GetPropertyReplyAction(
                                    client,
                                    new GetPropertyReplyEvent(client.getId(),
                                                              screenSize));
                            sendRHint(EReverseHint.eGetPropertyReply.accept(
                                                                            RHintFactoryProducer.getInstance())
                                    .build(action));
                            processUntilHadWaitingNoStopOnStatus(); // continue
                        }
                    }
                }
            }
        }
    }
}
