package com.jalleria.dradera.licenceserver.clientapi.states;

import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.genericreader.UnableToRegisterReaderException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceApiException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceStore;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;
import com.jalleria.utils.message.MessageException;

import java.io.IOException;

/**
 * Interface for (protocol specific) server clients.
 * <p>
 * Implementors of this interface MUST add code to achieve a shutdown hook.
 * 
 */
public interface ServerClientInterface {

    /**
     * Opens the client connection to the server.
     * 
     * @throws IOException if there is a problem communicating with the server
     * @throws MessageAcceptorCreationException if unable to set up message
     *             acceptor
     * @throws UnableToRegisterReaderException if unable to register generic
     *             reader
     */
    void open() throws IOException, MessageAcceptorCreationException, UnableToRegisterReaderException, LicenceApiException;

    /**
     * Closes communications with the server.
     * 
     */
    void close();

    /**
     * Sends an asynchronous request to server that doesn't require a reply.
     * Usually this will be done when the API process has terminated and there
     * is no opportunity of an async receipt of confirmation from the server.
     * 
     * @param requestMessage the request to send
     * 
     * @throws MessageException if something goes wrong during sending
     * 
     * @throws LicenceApiException
     */
    void sendAsyncRequest(LicenceRequestMessage requestMessage) throws MessageException, LicenceApiException;

    /**
     * Ask the server for a licence
     * 
     * @param requestMessage the request to send
     * 
     * @return the response message from the server
     * 
     * @throws LicenceApiException if problem reading or writing from server
     *             connection.
     * @throws MessageException if failure to prepare the request for inclusion
     *             in the message
     */
    LicenceResponseMessage sendRequest(LicenceRequestMessage requestMessage) throws LicenceApiException, MessageException;

    /**
     * Retrieves the licence store for the client.
     * 
     * @return the licence store
     */
    LicenceStore getLicenceStore();

    /**
     * @return the last request sent or if not already sent but in construction
     *         the last partial request.
     */
    LicenceRequestMessage getLastRequest();
}
