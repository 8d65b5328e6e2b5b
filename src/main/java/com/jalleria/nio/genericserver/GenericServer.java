/*
 * Runs a non-blocking TCP accept loop that hands each new connection to a pool of workers. Each
 * constructor builds the worker bureau through the supplied creator, opens and binds a
 * non-blocking server channel, and then creates a GenericReader. start() runs run() on a thread
 * named after the server and starts the reader. run() creates the workers, waits on a selector for
 * OP_ACCEPT, and turns each accepted socket into a Job through createJobResource. stop() sets the
 * shutdown flag, wakes and closes the selector, closes the channel and aborts the reader, and
 * run() reads that flag to tell a requested close from an unexpected one.
 */
package com.jalleria.nio.genericserver;

import com.jalleria.nio.genericreader.GenericReader;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.dradera.threadpool.Job;
import com.dradera.threadpool.JobSourceInterface;
import com.dradera.threadpool.LoggingBureauCreationInterface;
import com.dradera.threadpool.Worker;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GenericServer implements Runnable, Observer
{
    protected static final Logger logger = LogManager.getLogger( GenericServer.class.getCanonicalName() );
    
	/**
	 * Name given to the accept thread by start() until setName replaces it.
	 */
	public static final String DEFAULT_SERVER_NAME    = "Northgate-IS.NIO.GenericServer";

	/**
	 * Number of worker threads created in bureau at server startup.
	 */
	protected static final int DEFAULT_START_WORKER_COUNT = 5;
	/**
	 * Maximum workers available in the bureau.
	 */
	protected static final int DEFAULT_MAX_WORKERS_COUNT = 10;

	private static final String LOG_CATEGORY  = "Server Comms";
	private static final String CLASS_NAME    = "GenericServer";
	
	/**
	 * Holds -1 until initialize binds; after that it is the real local port, so passing 0 to a
	 * constructor makes getPort() report the port the system chose.
	 */
	protected int port = -1;
	protected com.dradera.threadpool.Worker handlerMaster;

    protected int maxWorkers      = 0;
    protected int startWorkers    = 0;
    /**
     * Built by bureauCreator; run() calls createWorkers on it, and each accepted connection
     * reaches it through doJob.
     */
    protected JobSourceInterface workers;
	
	protected ServerSocketChannel serverSockChan;

	protected Thread loopThread;
	/**
	 * Set by stop() so that run() does not log the closed-channel or closed-selector exceptions
	 * caused by that close as errors.
	 */
	protected boolean shutdown = false;
	protected String name = DEFAULT_SERVER_NAME;

	/**
	 * Opened in run() rather than in a constructor, so stop() called before the loop starts finds
	 * null and skips the wakeup.
	 */
	protected Selector acceptSelector = null;

	protected GenericReader reader;

	public GenericServer( int port, Worker handlerMaster, int workerStartCount, int maxWorkers, LoggingBureauCreationInterface bureauCreator )  throws IOException
	{
		initialize( port, handlerMaster, workerStartCount, maxWorkers, bureauCreator );
		// Created only after initialize returns, so a failed bind throws before any reader exists.
		reader = new GenericReader();
	}

	/**
	 * Binds on every local address, because InetSocketAddress(port) has no host, and keeps the
	 * caller's worker counts in startWorkers and maxWorkers.
	 */
	private void initialize( int port, Worker handlerMaster, int workerStartCount, int maxWorkers, LoggingBureauCreationInterface bureauCreator ) throws IOException
	{
		this.handlerMaster = handlerMaster;
		this.startWorkers = workerStartCount;
		this.maxWorkers = maxWorkers;
		workers = bureauCreator.createBureau( handlerMaster, startWorkers, maxWorkers );
		this.serverSockChan = ServerSocketChannel.open();
		this.serverSockChan.configureBlocking(false);
		this.serverSockChan.socket().bind( new InetSocketAddress(port) );
		this.port = this.serverSockChan.socket().getLocalPort();
	}

	public GenericServer( int port, Worker handlerMaster, int workerStartCount, int maxWorkers, LoggingBureauCreationInterface bureauCreator, int readSelectTimeout )  throws IOException
	{
		initialize( port, handlerMaster, workerStartCount, maxWorkers, bureauCreator );
		reader = new GenericReader( readSelectTimeout );
	}

	public GenericServer( int port, Worker handlerMaster, LoggingBureauCreationInterface bureauCreator )  throws IOException
	{
		initialize( port, handlerMaster, bureauCreator );
		reader = new GenericReader();
	}

	/**
	 * Uses the default worker counts of 5 and 10 without storing them, so startWorkers and
	 * maxWorkers stay 0.
	 */
	private void initialize( int port, Worker handlerMaster, LoggingBureauCreationInterface bureauCreator ) throws IOException
	{
		this.port = port;
		this.handlerMaster = handlerMaster;
		workers = bureauCreator.createBureau( handlerMaster, DEFAULT_START_WORKER_COUNT, DEFAULT_MAX_WORKERS_COUNT );
		serverSockChan = ServerSocketChannel.open();
		serverSockChan.configureBlocking(false);
		// Bind the port
		InetAddress lh = InetAddress.getByName(InetAddress.getLocalHost().getHostName());
        try
        {
            InetSocketAddress isa = new InetSocketAddress( lh, port );
            this.serverSockChan.socket().bind( isa );
        }
        catch( IOException e )
        {
            // Logs the failure, pauses one second, then rethrows, so the constructor fails and its
            // caller gets the IOException.
            Log4jSupport.log( logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASS_NAME, "GenericServer::initialize", port + " is in use" );
            logger.fatal( "port is in use", e );
            try
            {
                Thread.sleep( 1000 );
            }
            catch( InterruptedException e1 )
            {
                logger.error( e1 );
            }
            throw e;
        }
		this.port = serverSockChan.socket().getLocalPort();
	}

	public GenericServer( int port, Worker handlerMaster, LoggingBureauCreationInterface bureauCreator, int readSelectTimeout )  throws IOException
	{
		initialize( port, handlerMaster, bureauCreator );
		reader = new GenericReader( readSelectTimeout );
	}

	public Worker getHandlerMaster()
	{
		return handlerMaster;
	}
	
	public void start()
	{
		// Does nothing once stop() has set the channel to null, so a stopped server cannot be
		// started again.
		if( this.serverSockChan != null )
		{
			this.loopThread = new Thread( this );
			this.loopThread.setName( getServerName() );
			this.loopThread.start();
			reader.start();
		}
	}

	public boolean isRunning()
	{
		// Reflects only the field: it is true from start() until stop(), even if the loop thread
		// has already left run().
		return this.loopThread != null;
	}
	
	public int getPort()
	{
		return this.port;
	}
	
	public void stop()
	{
		stop( false );
	}

	public void stop( boolean affirmClosed )
	{
		// Cleared first so that isRunning() returns false at once, before any of the close steps.
		this.loopThread = null;
		try
		{
			this.shutdown = true;
			if( this.serverSockChan != null )
			{
				if( this.acceptSelector != null )
				{
					// cause selector to return in accept thread
					this.acceptSelector.wakeup();
					// After the wakeup, select() either returns 0 and ends the loop, or meets the
					// closed selector and throws ClosedSelectorException; both paths end run()
					// quietly because shutdown is already set.
					this.acceptSelector.close();
				}
				this.serverSockChan.socket().close();
				this.serverSockChan.close();
				this.serverSockChan = null;
				
				if( affirmClosed )
				{
					// ensure server is closed - i.e. wait until server is no longer listening
					boolean carryOnTrying = true;
					// Opens a fresh channel on each pass and tries to bind the same port on the
					// host-name address; the first bind that succeeds shows the old listener has
					// released the port, and this probe channel is then closed.
					while( carryOnTrying )
					{
						this.serverSockChan = ServerSocketChannel.open();
						this.serverSockChan.configureBlocking(false);
						// Bind the port
						InetAddress lh = InetAddress.getByName(InetAddress.getLocalHost().getHostName());
						try
						{
							InetSocketAddress isa = new InetSocketAddress( lh, port );
							this.serverSockChan.socket().bind( isa );
							carryOnTrying = false;
						}
						catch( IOException e )
						{
							// Expected
							this.serverSockChan.close();
						}
					}
					// we can now stop it!
					this.serverSockChan.socket().close();
					this.serverSockChan.close();
					this.serverSockChan = null;
				}
			}
			if( this.reader != null )
			{
				// The reader is aborted after the channel closes, whichever form of stop was used.
				this.reader.abortReader();
			}
		}
		catch ( IOException ignore )
		{
			Log4jSupport.log( logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASS_NAME, "GenericServer::stop", "Error stopping server - " + ignore.getMessage() );
			logger.error( "Error stopping", ignore );
		}
	}

	@Override
	public void run()
	{
		// Kick off workers
		workers.createWorkers();			
		
		try
		{
			// Opened on the loop thread, after createWorkers, so workers exist before the first
			// connection is accepted.
			this.acceptSelector = SelectorProvider.provider().openSelector();
			
			this.serverSockChan.register( this.acceptSelector, SelectionKey.OP_ACCEPT );

			try
			{
				// Ends normally when select() returns 0, which is what happens when stop() wakes
				// the selector with no connection pending.
				while( this.acceptSelector.select() > 0 )
				{
					Set<SelectionKey> readyKeys = this.acceptSelector.selectedKeys();
	
					Iterator<SelectionKey> i = readyKeys.iterator();
					
					while( i.hasNext() )
					{
						SelectionKey sk = i.next();
						
						// Remove this from the iterator all further checks are perform on another thread
						i.remove();
	
						ServerSocketChannel nextReady = ((ServerSocketChannel)sk.channel());
						
						try
						{
							// Accept the new connection
							SocketChannel sc = nextReady.accept();
							// and set to non-blocking
							try
							{
							    // this is normally OK
								sc.configureBlocking( false );
							}
							catch( IOException ioe)
							{
								  // A channel that could not be made non-blocking is still passed
								  // on to createJobResource.
								  Log4jSupport.log( logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASS_NAME, "GenericServer::Run", "Server IO exception: unable to configure blocking - " + ioe.getMessage() );
							}
							

							// By default the SocketChannel itself; an override that returns null
							// means no job is queued for this connection here.
							Object jobResource = createJobResource( sc );							
							
							if( jobResource != null )
							{
								// Passes this server, an Observer, with the resource so that the
								// job has the server to call back.
								Job job = new Job( jobResource, this );
								workers.doJob( job );
							}
						}
						catch( IOException ioe)
						{
							// Well best try to carry on - accept failed so give up
							  Log4jSupport.log( logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASS_NAME, "GenericServer::Run", "Server IO exception: failed to accept connection - " + ioe.getMessage() );
						}
					}
				}
			}
			catch( IOException ioe)
			{
				// Well best try to carry on - select failed so give up
				  Log4jSupport.log( logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASS_NAME, "GenericServer::Run", "Server IO exception: failed to select channel keys - " + ioe.getMessage() );
			}

		}		
		catch( ClosedChannelException cce )
		{
			// When shutdown is true, this exception came from stop() closing the channel, so
			// nothing is logged.
			if( !this.shutdown )
			{
				  Log4jSupport.log( logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASS_NAME, "GenericServer::Run", "Server Closed channel exception - " + cce.getMessage() );
				  logger.error( cce );
			}
		}
		catch( ClosedSelectorException cse )
		{
			if( !this.shutdown )
			{
				  Log4jSupport.log( logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASS_NAME, "GenericServer::Run", "Server Accept Selector Closed exception - " + cse.getMessage() );
				  logger.error( cse );
			}
		}
		catch( IOException ioe )
		{
			  // Catches IOExceptions from opening the selector or registering the channel; the
			  // loop then never starts.
			  Log4jSupport.log( logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASS_NAME, "GenericServer::Run", "Server IO exception - " + ioe.getMessage() );
			  logger.error( "run: ", ioe );
		}
		  // Reached on every exit from run(), because none of the catch blocks rethrows.
		  Log4jSupport.log( logger, LoggingLevel.TRACE, LOG_CATEGORY, CLASS_NAME, "GenericServer::Run", "Server Exit - " + getServerName() );
	}

	/**
	 * Creates a job resource from the incoming connection.
	 * Override this method to obtain a GenericConnection, or null if a read is required prior to 
	 * handling the connection such as reading the type of service protocol being used.
	 * @param source incoming connection channel
	 * @return an object, null if do not handle and wait for read to prior to handling connection
	 */
	public Object createJobResource( Object source )
	{
	    return source;
	}
	
	/**
	 * Not for use by subtypes - callback from jobs observed by the server.
	 */
	@Override
	synchronized public void update(Observable job, Object arg)
	{
	}

	protected String getStartupMessage()
	{
		return getClass().getName() + ": started";
	}
	
	protected void outputStartupMessage()
	{
        String msg = getStartupMessage();
        // Logs at INFO only when the message is non-empty, so an override of getStartupMessage
        // that returns an empty string turns the message off.
        if( !"".equals( msg ) )
        {
            Log4jSupport.log( logger, LoggingLevel.INFO, LOG_CATEGORY, CLASS_NAME, "GenericServer::startup", msg );
        }
	}

    public void setName( String name )
    {
        // A null name is ignored; otherwise the running accept thread and the reader are renamed
        // too, and the reader gets the suffix " - Reader".
        if( name != null )
        {
            this.name = name;
            if( this.loopThread != null )
            {
                this.loopThread.setName( name );
            }
            if( this.reader != null )
            {
                this.reader.setName( name + " - Reader");
            }
        }
    }
    
	protected String getServerName()
	{
		return name;
	}

}
