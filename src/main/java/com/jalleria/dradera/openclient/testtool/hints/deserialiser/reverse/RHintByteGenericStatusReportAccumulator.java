/*
 * Parses a GENERIC STATUS REPORT: a decimal error code built with argument 8, followed by a
 * length-prefixed error message.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteGenericStatusReportAccumulator extends RHintByteAccumulator {

  public RHintByteGenericStatusReportAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /*
   * 
   * Тип запроса: "GENERIC STATUS REPORT"
   * 
   */
  
  /**
   * The error code.
   */
  private boolean isErrorCode = false;
  private AccumulateDecimalData errorCodeState;

  /**
   * The length-prefixed error message.
   */
  private boolean isErrorMessageLength = false;
  private AccumulateVariableLengthData errorMessageLengthState;
  
  
  
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    if (!this.isErrorCode) {

      this.isErrorCode = true;
      this.errorCodeState = new AccumulateDecimalData(this, 8, false, false);
      retByteReceiver = this.errorCodeState.defaultProcess(currentByte);
      
    } else if (!this.isErrorMessageLength) {
      
      // The message is the final field, so its accumulator gets 5 and true for both flags, while
      // the error code's gets false for both.
      this.errorMessageLengthState = new AccumulateVariableLengthData(this, 5, true, true);
      retByteReceiver = this.errorMessageLengthState.defaultProcess(currentByte);
      
    }
    
    // Returns whichever receiver the started accumulator returned, or this if no branch ran.
    return retByteReceiver;
  }


}
