package com.jalleria.dradera.gatewaybus.server;

import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;
import com.jalleria.dradera.gatewaybus.message.BusMessageInterface;
import com.jalleria.utils.message.MessageException;

/**
 * A simple interface defining the Bus Server Session.
 * This is a session that is passed to the message acceptor
 * classes in order to respond to the bus message requests.
 * The session also defines a state with regard to 
 * the possible requests coming from the client.
 */
public interface BusServerSessionInterface {
	
	/**
	 * The base value for the session states.
	 */
	static final int STATE_BASE = 0;
	
	/**
	 * This constant is used to show that the server session is awaiting a new session.
	 */
	public static final int AWAITING_NEW_SESSION_STATE = STATE_BASE + 0;
	
	/**
	 * This constant is used to show that the session is idle.
	 */
	public static final int IDLE_STATE = STATE_BASE + 1;
	
	/**
	 * A constant for defining that we should be executing a single asynchronous job.
	 */
	public static final int EXEC_STATE = STATE_BASE + 2;
	
	/**
	 * Allows the setting of the current state of the session.
	 * 
	 * @param newState the new state of the interface
	 */
	void setSessionState(final int newState);

	/**
	 * Allows the requester to obtain the current session state.
	 *  
	 * @return int the state of the session 
	 */
	int getSessionState();
	
	/**
	 * Sends a message to the session's message destination.
	 * 
	 * @param bmi the message to be sent
	 * @throws MessageException the exception thrown in the failure to write the message
	 */
	void sendMsgToDest(final BusMessageInterface bmi) throws MessageException;
	
	/**
	 * Sends a DaemonStatusMessage on to the client.
	 * <br/><br/>
	 * This method is used in the sending of the kernel daemon status messages onto the client
	 * destination.
	 * 
	 * @param status the status of the request message
	 * @param returnStatus the return status of the request message
	 * @param returnContent the return content for the request message 
	 * @throws MessageException the exception throw in the inability to write the message to the client
	 */
	void sendDaemonStatusMessage(final String status, final String returnStatus, final String returnContent) throws MessageException;
	
	/**
	 * Close the session because of the throwing of an exception somewhere.
	 * 
	 * @param exc the exception that caused the close
	 */
	void closeSession(final MessageException exc);
	
	/**
	 * Close the session.
	 */
	void closeSession();
	
	/**
	 * Gets the configuration instance.
	 * 
	 * @return the bus service configuration instance
	 */
	BusServiceConfigurationInterface getConfig();
	
	/**
	 * Sets the configuration instance for the session.
	 * 
	 * @param config the bus server configuration instance
	 */
	void setConfig(final BusServiceConfigurationInterface config);
}
