/*
 * Parses an EXIT WINDOW REQUEST, whose single field is a decimal logical screen number read
 * through one accumulator.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteExitWindowRequestAccumulator extends RHintByteAccumulator {

  public RHintByteExitWindowRequestAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /*
   * 
   * Тип запроса: "EXIT WINDOW REQUEST"
   * 
   */
  
  /**
   * The logical screen number.
   */
  private boolean isLogicalScreenNumber = false;
  private AccumulateDecimalData logicalScreenNumberState;
  
      
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    if (!this.isLogicalScreenNumber) {
      
      this.isLogicalScreenNumber = true;
      // As the only field it is built with 3 and the first flag true; the flag is set first, so
      // any later call on this object returns this.
      this.logicalScreenNumberState = new AccumulateDecimalData(this, 3, true, false);
      retByteReceiver = this.logicalScreenNumberState.defaultProcess(currentByte);
      
    } 
    
    return retByteReceiver;
  }


}
