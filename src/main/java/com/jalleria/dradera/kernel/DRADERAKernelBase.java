package com.jalleria.dradera.kernel;

import com.jalleria.dradera.gatewaybus.coms.KernelDaemonMessageFactoryInterface;
import com.jalleria.dradera.gatewaybus.message.ExecMessageInterface;
import com.jalleria.dradera.gatewaybus.message.KeepAliveMessageInterface;
import com.jalleria.dradera.gatewaybus.message.KernelDaemonStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.SingleByteMessageImpl;
import com.jalleria.dradera.gatewaybus.message.UnknownMessageTypeInterface;
import com.jalleria.dradera.utils.pool.QueueableDynamicTimedPoolableObject;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.jalleria.utils.pool.DynamicPoolableObjectInterface;
import com.jalleria.utils.pool.PoolException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Partial implementation of the DRADERAKernelInterface. Provides a kernel
 * response timeout timer and routes kernel messages on to registered
 * message acceptors.
 *
 */
public abstract class DRADERAKernelBase extends QueueableDynamicTimedPoolableObject implements DRADERAKernelInterface, MessageAcceptorInterface, DynamicPoolableObjectInterface 
{

    /** Logger for log4j messages */
    protected final static Logger logger = LogManager.getLogger(DRADERAKernelBase.class.getCanonicalName());

    /** Class name for logging */
    private static final String CLASSNAME = DRADERAKernelBase.class.getSimpleName();

    /** Log file category for logging */
    protected static final String LOG_CATEGORY = "Gateway Kernel";

    /** A constant defining message text for exception messages relating to a failure to obtain a licence **/
    public static final String KERNEL_COULD_NOT_OBTAIN_LICENCE = "Kernel failed to start as it could not obtain a licence";

    /** TimerTask used by the kernel to detect when a session has timed out **/
    protected TimerTask kernelTimeoutTimerTask;

    /** Vector of Registered message acceptors **/
    protected Vector<MessageAcceptorInterface> messageAcceptors = new Vector<MessageAcceptorInterface>();

    /** Timer instance used to schedule kernel timeout tasks **/
    protected Timer kernelTimer;

    /** Default amount of time (in milli seconds) that the kernel will wait for a completion message. **/
    public static int MAX_KERNEL_RESPONSE_TIME_MILLIS_DEFAULT = 1000;

    /** Amount of time (in milli seconds) that the kernel will wait for a completion message. **/
    protected int maxKernelResponseTimeMillis = MAX_KERNEL_RESPONSE_TIME_MILLIS_DEFAULT;

    /** Instance of a KernelDaemonMessageFactoryInterface{@link KernelDaemonMessageFactoryInterface} for creating KernelDaemonStatusMessages **/
    protected KernelDaemonMessageFactoryInterface kernelMessageFactory;

    /** The message handler for messages received from the Kernel. */
    protected MessageAcceptorInterface kernelMessageAcceptor;

    /**
     * Attempts to send an ExecMessage to the Daemon. First we'll start the
     * Kernel timer in case the Daemon doesn't respond to the message.
     * If the kernel timer expires then we
     * {@link DRADERAKernelBase#timeout() timeout} the kernel.
     *
     * @param e
     *            The message we'd like to send to the Daemon.
     *
     * @throws DRADERAKernelExecTaskException
     *             if the message could not be sent
     */
    public void execTask(ExecMessageInterface e) throws DRADERAKernelExecTaskException 
    {

    	// The timer is started before the message is sent, so a reply that arrives quickly can
    	// cancel it without the reply racing ahead of scheduling.
    	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "execTask", "DRADERAKernelImpl: " + this + " into execTask");
    	    	
        try 
        {
        	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "execTask", this + " attempting to start kernel timer");
            
        	// This throws NullPointerException if no Timer has been set, and that exception is not
        	// caught as a MessageException.
        	this.startKernelTimer();

