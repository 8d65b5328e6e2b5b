package com.dradera.proivbus;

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
public interface DraderaBusTaskInterface
{    
  /**
  * Returns the connection properties for this control session object.
  *
  * @return A set of DraderaBusProperties.
  */
  public DraderaBusProperties getTaskProperties();

  /**
  * Returns the DradeRa task name.
  *
  * @return The task name.
  */
  public String getTaskName();
  
  /**
  * Returns the DradeRa task inputs.
  *
  * @return The task input data parameters.
  */
  public Hashtable<String, Object> getTaskInputParameters();

  /**
  * Returns the Dradera system variables for use by the task.
  *
  * @return The task system variables.
  */
  public Hashtable<String, String> getTaskSystemVars();
  /**
  * Returns the task timeout in seconds.
  *
  * @return The task timeout.
  */
  public int getTaskTimeout();
  /**
  * Sets the connection properties for this control session object.
  *
  * @param props A set of DraderaBusProperties.
  */
  public void setTaskProperties(DraderaBusProperties props);
  /**
  * Sets the DradeRa task name.
  *
  * @param taskName The task name.
  */
  public void setTaskName(String taskName);
  /**
  * Sets the DradeRa task inputs. This should not be set for screen tasks.
  * Calling the execTask method with the screen task will still work, but it
  * will send through any parameters after first passing them through an empty
  * task exchange. This is wasteful of resources.
  *
  * @param taskInputParameters The task input data parameters.
  */
  public void setTaskInputParameters(Hashtable<String, Object> taskInputParameters);
  /**
  * Sets the Dradera system variables for use by the task.
  *
  * @param taskSystemVars The task system variables.
  */
  public void setTaskSystemVars(Hashtable<String, String> taskSystemVars);
  /**
  * Sets the task timeout in seconds.
  *
  * @param taskTimeout The task timeout.
  */
  public void setTaskTimeout(int taskTimeout);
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
  public void execTask() throws DraderaBusException;
  /**
  * Returns a status code to determine whether the task was successful.
  *
  * @return String representing the status code.
  */
  public String getStatusCode();
  /**
  * Returns the task status details for use in calling application.
  *
  * @return Hashtable of status details.
  */
  public Hashtable<String, Object> getTaskStatus();
  
  /**
  * Returns the task output parameters for use by the calling program.
  *
  * @return Hashtable of any task output parameters.
  */
  public Hashtable<String, Object> getTaskOutputParameters();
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
  public void interrupt() throws DraderaBusException; 
  /**
   * Ends the running task's session, for use from another thread. A method of this kind must be
   * called to close remaining connections after interrupt. The implementation shown here does
   * nothing when no task is running.
   */
  public void terminate();
  /** 
  * Adds a new report listener.
  *
  * @param reportListener A listener that implements the 
  * DraderaBusReportListenerInterface.
  */ 
  public void addReportListener(
    DraderaBusReportListenerInterface reportListener);

  /**
  * Removes a report listener.
  *
  * @param reportListener A listener that implements the 
  * DraderaBusReportListenerInterface.
  */ 
  public void removeReportListener(
    DraderaBusReportListenerInterface reportListener);
}
