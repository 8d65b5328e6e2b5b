package com.dradera.proivbus;

import com.jalleria.utils.general.Convert;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.Vector;

/**
* Used internally.
* Monitors a single report port and fires DraderaBusReportListener events back
* to listeners.
*/
public class DraderaBusReportRelay
{
  /**
  * The size of a report read buffer.
  */
  private final int BUFFER_SIZE = 1024;
  
  /**
  * The time in milliseconds to wait for data on the report port.
  */
  private final int WAIT_TIME = 20;
  
  /**
  * The report port that this object reads.
  */
  private Socket socket;
  
  /**
  * The input stream that this object reads from.
  */
  private InputStream in;

  /**
  * The buffer to collect report input from the input stream.
  */
  private byte[] readBuffer = new byte[BUFFER_SIZE];
  
  /**
  * Collects the report blocks of data.
  */
  private DraderaBusReportBlock currentBlock = new DraderaBusReportBlock();

  /**
  * Contains DraderaBusReportListenerInterface implementing objects.
  */
  private Vector<DraderaBusReportListenerInterface> reportListeners = new Vector<DraderaBusReportListenerInterface>();

  /**
  * Any reports that are buffered up.
  */
  private Vector<DraderaBusReportBlock> reportBlocks = new Vector<DraderaBusReportBlock>();

  /**
  * Is true when the listeners should get data activity from this object.
  */
  private boolean dataFlowing = false;
  
  /**
  * Is true when the report stream has finished.
  */
  private boolean dataFinished = false;
  
  /**
  * The report timeout in seconds, set to default 30 mins.
  */
  private int timeout = 30*60;
  
  /**
  * The timestamp that corresponds to the last read of data.
  */
  private long readTimeStamp;
  
  /**
  * Buffered status for buffered stream replay.
  */
  private String m_bufferedStatus;

  /**
  * Buffered hadError for buffered stream replay.
  */
  private boolean m_bufferedHadError;
  
  /**
  * The constructor buffers data until listeners are added. This is achieved by
  * waiting to have timed out once before creating the listener then buffering
  * data up to the timeout period. 
  *
  * @param machine String which defines the host name or IP number of the 
  * relevant WebUI machine.
  * @param port String which defines the port number of a report port.
  * @exception DraderaBusException  If a sensible connection cannot be created.
  */
  protected DraderaBusReportRelay(String machine, String port) throws DraderaBusException
  {
    // Checked before connecting so that a missing host gets its own message.
    if (machine == null)
      throw new DraderaBusException(
        "The task report data has no host specified.");
    
    // The short socket timeout keeps each read to at most WAIT_TIME ms, 20 here. The report
    // timeout is tracked separately through readTimeStamp.
    try
    {
    
      //Connect to the relevant host and port
      socket = new Socket(machine, Integer.parseInt(port));
      
      //Temporarily set the timeout to the token release value
      socket.setSoTimeout(WAIT_TIME);
      
      //Get an input stream
      in = socket.getInputStream();
      
      //Set the current timestamp to start the timeout.
      readTimeStamp = System.currentTimeMillis();
    }
    catch (NumberFormatException e)
    {
      // The exception thrown by Integer.parseInt for a bad port string is turned into a
      // DraderaBusException.
      throw new DraderaBusException(
        "The task report data port is incorrectly defined.");
    }
    catch (IOException e)
    {
      // Only the message of the connection error is kept.
      throw new DraderaBusException(e.getMessage());
    }
  }

  /**
  * Flags whether the relevant report stream is finished or not.
  *
  * @return True if finished.
  */
  protected boolean hasDataFinished()
  {
    // Set once the stream has timed out or ended, whether or not that finish has been delivered to
    // listeners yet.
    return dataFinished;
  }

  /**
  * Returns the report timeout.
  *
  * @return Integer report timeout in seconds.
  */
  protected int getTimeout() {return timeout;}

  /**
  * Allows processing of the report to be planned and a practical timeout
  * period to be set. This should be set before anyone gets perpetually
  * blocked.
  *
  * @timeout  Integer report timeout in seconds.
  */  
  protected void setTimeout(int timeout) {this.timeout = timeout;}

  /**
  * Adds a report listener.
  *
  * @reportListener  The listener
  */
  protected synchronized void addReportListener(
    DraderaBusReportListenerInterface reportListener)
  {
    // Listeners added after startData still receive later blocks and the finish, but not the
    // replayed buffered blocks.
    reportListeners.addElement(reportListener);
  }

