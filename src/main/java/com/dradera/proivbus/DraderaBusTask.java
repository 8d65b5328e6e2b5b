package com.dradera.proivbus;

import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.jalleria.utils.general.Convert;

import java.util.Hashtable;

/**
* Executes a single task via the DradeRa bus. This works by encapsulating a
* DraderaBusControlSession interface behind its own interface. This object will
* only execute a single task. Synchronization is of the data collection is
* dependent on the mechanism used internally by the DraderaBus interface
* implementation (e.g. DraderaBusSimpleImpl, DraderaBusUnpooledImpl, 
* DraderaBusPooledImpl). It is declared in a synchronized fashion so there is a 
* danger of deadlock during a multithreaded execution but this should not exist 
* during use with that of DraderaBus interface implementations.
*/
public class DraderaBusTask implements DraderaBusReportListenerInterface,
  DraderaBusTaskInterface
{
  /**
  * Integer strategy constant representing the one to one strategy for this 
  * DraderaBusTask type.
  */ 
  public static final int ONE_TO_ONE_STRATEGY = 1;

  /**
  * Integer strategy constant representing the blocking pooled strategy for this 
  * DraderaBusTask type.
  */ 
  public static final int BLOCKING_POOL_STRATEGY = 2;

  /**
  * Integer strategy constant representing the nonblocking pooled strategy for this 
  * DraderaBusTask type.
  */ 
  public static final int NONBLOCKING_POOL_STRATEGY = 3;

  /**
  * Debugging flag.
  */
  protected static boolean debugFlag = false;

  /**
  * Encapsulated interface.
  */
  private DraderaBusControlSession session;

  /**
  * Internal report coordination mechanism.
  */
  private DraderaBusReportCollator reportCollator = 
    new DraderaBusReportCollator();

  /**
  * Contains the DraderaBusTask properties.
  */
  private DraderaBusProperties taskProperties = new DraderaBusProperties();

  /**
  * The task name.
  */
  private String taskName;
  
  /**
  * The task input parameters.
  */
  private Hashtable<String, Object> taskInputParameters = new Hashtable<String, Object>();

  /**
  * Contains any "system" information that needs to be passed as parameters.
  */
  private Hashtable<String, String> taskSystemVars = new Hashtable<String, String>();

  /**
  * The task status code
  */
  private String statusCode = "0";
  
  /**
  * The task status contents
  */
  private Hashtable<String, Object> taskStatus = new Hashtable<String, Object>();

  /**
  * The task output parameters
  */
  protected Hashtable<String, Object> taskOutputParameters = new Hashtable<String, Object>();

  /**
  * Sets the DradeRa task timeout. 30 minutes default.
  */
  private int taskTimeout = 30*60;

  //Performance monitor transaction settings handed to the session.
  PPMTransactionSettingsInterface PPMtsi;
  
  /**
  * Public constructor which sets the DraderaBusProperties.
  * 
  * @param taskProperties The DraderaBusProperties object.
  */  
  public DraderaBusTask(DraderaBusProperties taskProperties)
  {
    // Replaces the default DraderaBusProperties created by the field initialiser.
    this.taskProperties = taskProperties;
  }

  /**
  * Public no argument constructor.
  */  
  public DraderaBusTask()
  {
  }
  
  /**
  * Allows batch execution strategy to be set for DraderaBusControlSession objects.
  *
  * @param taskStrategy Integer value that sets the execution strategy.
  * @param taskTimeout Integer value that sets the maximum time to wait before 
  * exiting a pooled task using the wait/notify method.
  */
  public static synchronized void setSessionStrategy(int taskStrategy,
      int taskTimeout)
  {
    // Sets a static value, so it affects every DraderaBusTask and session, not just this one.
    DraderaBusControlSession.setSessionStrategy(taskStrategy, taskTimeout);
  }

  /**
  * Returns the connection properties for this control session object.
  *
  * @return A set of DraderaBusProperties.
  */
  public DraderaBusProperties getTaskProperties() {return taskProperties;}

  /**
  * Returns the DradeRa task name.
  *
  * @return The task name.
  */
  public String getTaskName() {return taskName;}
  
  /**
  * Returns the DradeRa task inputs.
  *
  * @return The task input data parameters.
  */
  public Hashtable<String, Object> getTaskInputParameters() {return taskInputParameters;}

  /**
  * Returns the Dradera system variables for use by the task.
  *
  * @return The task system variables.
  */
  public Hashtable<String, String> getTaskSystemVars() {return taskSystemVars;}

  /**
  * Returns the task timeout in seconds.
  *
  * @return The task timeout.
  */
  public int getTaskTimeout() {return taskTimeout;}

  /**
  * Sets the connection properties for this control session object.
  *
  * @param props A set of DraderaBusProperties.
  */
  public void setTaskProperties(DraderaBusProperties props) {this.taskProperties = props;}

  /**
  * Sets the DradeRa task name.
  * 
  * @param taskName The task name.
  */
  public void setTaskName(String taskName) {this.taskName = taskName;}
  
  /**
  * Sets the DradeRa task inputs. This should not be set for screen tasks.
  * Calling the execTask method with the screen task will still work, but it
  * will send through any parameters after first passing them through an empty
  * task exchange. This is wasteful of resources.
  *
  * @param taskInputParameters The task input data parameters.
  */
  public void setTaskInputParameters(Hashtable<String, Object> taskInputParameters)
    { this.taskInputParameters = taskInputParameters; }
  
  /**
  * Sets the Dradera system variables for use by the task.
  *
  * @param taskSystemVars The task system variables.
  */
  public void setTaskSystemVars(Hashtable<String, String> taskSystemVars) {
    // Stores the caller's table itself, so later changes to it affect the next execTask.
    this.taskSystemVars = taskSystemVars;
  }
  /**
  * Sets the task timeout in seconds.
  *
  * @param taskTimeout The task timeout.
  */
  public void setTaskTimeout(int taskTimeout) {this.taskTimeout = taskTimeout;}

  /**
  * Adds a new report listener.
  *
  * @param reportListener A listener that implements the 
  * DraderaBusReportListenerInterface.
  */ 
  public synchronized void addReportListener(
    DraderaBusReportListenerInterface reportListener)
  {reportCollator.addReportListener(reportListener);}
  
  /**
  * Removes a report listener.
  *
  * @param reportListener A listener that implements the 
  * DraderaBusReportListenerInterface.
  */ 
  public synchronized void removeReportListener(
    DraderaBusReportListenerInterface reportListener)
  {reportCollator.removeReportListener(reportListener);}

  /**
  * Screen listeners are not supported; this does nothing.
  */
  public synchronized void addScreenListener(
    DraderaBusScreenListenerInterface screenListener) {}
  
  /**
  * Screen listeners are not supported; this does nothing.
  */
  public synchronized void removeScreenListener(
    DraderaBusScreenListenerInterface screenListener) {} 

  /**
  * Allows a batch task request be made on the DraderaBus. The strategy can be 
  * one of the following:
  * 
  * One To One: Each request opens up its own connection with the DraderaBus. It
  * return the results or blow up otherwise.
  * 
  * Blocking Pool: Each request works by opening up pooling DraderaBus 
  * connections and then executing task requests down that channel. Each request
  * then blocks using a wait until the listener gets its notify. In that case it
  * cleans up and closes receiving its result.
  * 
  * Nonblocking Pool: Is the same as the pooled method, but avoids getting all 
  * of the application server's threads blocking using a wait. Instead it loops
  * over all running tasks that are flagged as completed. When it finds a
  * completed one it closes its port and returns the result. The main thread
  * then needs to process any streams etc.
  *
  * @exception DraderaBusException  If an an error occurs.
  */
  public void execTask() throws DraderaBusException
  {
    //Check for a valid task name.
    if ((taskName == null) || (taskName.length() == 0))
      throw new DraderaBusException("Trying to execute a task with no task name.");

    // The finally block clears session whatever the outcome, so interrupt and terminate become
    // no-ops once execTask returns.
    try
    {
    
      // The collator is handed to the session so that report header and body messages reach this
      // task's report listeners.
      session = DraderaBusControlSession.getSession(taskProperties, reportCollator);
      
      //Logged in so perform a userlogin to acquire an active port for execution.
      if(session.getLoginStatus().equals("2"))
      {
        // A login status other than "2" is handled in the else branch as a failed login.
        try {
          // Set before execTask so the session uses these settings for this run.
          session.setPPMTransactionSettings(PPMtsi);
          // Results are copied only if this returns normally. On an IO failure the earlier values
          // remain.
          session.execTask(taskName, taskInputParameters, taskSystemVars, taskTimeout);
          statusCode = session.getStatusCode();
          taskStatus = session.getTaskStatuses();
          taskOutputParameters = session.getTaskOutputParams();
        }
        catch (DraderaBusIOException pbioe)
        {
          // The session is terminated and killed before deciding whether to retry, so a broken
          // channel is never released back for reuse.
          session.terminateSession();			
          DraderaBusControlSession.killSession(session);
          
          //If the session is not second hand, then rethrow, otherwise
          //we need to try again.
          if (!session.isSecondHand())
            throw pbioe;
          
          // Retries by calling execTask again. The retry repeats only while each failing session
          // reports isSecondHand.
          execTask();
          return;
        }
        
        //Check whether the task failed or not.
        if (!statusCode.equals("0"))
        {
          // A non-zero status is treated as failure. The session is killed instead of released, so
          // it is not reused.
          session.terminateSession();			
          DraderaBusControlSession.killSession(session);
          throw new DraderaBusException("Task status shows task failed, status=" + statusCode);
        }

        // Only a successful run returns its session through releaseSession.
        session.releaseSession();
      }
      else
      {
        // Status is captured before terminating so the caller can read why login failed.
        statusCode = session.getStatusCode();
        taskStatus = session.getTaskStatuses();
        session.terminateSession();
        DraderaBusControlSession.killSession(session);
        throw new DraderaBusException("Task login failed, status=" + statusCode);
      }
    }
    finally
    {
      // Also runs after a retry, clearing the field the retry set.
      session = null;
    }
  }

  /**
  * Returns a status code to determine whether the task was successful.
  *
  * @return String representing the status code.
  */
  public String getStatusCode() {return statusCode;}

  /**
  * Returns the task status details for use in calling application.
  *
  * @return Hashtable of status details.
  */
  public Hashtable<String, Object> getTaskStatus() {return taskStatus;}
  
  /**
  * Returns the task output parameters for use by the calling program.
  *
  * @return Hashtable of any task output parameters.
  */
  public Hashtable<String, Object> getTaskOutputParameters() {return taskOutputParameters;}  

  /**
  * Interrupts the DraderaTask performed by this control session. If
  * no currently running program is active then it will not be
  * marked for interruption. If successful it should generate a
  * response.
  *
  * A method for terminating a control session must be called to close any
  * remaining connections.
  *
  * @exception DraderaBusException  If an an error occurs.
  */
  public void interrupt() throws DraderaBusException
  {
    // Does nothing when no execTask is in progress.
    if (session == null)
      return;
    
    // Calls through the field without holding a lock, so the session can be cleared by execTask on
    // another thread at any time.
    session.interrupt();
  }  
  
  /**
  * Terminates the current active task process via the DraderaBusControlSession
  * object.
  * It's called from another thread so we need to notify and interrupt any tasks
  * managed by this thread before terminating.
  */
  public void terminate()
  {
    //Check for null pointer.
    if (session != null)
    {
      //Terminate the underlying channel.
      session.terminateSession();
        
      //Call kill session to ensure any pooled tasks are terminated and dummy
      //notify methods are called etc.
      DraderaBusControlSession.killSession(session);
    }
  }
  
  /**
  * Prints a start message.
  */
  public void reportDataStart()
  {
    // Prints to standard output each time it is called as a report listener.
    System.out.println("reportDataStart:");
  }

  //receiveReportData => when you get some!
  public void receiveReportData(
    DraderaBusReportBlock block)
  {
    // Prints the header and data of each block as hex to standard output.
    byte[] debugBlockHeader = block.getBlockHeader();
    byte[] debugBlockData = block.getBlockData();
    System.out.println("receiveReportData: block header=" + Convert.ArrayToHexString(debugBlockHeader, 0, debugBlockHeader.length) + ", block data=" + Convert.ArrayToHexString(debugBlockData, 0, debugBlockData.length));
  }
  
  /**
   * Prints the finish status to standard output.
   */
  public void reportDataFinish(String msg, boolean errorOccurred)
  {
    System.out.println("reportDataFinish: status=" + msg + ", hadError=" + errorOccurred);
  }

  /**
   * Stored here and passed to the session on the next execTask.
   */
  public void setPPMTransactionSettings(PPMTransactionSettingsInterface tsi)
  {
    PPMtsi = tsi;
  }
  
  /**
   * Returns whatever was last set, or null if nothing was.
   */
  public PPMTransactionSettingsInterface  getPPMTransactionSettings()
  {
    return PPMtsi;
  }

}
