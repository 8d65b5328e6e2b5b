package com.dradera.proivbus;

import java.io.IOException;
import java.util.Vector;

/**
* Used internally.
* Coordinates data feeds from multiple report data streams back to
* DraderaBusReportListener's. 
* (This task can be done independantly and would allow us to have a single
* data stream of both session and report data if we wanted.
*/
public class DraderaBusReportCollator
{
  /**
  * The DraderaBusException text when a report body is received before a 
  * report header.
  */
  public static final String MISSING_HEADER =
    "Report Body Message received with no prior Report Header Message";
  
  /**
  * Contains DraderaBusReportListenerInterface implementing objects.
  */
  Vector<DraderaBusReportListenerInterface> reportListeners = new Vector<DraderaBusReportListenerInterface>();
    
  /**
  * The reportListeners that were registered when the report stream opens.
  */
  Vector<DraderaBusReportListenerInterface> currentReportListeners;

  /**
  * Collects the report blocks of data into application layer report messages.
  */
  DraderaBusReportBlock currentBlock;

  /**
  * This flag indicates that a report data stream is open.
  */
  boolean processingReport = false;

  /**
  * A reference to object manages the report streams.
  */
  DraderaBusReportManager reportManager = new DraderaBusReportManager();

  /**
  * Just a default public constructor.
  */  
  public DraderaBusReportCollator()
  {
    // The manager holds this same Vector rather than a copy, so listeners added to or removed from
    // the collator later are the ones handed to each relay created afterwards by createStream.
    reportManager.setReportListeners(reportListeners);
  }
  
  /**
   * Starts a new report. If one is still open it is finished first, so listeners always see a
   * finish before the next start. Always returns true.
   */
  public boolean receiveReportHeader(String encFormat)
  {
    // Nothing in this method sets this to false.
    boolean retVal = true;

    //If we are still processing a report, then terminate it.
    if (processingReport)
      sendDataFinished();
    
    //Save the current report listeners
    currentReportListeners = (Vector<DraderaBusReportListenerInterface>)reportListeners.clone();
    
    //Flag we're now processing a report
    processingReport = true;

    //Notify listeners
    sendDataStarted();

    //Create a new report block object to collate the incoming report body
    //messages into complete report blocks.
    currentBlock = new DraderaBusReportBlock();
    
    // The listener snapshot is taken before sendDataStarted, so a listener added after the header
    // gets none of this report's start, data or finish events, and one removed keeps getting them
    // until the report ends.
    return retVal;
  }

  /**
   * Feeds one body message into the current block. A message may complete no block, one block, or
   * several blocks. Throws MISSING_HEADER when no header has opened a report, including after
   * receiveReportEnded has closed one.
   */
  public boolean receiveReportBody(byte[] reportBody) throws DraderaBusException
  {
    // Nothing in this method sets this to false; failures surface only as the exception.
    boolean retVal = true;
    //Throw exception if no report header message has been received.
    if (!processingReport)
      throw new DraderaBusException(MISSING_HEADER);

    //Send the data to the reportBlock object.
    currentBlock.receiveData(reportBody, reportBody.length);
    
    //Send any full blocks (incl. header) to report listeners & empty the buffer
    while (currentBlock.hasBlockFinished())
    {
      // Listeners receive the block object itself. It is replaced on the next line rather than
      // cleared, so a block already delivered is not reused by this collator.
      sendReportData(currentBlock);
      // getNewBlock is expected to carry over any bytes beyond the finished block. The loop
      // repeats while that carried data itself forms a finished block, so one message can deliver
      // several blocks.
      currentBlock = currentBlock.getNewBlock();
    }

    return retVal;
  }

  /**
   * Only finishes a report that is open, so repeated end messages notify listeners once.
   */
  public void receiveReportEnded()
  {
    if (processingReport)
      sendDataFinished();
  }
  
  /**
   * True from a report header until that report's finish has been sent.
   */
  public boolean isProcessingReport()
  {
    return processingReport;
  }

