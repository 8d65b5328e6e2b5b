package com.jalleria.dradera.gatewaybus.server;

import com.jalleria.dradera.gatewaybus.message.BusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.KernelDaemonStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageImpl;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.MessageTypeExchangeInterface;
import com.jalleria.dradera.gatewaybus.message.OutputReqReplyMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ReportBodyMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ReportHeaderMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ScreenReqReplyMessageInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the class that accepts messages from the kernel itself.
 * This class should be used to take messages from the kernel and send 
 * them through to the client.
 */
public class KernelMessageAcceptorImpl implements MessageAcceptorInterface {
	
	/**
	 * Class logger 
	 */
	protected static final Logger logger = LogManager.getLogger(KernelMessageAcceptorImpl.class.getCanonicalName());
	
	/**
	 * The classname
	 */
	private static final String CLASSNAME = "KernelMessageAcceptorImpl";
	
	/** Constant for the log category. */
	private static final String LOG_CATEGORY = "Gateway Kernel";
	
	/**
	 * A handy error message constant.
	 */
	protected static final String BAD_BUS_MESSAGE_INTERFACE = "Unexpected bus message interface type:";
			
	
	/**
	 * The server session that this acceptor uses in order 
	 * send returned messages from the Kernel. 
	 */
	protected BusServerSessionInterface serverSession = null;
		

	
	/**
	 * Our constructor just takes in what would be the current 
	 * server session that it is operational within. 
	 * 
	 * @param serverSession is the current server session.
	 */
	public KernelMessageAcceptorImpl(final BusServerSessionInterface serverSession) {
		super();
		this.serverSession = serverSession;
	}
	
	/**
	 * Accepts a message from the kernel and passes it on to the client,
	 * translating kernel daemon status messages into client daemon status messages.
	 * 
	 * @param mi the message to put in the transit machine
	 * @throws MessageException the exception throw by the inability to store the message on the outbound send pool 
	 */
	@Override
	public void acceptMessage(final MessageInterface mi) throws MessageException {
		
		// Every message other than a daemon status is switched to its client form with asClient
		// before it is sent on, so the client side encodes it.
		if (mi instanceof KernelStatusMessageInterface) {
			// Need to set the class type. We are sending to the client entity.
			((MessageTypeExchangeInterface)mi).asClient();
			// A kernel status ends the current execution, so the session goes back to idle before
			// the reply is sent.
			serverSession.setSessionState(BusServerSessionInterface.IDLE_STATE);
			
			// The empty string is used as the transaction id when the message has none, so the PPM
			// lookup below never receives null.
			String TID = "";
			if(mi instanceof KernelStatusMessageImpl) {
				TID = ((KernelStatusMessageImpl) mi).getTransactionId();
				if(TID == null) {
					TID = "";
				}
			}
			
			PPMWrapper ppmWrapper = serverSession.getConfig().getPPMWrapper();
			PPMManager pPMManager = (PPMManager) ppmWrapper.getPPMManager(TID);
			
			if(pPMManager != null) {
				// Only store the GTW_END event once
				if(!(pPMManager.IS_GATEWAY_END_EVENT_TYPE_STORED)) {
					if (pPMManager.isBusPPM) {
						pPMManager.IS_GATEWAY_END_EVENT_TYPE_STORED = true;
						if(mi instanceof KernelStatusMessageImpl) {
							// Only a status carrying 7 parameters has a sequence number slot. The
							// bytes are rebuilt afterwards so the new sequence number goes on the
							// wire.
							if (((KernelStatusMessageImpl) mi).getNumParams() == 7) {
								pPMManager.processPPMEvent("GTW_END");
								String sequenceNumber = String.valueOf(pPMManager.getSequenceNumber());
								((KernelStatusMessageImpl) mi).setSequenceNumber(sequenceNumber);
								((KernelStatusMessageImpl) mi).constructBytes();
							}
						}
						// The manager is removed for any bus PPM end, whether or not the message
						// had 7 parameters. A later status with the same transaction id finds no
						// manager and skips this block.
						ppmWrapper.removeManager(TID);
					} 
				}
			}	
			// Send the message on to the client.		
			serverSession.sendMsgToDest((BusMessageInterface)mi);		
		} else if (mi instanceof OutputReqReplyMessageInterface) {
			((MessageTypeExchangeInterface)mi).asClient();
			serverSession.sendMsgToDest((BusMessageInterface)mi);		
		} else if (mi instanceof ScreenReqReplyMessageInterface) {
			((MessageTypeExchangeInterface)mi).asClient();
			serverSession.sendMsgToDest((BusMessageInterface)mi);		
		}  else if (mi instanceof ReportHeaderMessageInterface) {
			((MessageTypeExchangeInterface)mi).asClient();
			serverSession.sendMsgToDest((BusMessageInterface)mi);		
		} else if (mi instanceof ReportBodyMessageInterface) {
			((MessageTypeExchangeInterface)mi).asClient();
			serverSession.sendMsgToDest((BusMessageInterface)mi);
		} else if (mi instanceof KernelDaemonStatusMessageInterface) {
			Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "got KernelDaemonStatusMessageInterface");
			KernelDaemonStatusMessageInterface message = (KernelDaemonStatusMessageInterface) mi;
			serverSession.setSessionState(BusServerSessionInterface.IDLE_STATE);
			// Kernel daemon status codes are mapped to client codes: -1 becomes -1024, -2 becomes
			// -1025, -4 becomes -1027, -5 becomes 124, and any other status becomes -1026. A null
			// status throws NullPointerException.
			if(message.getStatus().equals("-1")) {
				Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "sending client DaemonStatusMessage with status: -1024");
				serverSession.sendDaemonStatusMessage("-1024", "", "");
			} else if(message.getStatus().equals("-2")) {
				Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "sending client DaemonStatusMessage with status: -1025");
				serverSession.sendDaemonStatusMessage("-1025", "", "");
			} else if(message.getStatus().equals("-4")) {
				Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "sending client DaemonStatusMessage with status: -1027");
				serverSession.sendDaemonStatusMessage("-1027", "", "");
			} else if(message.getStatus().equals("-5")) {
				Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "sending client DaemonStatusMessage with status: 124");
				serverSession.sendDaemonStatusMessage("124", "", "");
			} else {
				Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "sending client DaemonStatusMessage with status: -1026");
				serverSession.sendDaemonStatusMessage("-1026", "", "");
			}
		} else {
			// Any other message type resets the session to idle and is sent as is. It must be a
			// BusMessageInterface, otherwise the cast fails.
			Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "got " + mi.getClass().getName());
			// Set the state to idle
			serverSession.setSessionState(BusServerSessionInterface.IDLE_STATE);
			
			Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "acceptMessage", "sending message on to client");
			
			// Send the message on to the client.
			serverSession.sendMsgToDest((BusMessageInterface)mi);			
		}
	}
	
	
	/**
	 * Gets the server session.
	 * 
	 * @return BusServerSessionInterface
	 */
	public BusServerSessionInterface getServerSession() {
		return serverSession;
	}

	/**
	 * Sets the server session.
	 * 
	 * @param serverSession the bus server session instance
	 */
	public void setServerSession(final BusServerSessionInterface serverSession) {
		this.serverSession = serverSession;
	}

}