  /**
  * Removes a report listener.
  *
  * @reportListener  The listener
  */  
  protected synchronized void removeReportListener(
    DraderaBusReportListenerInterface reportListener)
  {
    reportListeners.removeElement(reportListener);
  }
  
  /**
  * Terminates the report stream. Must be called if an end of data message
  * arrives to close the input stream.
  */
  protected synchronized void close()
  {
    //Check if the connection has already been closed.
    if (socket == null)
      return;

    // Closing the stream before the socket. An IOException from the stream skips socket.close, but
    // the fields are nulled in finally either way.
    try
    {
      //attempt to close streams and socket
      in.close();
      // Once socket is null, read returns end of stream, so a closed relay finishes on its next
      // readData.
      socket.close();
    }
    catch (IOException e)
    {
      //ignore, the connection is being discarded anyway.
    }
    finally
    {
      //Set to null to make close repeatable.
      in = null;
      // Nulling the fields makes close idempotent.
      socket = null;
    }    
  }
  
  /**
  * Called by the report relay manager to activate this port.
  */
  protected void startData()
  {
    //Start listeners of buffered data.
    Vector<DraderaBusReportListenerInterface> reportListenersCopy = (Vector<DraderaBusReportListenerInterface>)reportListeners.clone();
    // Each listener gets its start and then all buffered blocks before the next listener is
    // served.
    for (int j = 0; j < reportListenersCopy.size(); j++)
    {
      DraderaBusReportListenerInterface listener =
        reportListenersCopy.elementAt(j);
      
      // The listener list is cloned so a listener may add or remove listeners during the callbacks
      // without disturbing this loop.
      listener.reportDataStart();
      if (DraderaBusControlSession.debugFlag) System.out.println("listener.reportDataStart");
      
      // The buffered blocks are not cleared after replay. A second startData would send them
      // again.
      for (int k = 0; k < reportBlocks.size(); k++)
      {
        DraderaBusReportBlock block = reportBlocks.elementAt(k);
        listener.receiveReportData(block);
        // A finish stored before activation is only delivered after dataFlowing is set, so it goes
        // to listeners instead of being buffered again.
        if (DraderaBusControlSession.debugFlag) System.out.println("bufferred listener.receiveReportData block =" + block);
      }
    }
    
    //Flag for receiving data immiedate feeding listeners with new data.
    dataFlowing = true;

    //If stored, pass on report finished message.
    if (dataFinished)
      reportDataFinish(m_bufferedStatus, m_bufferedHadError);
  }
  
  /**
  * Collects a block of data from the relevant port and buffers it. If not
  * flowing then it will notify listeners if that connection has become
  * active.
  * 
  * @exception IOException  If the port's connection fails.
  */
  protected void readData() throws IOException
  {
    // Returns the byte count, 0 for no data yet, -1 for end of stream or a closed connection, and
    // -2 when the report timeout has passed.
    int length = read(readBuffer);

    // The -2 and -1 cases both end in reportDataFinish, which closes the socket, so later reads
    // return -1 and each call finishes the relay again.
    switch (length)
    {
      // Any partly received block is passed on before the timeout finish, so listeners see what
      // arrived.
      case -2: //the report has timed out.
        //Send any final blocks to the active listener.
        if (currentBlock.hasBlockStarted())
          sendReportData();

        //Send a timed out message.
        reportDataFinish("The report data has timed out.", true);

        break;
      // A block that has started but not finished means the stream stopped mid-block. That is
      // reported as an error after delivering the partial block.
      case -1: //Reached the end of the data stream
        //Send any final blocks to the active listener.
        if (currentBlock.hasBlockStarted())
        {
          sendReportData();

          //Note: we should always have no data left at this point, but if we do
          //then assume the report data ended unexpectedly.
          reportDataFinish("The report data ended unexpectedly, the last block is incomplete.", true);
        }
        else
          reportDataFinish("The report data is complete.", false);
          
        // Both branches close the relay through reportDataFinish.
        break;
      // Returns without touching the current block.
      case 0: //No data sent in response to the read call.
        //Return without processing.
        return;
      // length is the number of valid bytes in readBuffer. The rest of the buffer is stale from
      // earlier reads.
      default: //Have read some report data
        //The the active block & send any completed blocks
        currentBlock.receiveData(readBuffer, length);
        // getNewBlock is expected to carry any extra bytes forward, so several blocks may complete
        // from one read.
        while (currentBlock.hasBlockFinished())
        {
          sendReportData();
          currentBlock = currentBlock.getNewBlock();
        }
    }
  }
  
