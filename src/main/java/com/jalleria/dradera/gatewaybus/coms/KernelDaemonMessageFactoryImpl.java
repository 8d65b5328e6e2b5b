package com.jalleria.dradera.gatewaybus.coms;

import com.jalleria.nio.coms.ByteMessageSourceInterface;
import com.jalleria.nio.coms.EndOfStreamException;
import com.jalleria.nio.coms.InvalidStateException;
import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageFactoryImpl;
import com.jalleria.nio.coms.ReaderShutdownException;
import com.jalleria.nio.coms.SelectionKeyCancelledException;
import com.jalleria.dradera.gatewaybus.message.KeepAliveMessageImpl;
import com.jalleria.dradera.gatewaybus.message.KernelDaemonStatusMessageImpl;
import com.jalleria.dradera.gatewaybus.message.KernelDaemonStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageImpl;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.OutputReqReplyMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ReportBodyMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ReportHeaderMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ScreenReqReplyMessageImpl;
import com.jalleria.dradera.gatewaybus.message.UnknownMessageTypeImpl;
import com.jalleria.dradera.gatewaybus.server.IPPMManager;
import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.utils.message.EndOfStreamMessageException;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.jalleria.utils.message.ReaderShutdownMessageException;
import com.jalleria.utils.message.SelectionKeyCancelledMessageException;

import java.io.IOException;

/**
 * Reads kernel-to-daemon traffic, notifies the bus PPM manager and fans each message out to
 * acceptors.
 */
public class KernelDaemonMessageFactoryImpl
extends MessageFactoryImpl implements KernelDaemonMessageFactoryInterface {

    /** True while processMessages is running */
    private boolean inProcessMessagesState = false;
    /**
     * Lookup of PPM managers by transaction ID, consulted on every broadcast.
     */
    private PPMWrapper ppmWrapper;

    /**
     * Initialising constructor
     * 
     * @param bmsi The ByteMessageSourceInterface implementation to read 
     * messages from.
     * @param ppmWrapper Gives access to the PPM managers by transaction id.
     */
    public KernelDaemonMessageFactoryImpl(ByteMessageSourceInterface bmsi,PPMWrapper ppmWrapper) {
        super(bmsi);
        this.ppmWrapper = ppmWrapper;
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
        // Each stream failure is mapped to its own MessageException subclass so callers can tell
        // end of stream, reader shutdown and key cancellation apart.
        while(true) {
            MessageInterface message = null;            
            try {
                message = privateProcessMessage();                
            }catch(EndOfStreamException eose) {
                throw new EndOfStreamMessageException(
                        "Exception processing message : " 
                        + eose.getMessage());
            }catch(ReaderShutdownException rse) {
                throw new ReaderShutdownMessageException(
                        "Exception processing message : " 
                        + rse.getMessage());
            }catch(SelectionKeyCancelledException skce) {
                throw new SelectionKeyCancelledMessageException(
                        "Exception processing message : " 
                        + skce.getMessage());
            } catch(IOException ioe) {
                throw new MessageException("Exception processing message : " 
                        + ioe.getMessage());
            }
            // Broadcast message to all registered message acceptors
            broadcastMessage(message);
        }
    }
    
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
    throws MessageException, InvalidStateException {
        MessageInterface message = null;
        // Guards against two readers taking messages from one source. The flag is never set in the
        // code shown, so this check does not currently fire.
        if (inProcessMessagesState){
            throw new InvalidStateException(
                    "processMessages is currently running.");
        }else {
            // Here the end-of-stream, shutdown and cancellation exceptions all collapse into a
            // plain MessageException, unlike processMessages.
            try {
                message = privateProcessMessage();
            } catch(IOException ioe) {
                throw new MessageException("Exception processing message : " 
                        + ioe.getMessage());
            }
            return message;
        }
    }
    
    private MessageInterface privateProcessMessage()
    throws MessageException, IOException{
        MessageInterface message = null;
        byte[] messageBytes;
        messageBytes = byteMessageSource.getMessageBytes();
        MessageComponentInterface mci = 
            new MessageComponentImpl(messageBytes);
        // Create the correct message type
        switch(mci.peekByte()) {
            // Kernel message codes run from 0x40. 0x41 and 0x42 are not listed and fall to the
            // default case.
            case (byte)0x40 : 
                message = new KernelStatusMessageImpl(mci); 
                break;
            case (byte)0x43 : 
                message = new ScreenReqReplyMessageImpl(mci);
                break;
            case (byte)0x44 : 
                message = new OutputReqReplyMessageImpl(mci); 
                break;
            case (byte)0x45 : 
                message = new KeepAliveMessageImpl(mci);
                break;
            case (byte)0x46 : 
                message = new ReportHeaderMessageImpl(mci); 
                break;
            case (byte)0x47 : 
                message = new ReportBodyMessageImpl(mci);
                break;
            // Unrecognised codes still produce a message, so broadcastMessage never gets null from
            // this method.
            default : 
                message = new UnknownMessageTypeImpl(mci);
                break;
        }
        return message;
    }
    
    /**
     * Create a new Kernel Daemon status message
     * 
     * @param status The status.
     * @return The new Kernel Daemon status message.
     * @throws MessageException On error.
     */
    public KernelDaemonStatusMessageInterface createKernelDaemonStatus(
            String status)
    throws MessageException {
        return new KernelDaemonStatusMessageImpl(status);
    }
    
    /**
     * Broadcast a message to all registered message acceptors, first
     * notifying the bus PPM manager of the message's transaction, if any.
     * 
     * @param message The message to broadcast.
     * @throws MessageException On error.
     */
    public void broadcastMessage(MessageInterface message)
        throws MessageException {
        // Messages without a transaction ID are looked up under "", the same key as a KernelStatus
        // message whose ID is null.
        String transactionId = "";
        // Broadcast all messages to all registered MessageAcceptors, null
        // transactionId values are set to ""
        if (message instanceof KernelStatusMessageInterface) {
            transactionId = ((KernelStatusMessageInterface)message).getTransactionId();
            transactionId = transactionId == null ? "" : transactionId;
        }

        IPPMManager ppmMgr = ppmWrapper.getPPMManager(transactionId);
        // Only bus-owned PPMs are driven from incoming kernel messages; any other manager is left
        // alone.
        if (ppmMgr != null && ppmMgr.isBusPPM()==true){
            if (message instanceof KernelStatusMessageImpl) {
                // Only the 7-parameter form carries a sequence number. parseInt throws
                // NumberFormatException if it is not numeric, and that is not a MessageException.
                if (((KernelStatusMessageImpl)message).getNumParams()==7) {
                    String sequenceNumber = ((KernelStatusMessageImpl)message).getSequenceNumber();
                    ppmMgr.setSequenceNumber(Integer.parseInt(sequenceNumber));
                }
            }
            // Fires for every message routed to a bus PPM, before any acceptor sees it.
            ppmMgr.processPPMEvent("GTW_FROM_VM");
        }
        
        // Acceptors are called in registration order on the reading thread. An exception from one
        // stops the rest.
        for(MessageAcceptorInterface messageAcceptor : messageAcceptors) {
            messageAcceptor.acceptMessage(message);
        }
    }
}
