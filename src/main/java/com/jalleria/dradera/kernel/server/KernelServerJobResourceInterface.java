/*
 * Defines what a kernel worker needs from one accepted connection: a message factory for reading,
 * a destination for writing, the shared connection store for finding the session's handler, and
 * done to release the connection.
 */
package com.jalleria.dradera.kernel.server;

import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.dradera.kernel.DRADERAKernelConnectionStoreInterface;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.io.IOException;

public interface KernelServerJobResourceInterface {
    MessageFactoryInterface getMessageFactory() throws MessageFactoryCreationException;

    MessageAcceptorInterface getMessageDestination() throws MessageAcceptorCreationException;

    DRADERAKernelConnectionStoreInterface getConnectionStore();

    void done() throws IOException;
}
