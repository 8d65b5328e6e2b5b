/*
 * Runs one client connection of the gateway bus on a pooled worker thread. doit takes the job's
 * resource, gets a message factory and destination from it, and registers this object as the
 * factory's acceptor, so each incoming message reaches acceptMessage. A session-state field moves
 * between awaiting a new session, idle and executing. NewSession authenticates the user and
 * assigns an id, Exec borrows a kernel from a shared pool and passes the message to it, and
 * EndSession ends the loop by throwing. Replies go out through sendDaemonStatusMessage and
 * sendMsgToDest. The kernel pool, id generator and configuration are shared with sessions made by
 * clone, and configuration changes are pushed into that pool.
 */
package com.jalleria.dradera.gatewaybus.server;

import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.nio.coms.MessageJobResourceInterface;
import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.dradera.gatewaybus.coms.ClientDaemonMessageFactoryInterface;
import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;
import com.jalleria.dradera.gatewaybus.message.AbortTaskMessageInterface;
import com.jalleria.dradera.gatewaybus.message.BusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.DaemonStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.EndSessionMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ExecMessageImpl;
import com.jalleria.dradera.gatewaybus.message.ExecMessageInterface;
import com.jalleria.dradera.gatewaybus.message.MessageTypeExchangeInterface;
import com.jalleria.dradera.gatewaybus.message.NewSessionMessageInterface;
import com.jalleria.dradera.gatewaybus.message.NewSessionReplyMessageInterface;
import com.jalleria.dradera.gatewaybus.security.auth.UserAuthenticationException;
import com.jalleria.dradera.gatewaybus.session.BusSessionIdGenerationImpl;
import com.jalleria.dradera.gatewaybus.session.BusSessionIdGenerationInterface;
import com.jalleria.dradera.kernel.DRADERAKernelExecTaskException;
import com.jalleria.dradera.kernel.DRADERAKernelInterface;
import com.jalleria.dradera.utils.pool.QueuingDynamicTimedSizedPool;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.ConfigurationException;
import com.jalleria.utils.config.DynamicConfigurationInterface;
import com.jalleria.utils.config.DynamicConfigurationListenerInterface;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.PoolableObject;
import com.jalleria.utils.pool.TimedSizedPool;
import com.dradera.threadpool.IdleTimeoutWorker;
import com.dradera.threadpool.Job;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Acts as the worker that runs each connection job, as the acceptor for client messages and as a
 * listener for dynamic configuration changes.
 */
