package com.dradera.proivbus;

import java.io.IOException;
import java.util.Vector;

/**
* Used internally.
* Similar to DraderaBusScreenManager in therefore used to manage multiple
* report connections that are opened per task.
* Can buffer the data streams from multiple report connections but will only
* feed one DraderaBusReportListener until finished. (This task can be done
* independantly and would allow us to have a single data stream of both session
* and report data if we wanted.
*/
public class DraderaBusReportManager
{

  /**
  * Contains DraderaBusReportListenerInterface implementing objects.
  */
  private Vector<DraderaBusReportListenerInterface> reportListeners = new Vector<DraderaBusReportListenerInterface>();
  
  /**
  * Contains DraderaBusReportRelay objects that manage individual reports.
  */
  private Vector<DraderaBusReportRelay> reportRelays = new Vector<DraderaBusReportRelay>();

  /**
  * Add this listener to the full list for the session. After a start or
  * report header message is sent.
  *
  * @param reportListener The listener object implementing 
  * DraderaBusReportListenerInterface.
  */
  public synchronized void addReportListener(
    DraderaBusReportListenerInterface reportListener)
  {
    // The list may be the collator's shared Vector after setReportListeners. This adds to that
    // list and only affects relays created later.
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
    // Relays created before this call keep their own copy and continue to notify this listener.
    reportListeners.removeElement(reportListener);
  }
  
  /**
  * Flags whether the relevant report stream is finished or not.
  *
  * @return True if finished.
  */
  public boolean hasDataFinished()
  {
    // Finished relays are only removed from the queue inside readStream, so this can stay false
    // until readStream has run again.
    return (reportRelays.size() == 0);
  }
  
  /**
  * Reads some data from the active read stream. May be prematurely called when 
  * there is no data.
  * 
  * @exception IOException  If the a non-timeout connection error occurs.
  */
  public synchronized void readStream() throws IOException
  {
    //Read any data from all open ports for in situ buffering.
    for (int j = 0; j < reportRelays.size(); j++)
    {
      // Every relay reads, not only the head, so relays waiting in the queue buffer their data
      // instead of leaving it on the socket.
      DraderaBusReportRelay relay = reportRelays.elementAt(j);
      // A relay that hits its timeout or end of stream finishes and closes itself during this
      // call.
      relay.readData();
    }

    //Check if the current active q is closed, if so
    //and there is another q, then activate it.
    if (reportRelays.size() > 0)
    {
      // Only the head relay feeds listeners. The others buffer until they become the head.
      DraderaBusReportRelay currentRelay = reportRelays.elementAt(0);
      // At most one relay is retired per call. A next relay that already finished is only removed
      // on a later call.
      if (currentRelay.hasDataFinished())
      {
        // Removal happens after the read loop, so no index shifts inside that loop.
        reportRelays.removeElement(currentRelay);
        if (reportRelays.size() > 0)
        {
          // startData replays the buffered blocks and, if this relay already finished, its stored
          // finish.
          DraderaBusReportRelay nextRelay = reportRelays.elementAt(0);
          // If this relay already finished, it is only removed from the queue on a later
          // readStream call.
          nextRelay.startData();
        }
      }
    }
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
  public synchronized void createStream(String machine, String reportPort, int taskTimeout) throws DraderaBusException
  {
    //Create new report relay & set timeout.
    DraderaBusReportRelay relay = new DraderaBusReportRelay(machine, reportPort);
    // Timeout is in seconds. The relay compares it against the time of its last successful read.
    relay.setTimeout(taskTimeout);
     
    //Add the relay to the report queue.
    reportRelays.addElement(relay);
  
    //Add current listeners to the new relay.
    for (int j = 0; j < reportListeners.size(); j++)
      relay.addReportListener(reportListeners.elementAt(j));
   
    //Check whether anything is using the head of the relay queue if not then
    //start up the new relay.
    if (reportRelays.size() == 1)
      relay.startData();
  }

  /**
  * Terminates all currently active streams (e.g. a command has gone wrong).
  */
  public synchronized void close()
  {
    /// NEED TO INFORM THOSE LISTENING
    //Close all open relays.
    for (int j = 0; j < reportRelays.size(); j++)
    {
      // Relays stay in the queue after closing. A closed relay's read reports end of stream, so it
      // finishes on the next readStream.
      DraderaBusReportRelay relay = reportRelays.elementAt(j);
      // A relay closed this way is finished on the next readStream. Data still incomplete in it
      // ends as an unexpected end.
      relay.close();
    }
  }

  /**
   * Replaces the listener list with a shared one.
   *
   * @param vector The listeners to hand to newly created relays.
   */
  public void setReportListeners(
    java.util.Vector<DraderaBusReportListenerInterface> vector) {
    // The manager stores the caller's Vector itself, not a copy.
    reportListeners = vector;
  }

}
