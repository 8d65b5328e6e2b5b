package com.jalleria.dradera.gatewaybus.coms;

import com.jalleria.nio.coms.ByteMessageSourceInterface;
import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageFactoryImpl;
import com.jalleria.dradera.gatewaybus.message.AbortTaskMessageImpl;
import com.jalleria.dradera.gatewaybus.message.BusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.DaemonStatusMessageImpl;
import com.jalleria.dradera.gatewaybus.message.DaemonStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.EndSessionMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ExecMessageImpl;
import com.jalleria.dradera.gatewaybus.message.NewSessionMessageImpl;
import com.jalleria.dradera.gatewaybus.message.NewSessionReplyMessageImpl;
import com.jalleria.dradera.gatewaybus.message.NewSessionReplyMessageInterface;
import com.jalleria.utils.message.MessageException;

import java.io.IOException;

/**
 * Reads client-side requests and turns them into bus messages by their first byte.
 */
public class ClientDaemonMessageFactoryImpl
extends MessageFactoryImpl implements ClientDaemonMessageFactoryInterface {

    /**
     * Initialising constructor
     * 
     * @param bmsi The ByteMessageSourceInterface implementation to read 
     * messages from.
     */
    public ClientDaemonMessageFactoryImpl(ByteMessageSourceInterface bmsi) {
        super(bmsi);
    }
    
    /**
     * Busy loop continually reading messages and broadcasting them to the
     * registered message acceptors.
     * 
     * @throws MessageException Base Exception.  Any Exception is 
     * converted to MessageException before being thrown, ie any underlying
     * Exceptions are wrapped within a MessageException before being thrown.
     */
    public void processMessages()
    throws MessageException {
        // Leaves only by exception; an IOException from the source ends the loop as a
        // MessageException.
        while (true) {
            BusMessageInterface message = null;            
            try {
                // Read COMs message
                byte[] messageBytes;
                messageBytes = byteMessageSource.getMessageBytes();
                
                MessageComponentInterface mci = 
                    new MessageComponentImpl(messageBytes);
                
                // Create the correct message type
                switch(mci.peekByte()) {
                    // The first byte selects the type: 0x00 new session, 0x01 exec, 0x02 end
                    // session, 0x03 abort task. Only peeked, so the message constructor still sees
                    // it.
                    case (byte)0x00 : message = new NewSessionMessageImpl(mci); 
                    break;
                    case (byte)0x01 : message = new ExecMessageImpl(mci);
                    break;
                    case (byte)0x02 : message = new EndSessionMessageImpl(mci); 
                    break;
                    case (byte)0x03 : message = new AbortTaskMessageImpl(mci);
                    break;
                    default : throw new MessageException(
                            "Unknown message type : " + mci.peekByte());
                }
                // Any other first byte is rejected above with a MessageException, so
                // message is set here.
                requestId = message.getRequestId();
            } catch(IOException ioe) {
                throw new MessageException("Exception processing message : " 
                        + ioe.getMessage());
            }
            // Broadcast message to all registered message acceptors
            for(int i = 0; i < (messageAcceptors.size()); i++) {
                (messageAcceptors.elementAt(i)).
                acceptMessage(message);
            }
        }
    }

    /**
     * Create a new session (client) message reply ie. one with a correct 
     * session id.
     * 
     * @return The new session reply message.
     * @throws MessageException On error.
     */
    public NewSessionReplyMessageInterface createNewSessionReply()
    throws MessageException {
        // Uses the request ID of the most recently read message, so call this before the next
        // message is read.
        return new NewSessionReplyMessageImpl(versionId, requestId, sessionId);
    }
    
    /**
     * Create a new Daemon status message
     * 
     * @return The new daemon status message.
     * @throws MessageException On error.
     */
    public DaemonStatusMessageInterface createDaemonStatus()
    throws MessageException {
        // Reply to the latest request, with an empty status text and no further details.
        return new DaemonStatusMessageImpl(versionId, requestId, "",
                null, null);
    }
}
