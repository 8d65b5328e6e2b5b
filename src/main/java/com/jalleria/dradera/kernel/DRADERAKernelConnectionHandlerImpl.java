package com.jalleria.dradera.kernel;

import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.MessageAcceptorInterface;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This holds the state of a kernel start for one session id. waitForConnection blocks until
 * another thread reports ready or an exception, or until the startup time elapses.
 */
public class DRADERAKernelConnectionHandlerImpl implements
		DRADERAKernelConnectionHandlerInterface 
{
    /** Logger for log4j messages */
    protected final static Logger logger = LogManager.getLogger(DRADERAKernelConnectionHandlerImpl.class.getCanonicalName());

	/** Class name for logging */
	private static final String CLASSNAME = DRADERAKernelConnectionHandlerImpl.class.getSimpleName();
	
	/** Log file category for logging */
	private static final String LOG_CATEGORY = "Gateway Kernel";

	private int sid;
	
	private int maxKernelStartupTime;
	
	private MessageAcceptorInterface messageAcceptor;
	
	private MessageFactoryInterface messageFactory;
	
	private boolean ready = false;
	
	private boolean maxStartupTimeElapsed = false;
	
	private Exception startupException;
	
	public DRADERAKernelConnectionHandlerImpl(int sid, int maxKernelStartupTime)
	{
		this.sid = sid;
		this.maxKernelStartupTime = maxKernelStartupTime;
	}
	

	/**
	 * This method holds the monitor while waiting, so setters that notify must also synchronize on
	 * this object. The setters shown do not synchronize or notify.
	 */
	public synchronized void waitForConnection() throws DRADERAKernelCreationException {
		
		// Elapsed time is measured from entry, so spurious or early wakeups do not extend the
		// total limit.
		long startupTime = System.currentTimeMillis();
		
		// wait until ready set or max startup time passed
		// wakeups can occur before either, so we keep waiting until one of them holds
		while (!ready && !maxStartupTimeElapsed) 
		{
			// An interrupt is swallowed and the wait repeats, so the thread's interrupt status is
			// lost.
			try {
				Log4jSupport.log(logger, LoggingLevel.TRACE, LOG_CATEGORY, CLASSNAME, "waitForConnection", "about to wait");

				// wait for max kernel startup time
				wait(maxKernelStartupTime);
				
				Log4jSupport.log(logger, LoggingLevel.TRACE, LOG_CATEGORY, CLASSNAME, "waitForConnection", "woken");

				// check if total elapsed wait time is greater than startup time and set flag if true
				if ((System.currentTimeMillis() - startupTime) > maxKernelStartupTime)
				{
					maxStartupTimeElapsed = true;
					Log4jSupport.log(logger, LoggingLevel.TRACE, LOG_CATEGORY, CLASSNAME, "waitForConnection", "Kernel startup timed out.");
				}

				
			} catch (InterruptedException e) {} //wait again
		}
		
		// at this point the loop exited because of max wait time, ready (which may have been affected by an exception) or both
		
		// check if max startup time has passed
		if (maxStartupTimeElapsed)
		{
			Log4jSupport.log(logger, LoggingLevel.TRACE, LOG_CATEGORY, CLASSNAME, "waitForConnection", "Kernel took too long to start");
			
			throw new DRADERAKernelCreationException("Kernel took too long to start");
		}
		
		// Any startup exception is rethrown as a creation exception carrying only its message, so
		// the original cause is dropped.
		if (startupException != null)
		{
			Log4jSupport.log(logger, LoggingLevel.TRACE, LOG_CATEGORY, CLASSNAME, "waitForConnection", "DRADERAKernelConnectionHandler was woken and shows the kernel suffered and exception during startup: " + startupException.getClass() + ": " + startupException.getMessage());

			throw new DRADERAKernelCreationException(startupException.getMessage());
		}
		
		// must be ready - check message channels
		
		if ((messageAcceptor == null) || (messageFactory == null))
		{
			Log4jSupport.log(logger, LoggingLevel.TRACE, LOG_CATEGORY, CLASSNAME, "waitForConnection", "Kernel communication channels not established");
			
			throw new DRADERAKernelCreationException("Kernel communication channels not established");
		}
		
		
	}

	public int getSid() {
		return sid;
	}

	public MessageAcceptorInterface getMessageAcceptor() {
		return messageAcceptor;
	}

	public MessageFactoryInterface getMessageFactory() 
	{
		return messageFactory;
	}

	public void setMessageAcceptor(MessageAcceptorInterface messageAcceptor) {
		this.messageAcceptor = messageAcceptor;
	}

	public void setMessageFactory(MessageFactoryInterface messageFactory) {
		this.messageFactory = messageFactory;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isMaxStartupTimeElapsed() {
		return maxStartupTimeElapsed;
	}

	public void setKernelStartupException(Exception e)
	{
		this.startupException = e;
		
	}

}
