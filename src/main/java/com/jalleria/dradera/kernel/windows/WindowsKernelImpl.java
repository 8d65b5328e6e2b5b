/*
 * Connects to a kernel daemon over a socket channel and registers that channel with the factory's
 * shared GenericReader through a notifiable byte source. Incoming messages are read through a
 * message factory and outgoing ones are written by a ByteBufferMessageAcceptor. The constructor
 * hands the startup handshake to StartupThread and waits on this object's monitor until that
 * thread sets startedOK or startupException, or until the configured startup time runs out. Only
 * after a successful start does this object register as the message acceptor and start a separate
 * thread running processMessages. terminate closes the byte source and asks the reader to close
 * the channel.
 */
package com.jalleria.dradera.kernel.windows;

import com.jalleria.nio.coms.ByteBufferMessageAcceptor;
import com.jalleria.nio.coms.ByteSourceInterface;
import com.jalleria.nio.coms.InvalidStateException;
import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.nio.coms.MessageLongParamsMap;
import com.jalleria.nio.coms.MessageReader;
import com.jalleria.nio.coms.NotifiableByteSourceImpl;
import com.jalleria.nio.genericreader.GenericReader;
import com.jalleria.nio.genericreader.ReadableNotificationInterface;
import com.jalleria.nio.genericreader.UnableToRegisterReaderException;
import com.jalleria.dradera.gatewaybus.coms.KernelDaemonMessageFactoryImpl;
import com.jalleria.dradera.gatewaybus.coms.KernelDaemonMessageFactoryInterface;
import com.jalleria.dradera.gatewaybus.message.EnvMessageImpl;
import com.jalleria.dradera.gatewaybus.message.KeepAliveMessageImpl;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ScreenReqReplyMessageInterface;
import com.jalleria.dradera.kernel.KernelNotLicencedException;
import com.jalleria.dradera.kernel.DRADERAKernelBase;
import com.jalleria.dradera.kernel.DRADERAKernelCreationException;
import com.jalleria.dradera.kernel.windows.config.WindowsKernelConfigurationInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.EndOfStreamMessageException;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.jalleria.utils.message.ReaderShutdownMessageException;
import com.jalleria.utils.message.SelectionKeyCancelledMessageException;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;
import java.util.Timer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A kernel reached over a non-blocking socket channel that is serviced by a
 * shared GenericReader.
 * 
 */
public class WindowsKernelImpl extends DRADERAKernelBase
{

  protected final static Logger logger = LogManager
    .getLogger(WindowsKernelImpl.class.getCanonicalName());
  
  /** Major component name */
  private final static String CLASSNAME = "WindowsKernelImpl";

  /** Log category name */
  private final static String LOG_CATEGORY = "Gateway Kernel";

  /**
   * The reader used to manage all access to the registered resource kernel
   * channels
   */
  private GenericReader reader;
  
  /**
   * Supplies the startup wait time, the environment name, the byte source timeout and the PPM
   * wrapper.
   */
  private WindowsKernelConfigurationInterface config;
  
  /**
   * Becomes true only after terminate has both closed the byte source and registered the pending
   * close; it stays false if either step throws.
   */
  private boolean terminated = false;
  
  /**
   * Stays null until the connection has opened, so the constructor's failure path can tell whether
   * there is a channel to close.
   */
  private SocketChannel kernelSocketChannel = null;
  
  /**
   * Set by createMessageFactory before the channel is registered with the reader; the
   * constructor's failure path uses terminate when it is non-null and closes the channel directly
   * when it is null.
   */
  private ByteSourceInterface bsi = null;

  /**
   * Written by StartupThread while holding this object's monitor and read by the constructor once
   * its wait ends.
   */
  protected boolean startedOK = false;
  
  /**
   * A null value together with startedOK false after the wait is taken to mean the startup timed
   * out.
   */
  protected DRADERAKernelCreationException startupException = null;