public class BusServerSession extends IdleTimeoutWorker 
  implements MessageAcceptorInterface,BusServerSessionInterface,
    DynamicConfigurationListenerInterface
{
  protected static final Logger logger = LogManager.getLogger(BusServerSession.class.getCanonicalName());
  private final static String CLASSNAME = "BusServerSession";
  private final static String LOG_CATEGORY = "Gateway Bus";

  protected final static String BUS_SESSION_NAME_BASE = "BusServerSession-";
  /**
   * Thread name for a session made by clone before it has a session id; clone adds a counter, so
   * the first clone is named BusServerSession-NOSID-1.
   */
  protected final static String BUS_SESSION_NAME_NOSID = BUS_SESSION_NAME_BASE+"NOSID";
  /**
   * Static, so the counter is shared by every instance; clone reads it and then increments it, for
   * example from 1 to 2.
   */
  protected static int NOSID_COUNTER = 1;
  
  protected BusServiceConfigurationInterface config = null;
  protected ThreadGroup sessionsGroup = null;
  protected BusSessionIdGenerationInterface sessionIdGenerator = null;
  protected QueuingDynamicTimedSizedPool kernelPool = null;
  protected ClientDaemonMessageFactoryInterface msgFactory = null;
  protected MessageAcceptorInterface msgDestination = null;
  // 0 = awaiting new session, 1 = idle, 2 = executing
  protected int sessionState = AWAITING_NEW_SESSION_STATE;
  protected KernelMessageAcceptorImpl kernelCallback = null;
  protected DRADERAKernelInterface kernel = null;
  /**
   * Set only by the two-argument constructor; processEndSessionMessage and the EXEC to AWAITING
   * transition restore this name so the thread no longer shows a session id.
   */
  protected String thisBusSessionNameNOSID;   
  /**
   * Taken from the job resource in doit, and checked before each Exec message that arrives in the
   * idle state.
   */
  private ServerExpiryInterface expiryInterface;

  
  /**
   * Builds its own id generator and a new kernel pool from the configuration values; setConfig
   * also registers this session as a configuration listener, so config must implement
   * DynamicConfigurationInterface.
   */
  public BusServerSession(BusServiceConfigurationInterface config,ThreadGroup sessionsGroup) 
  {
    super();
    setConfig(config);
    setSessionsGroup(sessionsGroup);
    setSessionIdGenerator(new BusSessionIdGenerationImpl());
    setKernelPool(new QueuingDynamicTimedSizedPool(
        config.getKernelFactory(),
        config.getMaxKernels(),
        config.getKernelIdleTime(),
        config.getInitialKernels(),
        config.getKernelQueueMaxSize(),
        config.getKernelQueueMaxWaitTimeMillis()
        ));
  }

  /**
   * Used by clone; it sets only the thread group and name, so the pool, id generator and config
   * must be supplied through the setters, as clone does.
   */
  public BusServerSession(ThreadGroup threadGroup,String name) {
    super(threadGroup,name);
    thisBusSessionNameNOSID = name;
  }


  /**
   * Overridden to do nothing, so an idle timeout does not end a session that is waiting for its
   * next message.
   */
  protected void idleTimeout() {
    // Bus sessions are kept open even when idle.
  }


  /**
   * doit - Called by the WorkerThread to process the job resource
   * (i.e. the socket channel that connects us to this client)
   * assigned this session.  Note, sockets that are processed by
   * this method will be closed on exit.
   * 
   */
  public void doit(Job job) { 
    boolean sessionClosed = false;  // Tracks whether the session has
    // already been closed, so it is not closed twice.
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Getting Job Resource");
    // Only a MessageJobResourceInterface starts the message loop; any other resource is just
    // logged, and the finally block then closes the session.
    Object res = job.getJobResource();
    // job is also held as a field in our super class.
    try {
      if (res instanceof MessageJobResourceInterface) {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Got BusMessageJobResourceInterface");
        // From this point on the job resource is closed by
        // BusServerSession.closeSession() when the session leaves this loop.
        MessageJobResourceInterface jobRes = (MessageJobResourceInterface) res;
        // Stored before the loop starts because acceptMessage consults it for every Exec received
        // while idle.
        this.expiryInterface = jobRes.getExpiryInterface();
        try {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Creating Message Factory");
          // The cast requires the client daemon factory type, whose create methods are used for
          // status and new-session replies.
          msgFactory = (ClientDaemonMessageFactoryInterface) jobRes.getMessageFactory();
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Creating MessageDestination");
          msgDestination = jobRes.getMessageDestination();
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Calling this.processMessages()");
          // Control stays in the factory's message loop until it returns or throws; an EndSession
          // message arrives here as a MessageException.
          processMessages();
        } catch (MessageException bme) {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","MessageException caught ("+bme.getMessage()+"), closing session.");
          // This path logs the reason through closeSession(bme), and the flag stops the finally
          // block from closing a second time.
          closeSession(bme);
          sessionClosed = true;
        } catch (MessageFactoryCreationException mfce) {
          // A factory or destination creation failure is only logged here; the finally block still
          // closes the session.
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Unable to create message Factory.");
        } catch (MessageAcceptorCreationException mace) {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Unable to create destination acceptor.");
        }
      } else {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"doit","Unexpected error - job resource not a bus message job resource.");
      }
    } finally {
      // Runs after a normal return, after a creation failure, for a resource of another type, and
      // when an unchecked exception leaves the try.
      if (!sessionClosed) {
        closeSession();
      }
    }
  }


  @Override
  protected void doJobbie() throws InterruptedException
  {
    try {
      super.doJobbie();
    } catch (InterruptedException e) {
      // We're being destroyed, get out of the notification list.
      ((DynamicConfigurationInterface)config).deregisterDynamicConfigurationListener(this);
      // Rethrown after deregistering, so the superclass's caller still sees the interruption.
      throw e;
    } 
  }


  @Override
  public void closeSession(MessageException bme) 
  {
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"closeSession","Session closing due to error - "+bme.getMessage());
    // Delegates to the plain close once the reason has been logged.
    closeSession();
  }

  @Override
  public void closeSession() 
  {
    // The state is reset first: if the session was executing, setSessionState removes the kernel
    // from its pool and frees it instead of returning it.
    setSessionState(AWAITING_NEW_SESSION_STATE);
    if (msgFactory != null) {
      msgFactory.close();
    }
    // job is the superclass's field; done() releases the connection, and an IOException is only
    // logged, so the fields below are still cleared.
    if (job != null) {
      MessageJobResourceInterface bmjr = (MessageJobResourceInterface) job.getJobResource();
      try {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"closeSession","Closing BusServer SocketChannel");
        bmjr.done();
      } catch (IOException e) {
        Log4jSupport.log(logger,"error",LOG_CATEGORY,CLASSNAME,"closeSession","Error closing BusServer SocketChannel - "+e.getMessage());
      }
    }
    // Clearing these lets the worker take a new job cleanly; afterwards sendDaemonStatusMessage
    // and sendMsgToDest do nothing because of their null checks.
    msgFactory = null;
    kernelCallback = null;
    kernel = null;
    msgDestination = null;
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"closeSession","Session closed.");
  }
  
 
  protected void processMessages()
  throws MessageException
  {
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processMessages","Registering as an acceptor on the MessageFactory");
    // Registration must come before the factory's loop starts, so every message it reads is
    // delivered to acceptMessage.
    msgFactory.registerMessageAcceptor(this);
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processMessages","Calling msgFactory.processMessages()");
    msgFactory.processMessages();
  }


  @Override
  public void acceptMessage(MessageInterface busMessage)
      throws MessageException
  {
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Accepting Message "+busMessage.getClass().getName());
    // Each state accepts a fixed set of message types and answers any other type with status -11;
    // for example, an Exec received before NewSession gets -11.
    switch (sessionState) {
    case AWAITING_NEW_SESSION_STATE:
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Currently in AWAITING_NEW_SESSION_STATE");
      if (busMessage instanceof NewSessionMessageInterface) {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","About to process NewSessionMessage");
        processNewSessionMessage((NewSessionMessageInterface)busMessage);
      } else {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Unexpected message type, sending DaemonStatusMessage with status = -11");
        sendDaemonStatusMessage("-11","","");        
      }
      break;
    case IDLE_STATE:
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Currently in IDLE_STATE");
      if (busMessage instanceof ExecMessageInterface) {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","About to process ExecMessage");
        // Expiry is checked only here; if expired, -1028 is sent and the session stays idle.
        if (this.expiryInterface.isExpired()) 
        {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Server license has expired, not processing Exec message.  Returning error messsage with status -1028");
          sendDaemonStatusMessage("-1028","","");
        } else {
          processExecMessage((ExecMessageInterface)busMessage);
        }
      } else if (busMessage instanceof EndSessionMessageInterface) {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","About to process EndSessionMessage");
        // processEndSessionMessage always throws, which ends the factory loop and closes the
        // session in doit.
        processEndSessionMessage((EndSessionMessageInterface)busMessage);          
      } else if (busMessage instanceof AbortTaskMessageInterface) {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","About to process AbortTaskMessage");
        processAbortTaskMessage((AbortTaskMessageInterface)busMessage);
      } else {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Unexpected message type, sending DaemonStatusMessage with status = -11");
        sendDaemonStatusMessage("-11","","");
      }
      break;
    case EXEC_STATE:
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Currently in EXEC_STATE");
      // While a task runs, only an abort is accepted, so a second Exec gets -11.
      if (busMessage instanceof AbortTaskMessageInterface) {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","About to process AbortTaskMessage");
        processAbortTaskMessage((AbortTaskMessageInterface)busMessage);
      } else {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Unexpected message type, sending DaemonStatusMessage with status = -11");
        sendDaemonStatusMessage("-11","","");
      }
      break;
    // Reached only for a state value other than the three handled above.
    default:
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"acceptMessage","Not in valid session state, sending DaemonStatusMessage with status = -11");
      sendDaemonStatusMessage("-11","","");
      break;
    }
  }


  protected void processAbortTaskMessage(
      AbortTaskMessageInterface busMsg)
          throws MessageException
  {
    // Aborting a task is not implemented; the message is only logged.
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processAbortTaskMessage","Bus Server Process Abort Task Message");
  }
    

  protected void processExecMessage(ExecMessageInterface busMsg)
      throws MessageException
  {   
           
    // Set up performance monitoring for this call
    IPPMManager pm = null;
    // pm stays null when monitoring does not apply; the later GTW_TO_VM step checks for null
    // before using it.
    boolean isBusPPM = false;
    String PPMDisabled = "disabled";
    PPMWrapper ppmWrapper =  config.getPPMWrapper();    
    
    String msgTransId,msgSeqNo;
    // A missing transaction id becomes an empty string and a missing sequence number becomes "1",
    // so the branch tests and parseInt below always get strings.
    msgTransId = busMsg.getTransactionId() == null ? "" : busMsg.getTransactionId();
    msgSeqNo = busMsg.getSequenceNumber() == null ? "1" : busMsg.getSequenceNumber();
    
    // No id and logging off: the id becomes "disabled", no manager is made, and the message is
    // left unchanged.
    if(msgTransId.isEmpty() && ppmWrapper.getPPMAccess().isLoggingStatus() == false ) {
      isBusPPM = false;
      msgTransId = PPMDisabled;       
    }
    else if (busMsg.getNumParams() == 7 &&  !msgTransId.isEmpty() && !msgTransId.equals(PPMDisabled) ){ // bus calls with sequence no.
      isBusPPM = true;
      pm = ppmWrapper.getPPMManager(msgTransId);    
      if(pm == null){
        pm = setupPerformanceMonitoring(msgTransId);
      }
      pm.setBusPPM(isBusPPM);
      pm.setTransactionID(msgTransId);
      // A non-numeric sequence number makes parseInt throw NumberFormatException here, before the
      // kernel try block, so it leaves acceptMessage uncaught.
      pm.setSequenceNumber(Integer.parseInt(msgSeqNo));          
      if(pm.isBusPPM()){
        msgSeqNo = "1";
        pm.processPPMEvent("GTW_START");
        // Writes the manager's current sequence number back into the message and rebuilds its
        // bytes.
        updateSequenceNumber(busMsg, String.valueOf(pm.getSequenceNumber()), busMsg.getNumParams(), msgTransId);
      }
    }
    else if ( (busMsg.getNumParams() == 7 || busMsg.getNumParams() == 5 ) && msgTransId.isEmpty() && ppmWrapper.getPPMAccess().isLoggingStatus()){
      // No transaction id supplied but logging is on: start a new transaction.
      
      int paramCount = busMsg.getNumParams();
      // A five-parameter message is raised to seven so it carries an id and a sequence; paramCount
      // keeps the old 5, so the update below also writes the new transaction id.
      if(paramCount == 5) busMsg.setNumParams(7);
      
      isBusPPM = true;
      // No id was supplied, so a new one is taken from the access object, and this component is
      // marked as the root of the transaction.
      msgTransId = ppmWrapper.getPPMAccess().getTransactionID();
      pm = ppmWrapper.getPPMManager(msgTransId);
      if(pm == null){
        pm = setupPerformanceMonitoring(msgTransId);
      }

      pm.setBusPPM(isBusPPM);
      pm.setTransactionID(msgTransId);
      pm.setSequenceNumber(Integer.parseInt(msgSeqNo));
      pm.setRootComponent(true);
      if(pm.isBusPPM()){
        pm.processPPMEvent("Transaction Root Event");
        // For example, a five-parameter message gets the new id and the manager's sequence number,
        // because paramCount is still 5 here.
        updateSequenceNumber(busMsg, String.valueOf(pm.getSequenceNumber()), paramCount, msgTransId );
      }
    }

    
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processExecMessage","Bus Server Process Exec Message");
    try {
      // A failure while getting the kernel, or any other Exception in this block, reaches the
      // outer catch, which maps its message text to a status.
      kernel = (DRADERAKernelInterface) kernelPool.get();
      KernelMessageAcceptorImpl kcbk = new KernelMessageAcceptorImpl(this);
      // The callback is stored before entering EXEC so setSessionState can deregister it when the
      // state leaves EXEC.
      setKernelCallback(kcbk);
      kernel.registerMessageAcceptor(kcbk);
      // Switch the message to its kernel form.
      ((MessageTypeExchangeInterface)busMsg).asKernel();
      try {
        // EXEC is set before execTask so abort messages are accepted during the task, and so the
        // failure path can return to IDLE with the callback still set.
        setSessionState(EXEC_STATE);
        
        if(pm != null && pm.isBusPPM()){
          pm.processPPMEvent("GTW_TO_VM");
          // After the third branch getNumParams() is 7, so this call updates only the sequence
          // number.
          updateSequenceNumber(busMsg, String.valueOf(pm.getSequenceNumber()), busMsg.getNumParams(), msgTransId);
        }
         
        kernel.execTask(busMsg);
      } catch (DRADERAKernelExecTaskException e) {
        // When execTask fails, the session returns to IDLE (1), which deregisters the callback and
        // hands the kernel back to its pool, so further Exec and EndSession messages are accepted.
        setSessionState(IDLE_STATE);
        sendDaemonStatusMessage("-12","","");
      }
    } catch (Exception pe) {
      Log4jSupport.log(logger,"error",LOG_CATEGORY,CLASSNAME,"processExecMessage","got pool exception: "+pe.getClass().getName()+": "+pe.getMessage()+".  Returning -9 error to client.");
      // A message starting with "Pool size limit" gives -2, the exact licence text gives 124, and
      // anything else, including a null message, gives -9.
      if (pe.getMessage() != null && pe.getMessage().startsWith("Pool size limit")) {
        sendDaemonStatusMessage("-2","","");
      }
      else if(pe.getMessage() != null && pe.getMessage().equals("Kernel failed to start as it could not obtain a licence")) {
        sendDaemonStatusMessage("124","","");
      }
      else {
        sendDaemonStatusMessage("-9","","");
      }
    }
  }


  protected void processEndSessionMessage(EndSessionMessageInterface busMsg)
  throws MessageException
  {
    // The session is closed by throwing a MessageException.
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processEndSessionMessage","Bus Server Process End Session Message, sending DaemonStatusMessage with status = 0");
    // Status 0 is sent before the throw so the client gets a reply before the connection is closed
    // by doit.
    sendDaemonStatusMessage("0","","");
    // The thread name loses its session id before the session closes.
    setName(thisBusSessionNameNOSID);
    throw new MessageException("End Session");
  }


  protected void processNewSessionMessage(NewSessionMessageInterface busMsg)
      throws MessageException
  {
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","Bus Server Process New Session Message");
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","Enviroment validated");
    // On failure verifySystemSecurity has already sent -8, so nothing more is sent and the state
    // stays awaiting, which lets the client try again.
    if (verifySystemSecurity(busMsg)) {
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","System Security validated");
      // -1 means no id could be allocated, and the client gets status -1.
      int newSid = sessionIdGenerator.getSessionId();
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","New SID created: "+newSid);
      if (newSid != -1) {
        // The id is set on the factory before the reply is created from that factory.
        msgFactory.setSessionId(""+newSid);
        try {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","Creating NewSessionReply message");
          NewSessionReplyMessageInterface newSessionReply = 
            msgFactory.createNewSessionReply();
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","Sending NewSessionReply message");
          sendMsgToDest(newSessionReply);
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","Setting session into IDLE state");
          // The state turns idle only after the reply is sent; if creating or sending the reply
          // throws, -10 is sent and the session still awaits a NewSession.
          setSessionState(IDLE_STATE);
          setName(BUS_SESSION_NAME_BASE+newSid);
        } catch (MessageException createNewSessEx) {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","MessageException caught, sending DaemonStatusMessage with status = -10");
          sendDaemonStatusMessage("-10","","");
        }
      } else {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"processNewSessionMessage","Failed to allocate a session, sending DaemonStatusMessage with status = -1");
        sendDaemonStatusMessage("-1","","");
      }
    }
  }


  /**
   * Returns true only when authenticate returns without UserAuthenticationException; other
   * exceptions it throws propagate to the caller.
   */
  protected boolean verifySystemSecurity(
      NewSessionMessageInterface newSessionMessage)
          throws MessageException
  {
    boolean     rv = false;
    try {
      config.getUserAuthenticator().
      authenticate(
          newSessionMessage.getUserId(),
          newSessionMessage.getUserPassword()
        );
      rv = true;
    } catch (UserAuthenticationException uae) {
      sendDaemonStatusMessage("-8","","");
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"verifySystemSecurity","System authentication error - "+uae.getMessage());
    }
    return rv;
  }


  @Override
  public void sendDaemonStatusMessage(
      String status,
      String reason,
      String subcode)
          throws MessageException
  {
    // With a null factory, as after closeSession, the status is dropped without a log entry.
    if (msgFactory != null) {
      DaemonStatusMessageInterface dsm = msgFactory.createDaemonStatus();
      dsm.setStatus(status);
      dsm.setReason(reason);
      dsm.setSubcode(subcode);
      sendMsgToDest(dsm);
    }
  }

  @Override
  public void sendMsgToDest(BusMessageInterface busMsg)
    throws MessageException
  {
    Log4jSupport.log(logger,"debug",LOG_CATEGORY,CLASSNAME,"sendMsgToDest",busMsg.toString());
    // With a null destination the message is only logged, so callers get no error.
    if (msgDestination != null) {
      msgDestination.acceptMessage(busMsg);
    } else {
      Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"sendMsgToDest","BusServerSession could not send message ("+busMsg+") to destination, as the destination was null.");
    }
  }


  @Override
  public Object clone()
  {
    // The new session shares this one's kernel pool, id generator and config, and its
    // per-connection fields start null; setConfig also registers it as a listener.
    BusServerSession theSession = new BusServerSession(sessionsGroup,BUS_SESSION_NAME_NOSID+"-"+(NOSID_COUNTER++));
    theSession.setKernelPool(kernelPool);
    theSession.setSessionIdGenerator(getSessionIdGenerator());
    theSession.setConfig(getConfig());
    return theSession;
  }

  
  @Override
  public BusServiceConfigurationInterface getConfig() {
    return config;
  }


  @Override
  public void setConfig(BusServiceConfigurationInterface config) {
    // Each call registers this object again, and a config that does not implement
    // DynamicConfigurationInterface causes a ClassCastException.
    this.config = config;
    ((DynamicConfigurationInterface)this.config).registerDynamicConfigurationListener(this);
  }
  

  public ThreadGroup getSessionsGroup()
  {
    return sessionsGroup;
  }


  public void setSessionsGroup(ThreadGroup sessionsGroup)
  {
    this.sessionsGroup = sessionsGroup;
  }


  public BusSessionIdGenerationInterface getSessionIdGenerator()
  {
    return sessionIdGenerator;
  }


  public void setSessionIdGenerator(BusSessionIdGenerationInterface sessionIdGenerator)
  {
    this.sessionIdGenerator = sessionIdGenerator;
  }


  @Override
  public void setSessionState(int newState)
  {
    Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"setSessionState","In setSessionState, current state is "+sessionState+", new state is "+newState);
    // Kernel work happens only when leaving EXEC; every other transition just stores the new
    // value.
    if (sessionState == EXEC_STATE) {
      if (newState == IDLE_STATE) {
        Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"setSessionState","Switching from EXEC_STATE to IDLE_STATE");
        // With no callback registered, the kernel is neither deregistered nor reset.
        if (kernelCallback != null) {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"setSessionState","Deregistering listeners on the kernel");
          kernel.deregisterMessageAcceptor(kernelCallback);
          setKernelCallback(null);
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"setSessionState","Re-setting the kernel back into the pool");
          ((PoolableObject)kernel).reset();
        }
      } else if (newState == AWAITING_NEW_SESSION_STATE) {
        Log4jSupport.log(logger,"fatal",LOG_CATEGORY,CLASSNAME,"setSessionState","Switching from EXEC_STATE to AWAITING_NEW_SESSION_STATE, this happens if there is an exception when processing messages from the client API.");
        if (kernelCallback != null) {
          Log4jSupport.log(logger,"info",LOG_CATEGORY,CLASSNAME,"setSessionState","Deregistering listeners on the kernel "+kernel);
          kernel.deregisterMessageAcceptor(kernelCallback);
          setKernelCallback(null);
          Log4jSupport.log(logger,"fatal",LOG_CATEGORY,CLASSNAME,"setSessionState","Removing the kernel "+kernel+" from the pool and terminating the kernel as we don't know what state it's in");
          // The kernel is detached from its pool before its resources are freed, because its state
          // is unknown after the failure.
          if (((PoolableObject)kernel).getParentPool() != null) {
            ((PoolableObject)kernel).getParentPool().remove((PoolableObject)kernel);
            ((PoolableObject)kernel).setParentPool(null);
          }
          ((PoolableObject)kernel).freeResources();
          setName(thisBusSessionNameNOSID);
        }
      }
    }
    sessionState = newState;
  }


  @Override
  public int getSessionState()
  {
    return sessionState;
  }


  public KernelMessageAcceptorImpl getKernelCallback()
  {
    return kernelCallback;
  }


  public void setKernelCallback(KernelMessageAcceptorImpl kernelCallback)
  {
    this.kernelCallback = kernelCallback;
  }


  public TimedSizedPool getKernelPool()
  {
    return kernelPool;
  }


  public void setKernelPool(QueuingDynamicTimedSizedPool kernelpool)
  {
    this.kernelPool = kernelpool;
  }

  @Override
  public void configurationChanged(BasicConfigurationInterface bsi)
  {
    BusServiceConfigurationInterface bsci = (BusServiceConfigurationInterface) bsi;
    // The factory is replaced only when the class the current factory was built from differs from
    // the configured class; if openKernelFactory fails, the failure is logged and the pool still
    // gets whatever getKernelFactory returns.
    if (!bsci.getKernelFactory().getKernelConfig().getKernelFactoryClass().equals(bsci.getKernelFactoryClass())) {
      try {
        try {
          bsci.openKernelFactory();
        } catch (ConfigurationException e) {
          Log4jSupport.log(logger, "warn", LOG_CATEGORY, CLASSNAME,
              "configurationChanged",
              "Exception setting new kernel factory - " + e.getMessage());
        }
        kernelPool.setItemCreator(bsci.getKernelFactory());
      } 
      catch (PoolException pe) {
        Log4jSupport.log(logger, "warn", LOG_CATEGORY, CLASSNAME,
            "configurationChanged",
            "Exception setting itemCreator - " + pe.getMessage());
      } 
    }
    // Each remaining setting is pushed only when it differs; the pool is shared, so every session
    // using it sees the change.
    if (kernelPool.getInitialPoolSize() != bsci.getInitialKernels()) {
      try {
        kernelPool.setInitialItemCount(bsci.getInitialKernels());
      } catch (PoolException e) {
        Log4jSupport.log(logger, "warn", LOG_CATEGORY, CLASSNAME,
            "configurationChanged",
            "Exception setting initial kernel pool size - " + e.getMessage());
      }
    }
    if (kernelPool.getMaxPoolSize() != bsci.getMaxKernels())
      kernelPool.setMaxPoolSize(bsci.getMaxKernels());
    if (kernelPool.getIdleTime() != bsci.getKernelIdleTime())
      kernelPool.setIdleTime(bsci.getKernelIdleTime());
    if (kernelPool.getMaxQueueSize() != bsci.getKernelQueueMaxSize())
      kernelPool.setMaxQueueSize(bsci.getKernelQueueMaxSize());
    if (kernelPool.getMaxQueueWaitTimeMillis() != bsci.getKernelQueueMaxWaitTimeMillis())
      kernelPool.setMaxQueueWaitTimeMillis(bsci.getKernelQueueMaxWaitTimeMillis());
  }
  
  
  /**
   * The new manager is registered under the transaction id, so later Exec messages carrying the
   * same id find it through getPPMManager.
   */
  public IPPMManager setupPerformanceMonitoring(String transactionId){
    PPMWrapper ppmWrapper =  config.getPPMWrapper();
    IPPMManager ppmManager = new PPMManager();
    ppmManager.setTransactionDetails(transactionId);
    ppmManager.setPPMAcess(ppmWrapper.getPPMAccess());
    ppmWrapper.addPPMManager(transactionId, ppmManager);
    return ppmManager;
  }
  
  
  protected void updateSequenceNumber(ExecMessageInterface busMsg, String sequenceNumber, int numParams, String transactionId){
    // The cast requires the concrete ExecMessageImpl; a five-parameter count means the id was
    // generated here, so the transaction id is written as well, and constructBytes runs after both
    // fields are set.
    ExecMessageImpl emi = (ExecMessageImpl) busMsg;
    if(numParams == 5){
      emi.setTransactionId(transactionId);
    }
    emi.setSequenceNumber(sequenceNumber);
    emi.constructBytes();
  }


}