  /**
  * Performs an input stream read so that it's possible to maintain report
  * timeout information.
  * 
  * @param readBuffer The buffer that the read data is put in.
  * @throws IOException If the stream terminates with an error.
  * @return Int containing the status of the read (positive length of data or
  * negative status code).
  */
  private int read(byte[] readBuffer) throws IOException
  {
    // Stays 0 if the read times out on the socket.
    int result = 0;
    
    //Return if the connection has already been closed.
    if (in == null)
      return -1;

    // The socket timeout of WAIT_TIME ms makes this read return through the exception instead of
    // blocking.
    try
    {
      //do the read
      result = in.read(readBuffer);
    }
    //If the read method timedout then don't distinguish between a 0 and a 
    //timeout as the timedout message is concatenation of the empty data and 
    //timeout.
    catch(InterruptedIOException e)
    {
      //If we have only timed out (not the report) then resume waiting for
      //data.
      result = 0;
    }

    //Check for a normal end of stream message -1 indicating the stream has ended
    //or an exception which indicates problem with stream or timeout -2.
    if (result < 0)
      return result;

    //No replies received so check the timestamp is in range.
    if (result == 0)
    {
      //Return a timed out status code
      if (System.currentTimeMillis() > readTimeStamp + timeout * 1000)
        return -2;
      
      //No timeout so return to wait for more data.
      return result;
    }

    //Reset the timestamp
    readTimeStamp = System.currentTimeMillis();

    // Logs only the bytes actually read, 0 to result.
    if (DraderaBusControlSession.debugFlag) System.out.println("readData: message=" + Convert.ArrayToHexString(readBuffer, 0, result));
    // Only a read that returned data resets the timer, so an idle stream times out once the
    // timeout has passed since the last data.
    return result;      

  }
  
  /**
  * Put all completed data blocks into the next report Q and pass onto the 
  * listeners if the data is flowing.
  */
  private void sendReportData()
  {
    // Before activation, completed blocks are queued here so startData can replay them in order.
    if (dataFlowing)
    {
      //Report the relevant DraderaBusReportMessage.
      Vector<DraderaBusReportListenerInterface> reportListenersCopy = (Vector<DraderaBusReportListenerInterface>)reportListeners.clone();
      for (int j = 0; j < reportListenersCopy.size(); j++)
      {
        DraderaBusReportListenerInterface listener =
          reportListenersCopy.elementAt(j);
  
        // Listeners are given currentBlock itself. The caller replaces it with getNewBlock
        // afterwards rather than clearing it.
        listener.receiveReportData(currentBlock);
        if (DraderaBusControlSession.debugFlag) System.out.println("listener.receiveReportData block =" + currentBlock);
      }
    }
    else
    {
      //Buffer up as we haven't started feeding the listeners yet.
      reportBlocks.addElement(currentBlock);
    }
  }
  
  /**
  * Controller for reportDataFinish. Buffers up messages if listeners have not
  * yet been added.
  */
  private void reportDataFinish(String status, boolean hadError)
  {
    //This event signifies that message has arrived. It
    //will provide any data if relevant plus any error messages during processing.
    if (dataFlowing)
    {
      // The list is cloned so listeners can change registrations from inside reportDataFinish.
      Vector<DraderaBusReportListenerInterface> reportListenersCopy = (Vector<DraderaBusReportListenerInterface>)reportListeners.clone();
      for (int j = 0; j < reportListenersCopy.size(); j++)
      {
        DraderaBusReportListenerInterface listener = reportListenersCopy.elementAt(j);
        listener.reportDataFinish(status, hadError);
        if (DraderaBusControlSession.debugFlag) System.out.println("listener.reportDataFinish status =" + status);
      }
    }
    else
    {
      //Buffer up as we haven't started feeding the listeners yet.
      m_bufferedStatus = status;
      // Only the last finish is kept. startData replays it after the buffered blocks.
      m_bufferedHadError = hadError;
    }
    
    //Flag that the data has finished and close the data stream.
    dataFinished = true;
    // dataFinished is set before close, so the manager can retire this relay on its next
    // readStream even if it is not the head.
    close();
  }
}