  /**
   * WindowsKernelImpl constructor. Connects to the kernel, waits for it to
   * report a successful start and then starts processing its messages.
   * 
   * @throws DRADERAKernelCreationException
   */
  public WindowsKernelImpl(WindowsKernelConfigurationInterface config,GenericReader reader, Timer kernelTimer) throws DRADERAKernelCreationException
  {
    this.reader = reader;
    this.config = config;
    // This is the same Timer instance that the factory passes to every kernel it creates.
    this.kernelTimer = kernelTimer;
    try
    {
      this.maxKernelResponseTimeMillis = config.getKernelMaxResponseTimeMillis();

      SocketAddress saddr = new InetSocketAddress(
        config.getKernelHost(), config.getKernelPort());

      // SocketChannel.open with an address connects in blocking mode, so the connection is
      // complete before the channel is switched to non-blocking mode.
      kernelSocketChannel = SocketChannel.open( saddr );
      
      // The channel must be in non-blocking mode in order to be managed by the GenericReader
      kernelSocketChannel.configureBlocking( false );
            
      // Must run before the acceptor is created and the startup thread starts, because it creates
      // bsi and registers the channel with the reader.
      kernelMessageFactory = createMessageFactory(kernelSocketChannel);
      
      kernelMessageAcceptor = createMessageDestination(kernelSocketChannel);
      
      StartupThread startupThread = new StartupThread(
          this,
          kernelMessageFactory,
          kernelMessageAcceptor
        );
      
      // Start the startup thread: ensure we have exclusive access to this object while we do so
      synchronized (this){
        // The startup thread is started while this monitor is held, and its fail and success
        // methods also lock this object, so they cannot notify until wait has released the
        // monitor; no notification can be lost.
        startupThread.start();
        
        // Wait for a limited period
        try{
          // By Object.wait rules, a configured value of 0 waits with no limit. For example, with
          // 5000 ms and a kernel that replies after 6000 ms, the wait ends at 5000 ms with
          // startedOK false and startupException null, which is reported as a timeout. The startup
          // thread keeps running after that.
          this.wait(config.getKernelMaxStartupTimeMillis());
        }catch(InterruptedException ie){
          // possibly notified from StartupThread
        }
        
        // A spurious wakeup also reaches this check with no result set and is treated the same way
        // as a timeout.
        if ( !this.startedOK ){
          if ( this.startupException == null ){
            // we didn't succeed but no exception means that we timed out
            Log4jSupport.log(logger, "fatal",
                LOG_CATEGORY, CLASSNAME, "startup", "Kernel took too long to start.");
            throw new DRADERAKernelCreationException( "Kernel took too long to start." );
          } else {
            // need to propagate the exception
            throw this.startupException;
          }  
        }
      }
        
      // Registration happens only after the handshake succeeds; until then, StartupThread reads
      // the messages directly through getMessage.
      kernelMessageFactory.registerMessageAcceptor(this);
      
      // processMessages runs on its own thread so that the constructor can return while messages
      // are still being read.
      Thread processMessagesThread = new Thread(){
        public void run(){
          try{
            kernelMessageFactory.processMessages();
          }catch(EndOfStreamMessageException | ReaderShutdownMessageException | SelectionKeyCancelledMessageException e){
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO,
                LOG_CATEGORY,
                CLASSNAME,
                "ProcessMessages",
                "ProcessMessages",
                "Exception in messageFactory.processMessages(): "+e.getClass().getName()+": "+e.getMessage());
            
            // Report ERR_KERNEL_COMMS_ERROR ("-1") to this kernel's message acceptor.
            // These exceptions are subclasses of MessageException therefore this
            // catch must be above the following one that catches MessageException!
            try{
              // Thread has no acceptMessage, so this unqualified call goes to the enclosing
              // kernel. The "-1" status is delivered as if the kernel daemon had sent it.
              acceptMessage(
                  kernelMessageFactory.createKernelDaemonStatus(
                    "-1"
                    )
                );
            }catch(MessageException e1){
              Log4jSupport.log(
                  logger,
                  "fatal",
                  LOG_CATEGORY,
                  CLASSNAME,
                  "ProcessMessages",
                  "Error sending ERR_KERNEL_COMMS_ERROR after getting exception from processMessages()");
              // The stack trace goes to standard error as well as being logged.
              e1.printStackTrace();
            }
          }catch(MessageException e){
            Log4jSupport.log(
                logger,
                "fatal",
                LOG_CATEGORY,
                CLASSNAME,
                "ProcessMessages",
                "Exception in messageFactory.processMessages(): "+e.getClass().getName()+": "+e.getMessage());

            // Report ERR_KERNEL_COMMS_ERROR ("-1") to this kernel's message acceptor.
            try{
              // This is the same "-1" status path as above, but it is reached from the general
              // MessageException catch, which logs at fatal level instead of info.
              acceptMessage(
                  kernelMessageFactory.createKernelDaemonStatus(
                    "-1"
                    )
                );
            }catch(MessageException e1){
              Log4jSupport.log(
                  logger,
                  "fatal",
                  LOG_CATEGORY,
                  CLASSNAME,
                  "ProcessMessages",
                  "Error sending ERR_KERNEL_COMMS_ERROR after getting exception from processMessages()");
              e1.printStackTrace();
            }
          }
        }
      };
      processMessagesThread.start();
      
    }catch(Exception e2){
      // Every exception is caught here, including the timeout and startup exceptions thrown above.
      // Those are therefore re-wrapped as the cause of a new DRADERAKernelCreationException rather
      // than being passed on directly.
      Log4jSupport.log(
        logger,
        "fatal",
        LOG_CATEGORY,
        CLASSNAME,
        "Init Failure",
        "Cannot create kernel: "+e2.getClass().getName()+": "+e2.getMessage());
      if ( kernelSocketChannel != null ){
        // A non-null bsi means the reader may hold this channel, so cleanup goes through
        // terminate; otherwise the channel is closed directly.
        if ( bsi != null ){
          terminate();
        } else {
          try{
            kernelSocketChannel.close();
          }catch(Exception e3){
            Log4jSupport.log(logger, "info",
                LOG_CATEGORY, CLASSNAME, "Init Failure",
                "Exception closing kernel channel: "+e3.getClass().getName()+": "+e3.getMessage());
          }
        }
      }
      throw new DRADERAKernelCreationException("Cannot create kernel",e2);
    }
  }  
 
  /**
   * Performs the startup handshake on its own thread. It sends the environment name, reads
   * messages until one is not a screen request or keep-alive, and reports the outcome to the
   * waiting constructor through fail or success.
   */
  private class StartupThread extends Thread{
    
    private WindowsKernelImpl kernelImpl;
    KernelDaemonMessageFactoryInterface mfi;
    MessageAcceptorInterface mai;
    
    public StartupThread(
        WindowsKernelImpl kernelImpl,
        KernelDaemonMessageFactoryInterface mfi,
        MessageAcceptorInterface mai
    ){
      this.kernelImpl = kernelImpl;
      this.mfi = mfi;
      this.mai = mai;
    }
    
    public void run(){
      try{

        // *** MUST Send the Kernel the ENV name that needs to be logged in to as soon as possible
        
        String envName = config.getKernelEnvName();
        // A null or whitespace-only name, for example "  ", is sent as an empty string, so
        // EnvMessageImpl never receives null.
        if ( envName == null || envName.trim().equals("")){
          envName = "";
        }
        EnvMessageImpl envMessage = new EnvMessageImpl(envName);
        
        // The environment message is sent before anything is read from the kernel.
        mai.acceptMessage(envMessage);

        // ***
        
        int nMessageCount = 0;
        
        // Wait for the first message: screen requests and keep-alives are ignored
        // until a kernel status message arrives
        MessageInterface firstMessage = mfi.getMessage();
        // The counter only labels the trace log entries.
        nMessageCount++;
        Log4jSupport.log(
          logger,
          "trace",
          LOG_CATEGORY,
          CLASSNAME,
          "StartupThread::run",
          "nMessageCount("+nMessageCount+") from kernel: "+firstMessage);
        
        // This loop has no limit on the number of messages. A kernel that keeps sending
        // keep-alives holds the loop here while the constructor's wait runs out.
        while ( firstMessage instanceof ScreenReqReplyMessageInterface ||
                firstMessage instanceof KeepAliveMessageImpl ){
          if ( firstMessage instanceof ScreenReqReplyMessageInterface ){
            Log4jSupport.log(
              logger,
              "trace",
              LOG_CATEGORY,
              CLASSNAME,
              "StartupThread::run",
              "nMessageCount("+nMessageCount+") from kernel was a NEEDS_SCREEN, ignoring and waiting for next message");
          } else {
            Log4jSupport.log(logger, "trace",
                LOG_CATEGORY, CLASSNAME, "StartupThread::run",
                "nMessageCount("+nMessageCount+") from kernel was a KEEPALIVE, ignoring and waiting for next message");
          }
          firstMessage = mfi.getMessage();
          nMessageCount++;
          Log4jSupport.log(
            logger,
            "trace",
            LOG_CATEGORY,
            CLASSNAME,
            "StartupThread::run",
            "nMessageCount("+nMessageCount+") from kernel: "+firstMessage);
        }
        
        // Any message type other than kernel status, screen request or keep-alive fails the
        // startup.
        if ( !(firstMessage instanceof KernelStatusMessageInterface) ){
          this.fail( new DRADERAKernelCreationException("Kernel sent unknown message type on startup: "+firstMessage));
          return;
        } else {
          KernelStatusMessageInterface ksm = (KernelStatusMessageInterface)firstMessage;
          
          // Status is checked before sub-code, so status "2" counts as success whatever its
          // sub-code is.
          if ( "2".equals(ksm.getStatus()) ){
            // Success! status 2 from kernel, we can now continue...
            this.success();
            return;
          } else if ( "124".equals(ksm.getSubCode()) ) {
            // Is it a license fail? (124 = license failed)
            Log4jSupport.log(
              logger,
              "fatal",
              LOG_CATEGORY,
              CLASSNAME,
              "StartupThread::run",
              "First message from Kernel indicates a 124 error - Kernel can't obtain a licence.");
            // fail accepts a DRADERAKernelCreationException, so KernelNotLicencedException is
            // passed through that type and reaches the constructor as startupException.
            this.fail( new KernelNotLicencedException("Kernel failed to start as it could not obtain a licence"));
            return;
          }else{
            // Unspecified error from kernel
            Log4jSupport.log(
              logger,
              "fatal",
              LOG_CATEGORY,
              CLASSNAME,
              "StartupThread::run",
              "First message from Kernel indicates an error: Reason: "+ksm.getReasonCode()+", Status: "+ksm.getStatus()+", Sub-Error: "+ksm.getSubCode());
            this.fail( new DRADERAKernelCreationException("Kernel failed to start. Reason: "+ksm.getReasonCode()+", Status: "+ksm.getStatus()+", Sub-Error: "+ksm.getSubCode() ));
            return;
          }
        }
        
      }catch(MessageException e){
        Log4jSupport.log(
          logger,
          "fatal",
          LOG_CATEGORY,
          CLASSNAME,
          "StartupThread::run",
          "Cannot create kernel: "+e.getClass().getName()+": "+e.getMessage());
        // Read and parse failures from getMessage or acceptMessage during the handshake end up
        // here.
        this.fail( new DRADERAKernelCreationException("Cannot create kernel (MessageException)",e));
      }catch(InvalidStateException e){
        Log4jSupport.log(
          logger,
          "fatal",
          LOG_CATEGORY,
          CLASSNAME,
          "StartupThread::run",
          "Cannot create kernel: "+e.getClass().getName()+": "+e.getMessage());
        this.fail( new DRADERAKernelCreationException("Cannot create kernel (InvalidStateException)",e));
      }
    }
    
    /**
     * If the constructor has already stopped waiting, these values are still written, but nothing
     * reads them afterwards.
     */
    private void fail( DRADERAKernelCreationException t ){
      synchronized (kernelImpl){
        kernelImpl.startedOK = false;
        kernelImpl.startupException = t;
        kernelImpl.notify(); 
      }      
    }
    
    private void success(){
      synchronized (kernelImpl){
        kernelImpl.startedOK = true;
        kernelImpl.notify();
      }
    }
  }
  
  /**
   * Always returns 0 and logs any exception instead of throwing it. If bsi is still null, the
   * resulting exception is logged and terminated stays false.
   */
  public int terminate()
  {
    // Close the byte source so that the reader drops its readable notification
    // object, then have the reader close the kernel channel.
    try{
      bsi.close();
      
      Log4jSupport.log(
        logger,
        "info",
        LOG_CATEGORY,
        CLASSNAME,
        "Terminate",
        this+" SocketChannelKernelServerJobResourceImpl attempting to register pending close of "+
        kernelSocketChannel.getClass().getName()+'@'+Integer.toHexString( kernelSocketChannel.hashCode() ));
      this.reader.registerPendingClose( kernelSocketChannel );
      Log4jSupport.log(
        logger,
        "info",
        LOG_CATEGORY,
        CLASSNAME,
        "Terminate",
        this+" SocketChannelKernelServerJobResourceImpl registered pending close of "+
        kernelSocketChannel.getClass().getName()+'@'+Integer.toHexString( this.kernelSocketChannel.hashCode() ));

      // Reached only when both the close and the registration completed without an exception.
      terminated = true;
    }catch(Exception e){
      Log4jSupport.log(
        logger,
        "info",
        LOG_CATEGORY,
        CLASSNAME,
        "Terminate",
        "Exception during terminate()"+e.getClass().getName()+":"+e.getMessage());
    }
    
    return 0;
  }
  

  /**
   * Creates bsi with the configured response timeout and registers it with the shared reader as
   * the notification object for this channel. It then wraps bsi in a MessageReader for the
   * returned factory. A null channel throws before any state is changed.
   */
  public KernelDaemonMessageFactoryInterface createMessageFactory(
    SocketChannel socketChannel)
    throws MessageFactoryCreationException
  {
    if (socketChannel != null)
    {
      bsi = new NotifiableByteSourceImpl();
      bsi.setTimeout( config.getKernelMaxResponseTime() );
      try
      {
        // The cast requires that NotifiableByteSourceImpl also implements
        // ReadableNotificationInterface.
        reader.registerReader((ReadableNotificationInterface) bsi, socketChannel);
      }
      catch (UnableToRegisterReaderException e)
      {
        throw new MessageFactoryCreationException(e);
      }
      
      MessageLongParamsMap mlpm = new MessageLongParamsMap("Kernel");
      
      return new KernelDaemonMessageFactoryImpl(new MessageReader(bsi, mlpm), 
        config.getPPMWrapper()
         );
    }
    else
    {
      throw new MessageFactoryCreationException("Socket channel is null");
    }
  }

  /**
   * Outgoing messages are written straight to the channel by the returned acceptor, while reads go
   * through the shared reader.
   */
  public MessageAcceptorInterface createMessageDestination(
    SocketChannel socketChannel)
    throws MessageAcceptorCreationException
  {
    if (socketChannel != null)
    {
      return new ByteBufferMessageAcceptor( socketChannel );
    }
    else
    {
      throw new MessageAcceptorCreationException("Socket channel is null");
    }
  }
  
  /**
   * Reports only whether terminate completed; a failed terminate leaves this false.
   */
  public boolean isTerminated(){
    return terminated;
  }
}
