/*
 * Parses a LOCAL SYSTEM COMMAND FINISHED message, whose single field is a length-prefixed command
 * return code.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteLocalSystemCommandFinishedAccumulator extends RHintByteAccumulator {

  public RHintByteLocalSystemCommandFinishedAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /*
   * 
   * Тип запроса: "LOCAL SYSTEM COMMAND FINISHED"
   * 
   */
  
  /**
   * The length-prefixed command return code.
   */
  private boolean isCmdReturnCodeLength = false;
  private AccumulateVariableLengthData cmdReturnCodeState;
  
          
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    if (!this.isCmdReturnCodeLength) {
      
      // isCmdReturnCodeLength is set once the return code accumulator is built.
      this.isCmdReturnCodeLength = true;
      // As the only field, the accumulator gets 3 and true for both flags; the flag is set before
      // it is built, so every later call on this object returns this.
      this.cmdReturnCodeState = new AccumulateVariableLengthData(this, 3, true, true);
      retByteReceiver = this.cmdReturnCodeState.defaultProcess(currentByte);
      
    } 
    
    return retByteReceiver;
  }


}
