package com.jalleria.dradera.kernel;

import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.utils.message.MessageAcceptorInterface;

/**
 * Defines behaviour required by classes handling the setup or establishment of communication channles between 
 * a DRADERAKernelInterace object and an associated DRADERAConnectorInterface (for instance within server kernel implementations) 
 * 
 *
 */
public interface DRADERAKernelConnectionHandlerInterface {
	
	
	/**
	 * This blocks until the kernel connects, fails, or exceeds its startup time, and throws in the
	 * last two cases.
	 */
	public void waitForConnection() throws DRADERAKernelCreationException;
	
	public int getSid();
	
	public MessageAcceptorInterface getMessageAcceptor();
	
	public MessageFactoryInterface getMessageFactory();
	
	public void setMessageAcceptor(MessageAcceptorInterface messageAccepter);
	
	public void setMessageFactory(MessageFactoryInterface messageFactory);
	
	public boolean isReady();
	
	/**
	 * This is called by the side that establishes the connection to release a waiting thread.
	 */
	public void setReady(boolean ready);
	
	public boolean isMaxStartupTimeElapsed();
	
	/**
	 * The stored exception is reported by waitForConnection once the waiting thread wakes.
	 */
	public void setKernelStartupException(Exception e);

}
