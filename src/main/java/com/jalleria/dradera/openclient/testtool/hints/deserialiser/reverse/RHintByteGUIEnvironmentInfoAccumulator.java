/*
 * Parses a GUI ENVIRONMENT INFO message as five decimal fields in fixed order: instance handle,
 * main window handle, protocol version, flag and client type. Each call to defaultProcess starts
 * the first unstarted field whose index bound allows it and forwards the byte to that field's
 * accumulator. A call that matches no branch returns this.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteGUIEnvironmentInfoAccumulator extends RHintByteAccumulator {

  public RHintByteGUIEnvironmentInfoAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /*
   * 
   * Тип запроса: "GUI ENVIRONMENT INFO"
   * 
   */
  
  /**
   * The instance handle of the Application as a decimal number.
   */
  private boolean isInstanceHandle = false;
  private AccumulateDecimalData instanceHandleState;
  
  /**
   * The main window handle as a decimal number.
   */
  private boolean isMainWindowHandle = false;
  private AccumulateDecimalData mainWindowHandleState;
  
  /**
   * The protocol version as a decimal number.
   */
  private boolean isProtocolVersion = false;
  private AccumulateDecimalData protocolVersionState;
  
  /**
   * Flag as a decimal number.
   */
  private boolean isFlag = false;
  private AccumulateDecimalData flagState;
  
  /**
   * The ClientType.
   */
  private boolean isClientType = false;
  private AccumulateDecimalData clientTypeState;
  
  
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    if (!this.isInstanceHandle) {

      this.isInstanceHandle = true;
      this.instanceHandleState = new AccumulateDecimalData(this, 10, false, false);
      retByteReceiver = this.instanceHandleState.defaultProcess(currentByte);
      
    } else if (!this.isMainWindowHandle && (this.index <= 10)) {
      
      // Each branch after the first also requires the inherited index to be at or below a bound:
      // 10, then 2, 3 and 2. A branch whose bound fails is skipped, not waited for. For example,
      // with index 3 after the main window handle, the protocol version test fails and the flag
      // field is started instead.
      this.isMainWindowHandle = true;
      this.mainWindowHandleState = new AccumulateDecimalData(this, 10, false, false);
      retByteReceiver = this.mainWindowHandleState.defaultProcess(currentByte);
      
    } else if (!this.isProtocolVersion && (this.index <= 2)) {

      this.isProtocolVersion = true;
      this.protocolVersionState = new AccumulateDecimalData(this, 2, false, false);
      retByteReceiver = this.protocolVersionState.defaultProcess(currentByte);
      
    } else if (!this.isFlag && (this.index <= 3)) {

      this.isFlag = true;
      this.flagState = new AccumulateDecimalData(this, 3, false, false);
      retByteReceiver = this.flagState.defaultProcess(currentByte);
      
    } else if (!this.isClientType && (this.index <= 2)) {

      this.isClientType = true;
      // Only the last field, the client type, passes true as its first flag.
      this.clientTypeState = new AccumulateDecimalData(this, 2, true, false);
      retByteReceiver = this.clientTypeState.defaultProcess(currentByte);
      
    }
    
    return retByteReceiver;
  }


}
