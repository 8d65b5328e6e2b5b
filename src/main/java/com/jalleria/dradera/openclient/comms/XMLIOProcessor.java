/*
 * Turns a session's byte traffic, in both directions, into an XML document through a shared
 * XMLSchema, switching between a kernel-to-client and a client-to-kernel hint receiver. Callers
 * open the document, call setDataDirection before feeding bytes to process, and finish with
 * endDocument, which flushes the active receiver and closes any open io element. Each change of
 * direction closes the previous io element and opens a new one. The new element carries a running
 * index and, when timing is shown, the time reference. The schema calls back actionNotify, which
 * records the index of the byte being processed at that moment.
 */
package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.enumerations.EDataDirection;
import com.jalleria.dradera.openclient.interfaces.ITimeReferenceListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IProcessor;
import com.jalleria.dradera.xml.EAttributeName;
import com.jalleria.dradera.xml.ESchemaName;
import com.jalleria.dradera.xml.DRADERASessionSchema;
import com.jalleria.dradera.xml.XMLSchema;

public class XMLIOProcessor implements IProcessor, ITimeReferenceListener, IActionListener {
  /**
   * Set only by setDataDirection, so that method must run before either process overload or
   * getCurrentReceiver.
   */
  Receiver currentReceiver;
  XMLSchema schema;
  KernelHintReceiver kernelHints;
  ClientHintReceiver clientHints;
  /**
   * Starts as INVALID rather than null, so the first setDataDirection call takes the
   * change-of-direction path.
   */
  EDataDirection dataDirection = EDataDirection.INVALID;
  /**
   * True while an io element is open in the schema and still needs endElement.
   */
  boolean endRequired = false;
  /**
   * Running count written as the index attribute of each io element, starting at 0.
   */
  private int seq;
  /**
   * Index of the byte last handed to the current receiver; -1 before any byte.
   */
  private int currentProcessByteIndex = -1;
  private int lastActionedByteIndex = -1;
  
  public XMLIOProcessor(DRADERASessionSchema schema, ISessionInfo sessionInfo) {
    this.schema = schema;
    // Registers this object so the schema's actionNotify calls reach it.
    schema.setActionListener(this);
    kernelHints = new KernelHintReceiver(schema, sessionInfo);
    clientHints = new ClientHintReceiver(schema);
  }

  public void startDocument(String docName) {
    // Only this overload resets the byte index; the ESchemaName overload leaves it as it was.
    currentProcessByteIndex = -1;
    schema.startDocument("UTF-8", "1.0", docName );
  }
  
  public void startDocument(ESchemaName docName) {
    schema.startDocument("UTF-8", "1.0", docName );
  }
  
  public void endDocument() {
    // Flushing and closing the open io element first keeps it nested inside the document element.
    endOfDecode();
    schema.endDocument();
  }

  @Override
  public IByteReceiver process(byte b) {
    // record the index of the byte being processed
    currentProcessByteIndex++;
    return currentReceiver.process(b);
  }

  @Override
  public IByteReceiver process(byte[] buffer, int offset, int len) {
    IByteReceiver br = null;
    
    // Clean the buffer of any redundant bytes as required
    buffer = currentReceiver.filterBytes(buffer, offset, len);
    
    // With offset 0 and len 10 filtered down to 7 bytes, the loop reads indexes 0 to 6 and returns
    // the receiver from the last byte; an empty filtered buffer returns null.
    for (int index = 0; index < buffer.length; index++) {
      // record the index of the byte being processed
      currentProcessByteIndex = index + offset;
      
      /*
       *  offset can be 0, in which case only up to clean length max should be 
       *  read. If not 0, the clean length should be factored into the bounds
       */
      if (currentProcessByteIndex >= offset + len)
        break;
      
      br = currentReceiver.process(buffer[currentProcessByteIndex]);
    }
    return br;
  }

  @Override
  public IByteReceiver getCurrentReceiver() {
    return currentReceiver.getCurrentReceiver();
  }
    
  public EDataDirection getDataDirection() {
    return dataDirection;
  }

  public void setDataDirection(EDataDirection ddir) {
    if (dataDirection == null) {
      schema.startElement(ddir.toString(), "io");
      schema.addAttribute(EAttributeName.index, seq++);
      if (isShowTiming()) {
        schema.addAttribute(EAttributeName.timeref, getTimeReference());
      }
      setEndRequired(true);
    }
    else if (dataDirection != ddir) {
      if (dataDirection == EDataDirection.KERNEL_TO_CLIENT) {
        kernelHints.endOfData();
      }
      else {
        clientHints.endOfData();
      }
      if (isEndRequired()) {
        schema.endElement();
      }
      schema.startElement(ddir.toString(), "io");
      schema.addAttribute(EAttributeName.index, seq++);
      if (isShowTiming()) {
        schema.addAttribute(EAttributeName.timeref, getTimeReference());
      }
      setEndRequired(true);
    }
    
    dataDirection = ddir;
    // Any direction other than KERNEL_TO_CLIENT routes bytes to clientHints.
    currentReceiver = (dataDirection == EDataDirection.KERNEL_TO_CLIENT) ? kernelHints : clientHints;
  }

  /**
   * @return the endRequired
   */
  private boolean isEndRequired() {
    return endRequired;
  }

  /**
   * @param endRequired the endRequired to set
   */
  private void setEndRequired(boolean endRequired) {
    this.endRequired = endRequired;
  }

  private void endOfDecode() {
    if (dataDirection != null) {
      if (dataDirection == EDataDirection.KERNEL_TO_CLIENT) {
        kernelHints.endOfData();
      }
      else {
        clientHints.endOfData();
      }
      if (isEndRequired()) {
        schema.endElement();
        // Clearing the flag stops a second call from closing another element.
        setEndRequired(false);
      }
    }
  }

  @Override
  public long getTimeReference() {
    return schema.getTimeReference();
  }

  @Override
  public void setTimeReference(long value) {
    schema.setTimeReference(value);
  }
  
  @Override
  public boolean isShowTiming() {
    return schema.isShowTiming();
  }
  
  @Override
  public void setShowTiming(boolean state) {
    schema.setShowTiming(state);
  }

  @Override
  public void actionNotify() {
    // Called by the schema while a byte is being processed, so the stored value is that byte's
    // index.
    lastActionedByteIndex = currentProcessByteIndex;
  }
  
  @Override
  public int getLastActionedByteIndex() {
    return lastActionedByteIndex;
  }
}