            kernelMessageAcceptor.acceptMessage(e);

            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, "DRADERAKernelBase", "execTask", e.toString());
            
        } catch (MessageException e1) 
        {
        
        	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "execTask", this + " caught MessageException in execTask");
        	        	
            // The timer is stopped only on a send failure, so a failed send does not later fire a
            // spurious timeout.
            this.cancelKernelTimer();
            
            throw new DRADERAKernelExecTaskException(e1.getMessage());
        }
    }

    /**
     * Accept the incoming messages. Keep alive messages are answered directly;
     * status and unknown messages stop the kernel timer and may retire or
     * terminate the kernel. All messages other than keep alive messages are
     * then routed on to the registered message acceptors.
     *
     * @param m
     *            The message to process.
     *
     * @exception MessageException
     *                can be raised if there are any problems processing the
     *                message.
     */
    public void acceptMessage(MessageInterface m) throws MessageException 
    {
    
    	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", "DRADERAKernelImpl: " + this + " acceptedMessage");
    	
        // if we receive a keep alive message, respond with an alive message
        if (m instanceof KeepAliveMessageInterface) 
        {
        	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " accepted KeepAliveMessage");

        	kernelMessageAcceptor.acceptMessage(new SingleByteMessageImpl((byte)'1'));

        } 
        else 
        {

            // if this is a KernelStatusMessage then we should stop the kernel
            // timeout timer
            if (m instanceof KernelStatusMessageInterface) 
            {
            	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " accepted KernelStatusMessageInterface");
            	
                this.cancelKernelTimer();

            }

            // if this is a UnknownMessageTypeMessage then we should cancel
            // the timer and retire this kernel
            if (m instanceof UnknownMessageTypeInterface) 
            {

            	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " accepted UnknownMessageType");
            	
                this.cancelKernelTimer();

                // An unknown message type leaves the kernel unusable, so it is retired rather than
                // returned for reuse.
                this.retire();
            }
            
            if (m instanceof KernelDaemonStatusMessageInterface)
            {
        	
            	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " accepted KernelDaemonStatusMessage with status " + ((KernelDaemonStatusMessageInterface)m).getStatus());
            	
        	// A daemon status means this kernel has died. This is also the path a timeout takes,
        	// through the "-4" status that timeout() sends.
        	this.cancelKernelTimer();
    		 	
    		/*
	         * If we receive a KernelDaemonStatusMessage, we have a problem.  This KernelImpl will have died.
	         * If it is in use, we retire the Kernel so that the client, when retrying, will be forced to validate
	         * the Kernel.  Otherwise we grab it, remove it from the pool and terminate it.
	         */

		         if (this.inUse())
		         {
	
		        	 Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " KernelImpl is in use by client, setting into bad state.");
		        	 
		        	 this.retire();
		         }
		         else
		         {
		        	 Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " KernelImpl is not in use.  Must have gone bad while sitting in pool.  Remove from pool and terminate.");
	
		        	 try
		        	 {
		        		 // The idle kernel is grabbed first so that no client can check it out
		        		 // while it is removed and terminated.
		        		 grab();
	
		        		 if (this.getParentPool() != null)
		        		 {
		        			 this.getParentPool().remove(this);
	
		        			 Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " KernelImpl removed from pool in acceptMessage().");
		        		 }
		        		 
		        		 freeResources();
		        		 
		        		 Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " KernelImpl resources freed.");
		        	 }
		        	 catch (PoolException pe)
		        	 {
		        		 // A PoolException here means a client took the kernel after the inUse
		        		 // check, so this path leaves it alone.
		        		 Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " KernelImpl could not be grabbed from pool.  Must have been checked out by client between the inUse() check and here.  Just let the client time out.");
		        	 }
		         }        	 
            }
            

            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "acceptMessage", this + " routing message on to listeners ");
            // The loop indexes the Vector on each pass, so acceptors added or removed during
            // delivery change what it sees. A MessageException from one acceptor stops delivery to
            // the rest.
            for (int i = 0; i < messageAcceptors.size(); i++) 
            {
            	messageAcceptors.elementAt(i).acceptMessage(m);
            }            
        }
    
    }

    /**
     *
     * Sends a timeout status message to the client.
     *
     * This method is called by the Kernel timeout timer when it fires.  The
     * message factory is used to create a KernelDaemonStatusMessage, which is
     * then passed to {@link #acceptMessage(MessageInterface)} and so forwarded
     * to the attached client.
     *
     */
    public void timeout() 
    {
    	Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, "DRADERAKernelBase", "timeout", this + " in timeout()" + " as Kernel has timed out.");

    	// A null factory is taken to mean the resources were already freed, so no timeout message
    	// can be built.
    	if (kernelMessageFactory != null)
    	{
    		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "timeout", this + " Casting message creator so we can create a KernelDaemonStatusMessage with status " + "-4");
    		
    		// Generate a KernelDaemonStatusMessage to pass to the connector.
    		KernelDaemonMessageFactoryInterface mfi = kernelMessageFactory;
    		
    		try
    		{
        		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "timeout", this + " Creating KernelDaemonStatusMessage with status " + "-4");
    			
    			// The status "-4" is the value the timeout path sends, and acceptMessage handles
    			// it as a daemon status message.
    			KernelDaemonStatusMessageInterface mess = mfi.createKernelDaemonStatus("-4");
    		
        		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "timeout", this + " Sending ourselves a KernelDaemonStatusMessage with status " + "-4" + ". ");

    			/*
    			 * Pass the message to the connector, by accepting the message it is immediately passed to registered message acceptors.
    			 */
    			this.acceptMessage(mess);    		
    		}
    		catch (MessageException e)
    		{
    			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, "DRADERAKernelBase", "timeout", this + " BusMessageException while attempting to send timeout message to client: " + e.getMessage() + ".  This is a problem as the clients will never know about the timeout.");
    		}
    	}
    	else
    	{
    		Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, "DRADERAKernelBase", "timeout", this + " Not sending KernelDaemonStatusMessage with status " + "-4" + " as the MessageFactory is null.  Someone else must have already freed our resources.");
    	}
    }

    /**
     * Wrapper for {@link #terminate()}.
     */
    public void freeResources() 
    {
        // This only delegates to terminate; any cleanup lives there.
        this.terminate();
    }

    /**
     * Sets the <code>Timer</code> to be used by this kernel when
     * waiting on responses.
     * 
     * @param t
     *            The <code>Timer</code> to use in this kernels
     *            sessions.
     */
    public void setKernelTimer(Timer t) 
    {
    	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "setKernelTimer", this + " setting kernel timer ");
        kernelTimer = t;
    }

    /**
     * Obtains the <code>Timer</code> to be used by this kernel when
     * waiting on responses.
     * 
     * @return  Timer
     */
    public Timer getKernelTimer() 
    {
        return kernelTimer;
    }

    /**
     * Cancel the kernel timer task
     */
    protected void cancelKernelTimer() 
    {
    	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "cancelKernelTimer", this + " attempting to cancel timer");
        if (kernelTimeoutTimerTask != null) 
        {
        	// cancel returns false if the task has already run or been cancelled. The field is
        	// cleared either way, so a second cancel only logs.
        	boolean ret = kernelTimeoutTimerTask.cancel();

        	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "cancelKernelTimer", this + " timer " + kernelTimeoutTimerTask + " cancelled and returned " + ret);
        	kernelTimeoutTimerTask = null;
        } 
        else 
        {
        	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "cancelKernelTimer", this + " couldn't cancel timer as it was null");
        }
    }

    /**
     * Starts the kernel timeout timer. If it is not cancelled within
     * maxKernelResponseTimeMillis, {@link #timeout()} is called.
     */
    protected void startKernelTimer() 
    {
    	Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "startKernelTimer", this + " starting kernel timer ");
        // Any earlier task still held in the field is replaced without being cancelled, so it can
        // still fire.
        kernelTimeoutTimerTask = new KernelTimeoutTimerTask(this);
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, "DRADERAKernelBase", "startKernelTimer", this + " scheduling TimerTask " + kernelTimeoutTimerTask);
        // With the default of 1000 ms, timeout is called one second after scheduling unless the
        // task is cancelled first.
        getKernelTimer().schedule(kernelTimeoutTimerTask, maxKernelResponseTimeMillis);
    }

    /**
     * Store a reference to a message acceptor.
     */
    public void registerMessageAcceptor(MessageAcceptorInterface mai) 
    {
        // Null acceptors are ignored; because duplicates are allowed, an acceptor registered twice
        // receives each message twice.
        if (messageAcceptors != null && mai != null) 
        {
            // duplicates are not checked for
            messageAcceptors.addElement(mai);
        }
    }

    /**
     * Remove reference to a message acceptor.
     */
    public void deregisterMessageAcceptor(MessageAcceptorInterface mai) 
    {
        if (messageAcceptors != null && mai != null) 
        {
            // removeElement removes only the first matching entry, so a duplicate registration
            // needs two deregistrations.
            messageAcceptors.removeElement(mai);
        }
    }
}