  /**
  * Add this listener to the full list. for the session. After a start or
  * report header message is sent.
  *
  * @param reportListener The listener object implementing 
  * DraderaBusReportListenerInterface.
  */
  public synchronized void addReportListener(
    DraderaBusReportListenerInterface reportListener)
  {
    // The Vector is shared with the report manager, so the listener also reaches relays created
    // after this call. It does not join a report that is already open.
    reportListeners.addElement(reportListener);
  }
  
  /**
  * Remove this listener from the full list. for the session. After an end_control 
  * message is sent.
  *
  * @param reportListener The listener object implementing 
  * DraderaBusReportListenerInterface.
  */
  public synchronized void removeReportListener(
    DraderaBusReportListenerInterface reportListener)
  {
    // Takes effect for the next report header and the next created relay. A report already open
    // keeps its snapshot.
    reportListeners.removeElement(reportListener);
  }

  /**
  * Flags whether the relevant report stream is finished or not.
  *
  * @return True if finished.
  */
  public boolean hasDataFinished()
  {
    // True once no relay remains queued in the manager.
    return reportManager.hasDataFinished();
  }

  /**
  * Reads some data from the active read stream. May be prematurely called when 
  * there is no data.
  * 
  * @exception IOException  If the a non-timeout connection error occurs.
  */
  public void readStream() throws IOException
  {
    // Delegates to the manager, which reads every open relay and moves the queue on when the head
    // relay has finished.
    reportManager.readStream();
  }

  /**
  * Add a new report data steam.
  *
  * @param machine String which defines the host name or IP number of the 
  * relevant WebUI machine.
  * @param reportPort String which defines the port number of the relevant
  * data report port.
  * @param taskTimeout Integer which defines the report task timeout.
  * @exception DraderaBusException  If a sensible connection cannot be created.
  */
  public void createStream(String machine, String reportPort, int taskTimeout) throws DraderaBusException
  {
    // The new relay is queued behind any existing ones and only feeds listeners once it reaches
    // the head of the queue.
    reportManager.createStream(machine, reportPort, taskTimeout);
  }

  /**
  * Terminates all currently active streams (e.g. a command has gone wrong).
  */
  public void close()
  {
    /// NEED TO INFORM THOSE LISTENING
    reportManager.close();
  }
  
  /**
   * Iterates the snapshot taken at the header, not the live listener list.
   */
  private void sendDataStarted() {
    //report the relevant DraderaBusReportMessage.
    for (int j = 0; j < currentReportListeners.size(); j++)
    {
      DraderaBusReportListenerInterface listener =
        currentReportListeners.elementAt(j);

      listener.reportDataStart();
      if (DraderaBusControlSession.debugFlag) System.out.println("listener.reportDataStart");
    }
  }

  /**
   * Every listener in the snapshot gets the same block instance.
   */
  private void sendReportData(DraderaBusReportBlock block){
    //report the relevant DraderaBusReportMessage.
    for (int j = 0; j < currentReportListeners.size(); j++)
    {
      DraderaBusReportListenerInterface listener =
        currentReportListeners.elementAt(j);

      listener.receiveReportData(block);
      if (DraderaBusControlSession.debugFlag) System.out.println("listener.receiveReportData block =" + block);
    }
  }

  /**
   * Sends the finish event and closes the report. The status reports an error when the current
   * block has started but is incomplete; a fresh block that replaced a delivered one has not started.
   */
  private void sendDataFinished() {
    //Report the relevant DraderaBusReportMessage.
    String status = "The report data is complete.";
    // Stays false unless the current block has started without finishing.
    boolean hadError = false;

    //Check if the current block is in one/more of the following states:
    //active, finished, processing, converting which indicates the data did not
    // end with a finished block completing the data stream.
    if (currentBlock.hasBlockStarted())
    {
      // Listeners get this status with hadError true.
      status = "Unexpected end of report";
      hadError = true;
    }
    
    //notify listners that the data has finished
    for (int j = 0; j < currentReportListeners.size(); j++)
    {
      DraderaBusReportListenerInterface listener =
        currentReportListeners.elementAt(j);
      listener.reportDataFinish(status, hadError);
      if (DraderaBusControlSession.debugFlag) System.out.println("listener.reportDataFinish status =" + status);
    }
        
    // Cleared after the notifications, so a listener calling isProcessingReport during
    // reportDataFinish still sees true.
    processingReport = false;
  }
}
