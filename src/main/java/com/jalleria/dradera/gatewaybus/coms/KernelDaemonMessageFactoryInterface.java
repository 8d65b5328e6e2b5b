package com.jalleria.dradera.gatewaybus.coms;

import com.jalleria.nio.coms.InvalidStateException;
import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.dradera.gatewaybus.message.KernelDaemonStatusMessageInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;

/**
 * Lets callers either run the broadcast loop or pull single messages, but not both at once.
 */
public interface KernelDaemonMessageFactoryInterface 
extends MessageFactoryInterface {

    /**
     * Block until a message is received from the daemon.  Intended to be 
     * called from a server thread in relation to reading a single message 
     * from the Daemon.  The thread will block until the message is received.
     * Can be called as an alternative to running processMessages.
     * 
     * @return The message received.
     * @throws MessageException Base Exception.  Any Exception is 
     * converted to MessageException before being thrown, ie any underlying
     * Exceptions are wrapped within a MessageException before being thrown.
     * @throws InvalidStateException Indicates that an attempt to read a 
     * single message while processMessages is running.
     */
    public MessageInterface getMessage() 
    throws MessageException, InvalidStateException;
    
    /**
     * Create a new Daemon status message
     * 
     * @param status The status.
     * @return The new Daemon status message.
     * @throws MessageException On error.
     */
    public KernelDaemonStatusMessageInterface createKernelDaemonStatus(
            String status)
    throws MessageException;
    
    /**
     * Broadcast a message to all registered message acceptors.
     * 
     * @param message The message to broadcast.
     * @throws MessageException On error.
     */
    public void broadcastMessage(MessageInterface message)
    throws MessageException;
}
