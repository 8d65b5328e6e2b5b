package com.jalleria.dradera.gatewaybus.coms;

import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.dradera.gatewaybus.message.DaemonStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.NewSessionReplyMessageInterface;
import com.jalleria.utils.message.MessageException;

/**
 * Factory for the replies a daemon sends back to client requests.
 */
public interface ClientDaemonMessageFactoryInterface 
extends MessageFactoryInterface {

    /**
     * Create a new session (client) message reply ie. one with a correct 
     * session id.
     * 
     * @return The new session reply message.
     * @throws MessageException On error.
     */
    public NewSessionReplyMessageInterface createNewSessionReply()
    throws MessageException;
    
    /**
     * Create a new Daemon status message
     * 
     * @return The new Daemon status message.
     * @throws MessageException On error.
     */
    public DaemonStatusMessageInterface createDaemonStatus()
    throws MessageException;
}
