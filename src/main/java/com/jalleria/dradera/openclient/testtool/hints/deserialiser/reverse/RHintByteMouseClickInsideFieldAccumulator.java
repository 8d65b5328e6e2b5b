/*
 * Parses a MOUSE CLICK INSIDE FIELD request as three decimal fields in fixed order: the field
 * number, the paging record number and the click action. Each call to defaultProcess starts one
 * accumulator and forwards the byte to it.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteMouseClickInsideFieldAccumulator extends RHintByteAccumulator {

  public RHintByteMouseClickInsideFieldAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /*
   * 
   * Тип запроса: "MOUSE CLICK INSIDE FIELD"
   * 
   */
  
  /**
   * The number of the field in which was clicked.
   */
  private boolean isFieldNumber = false;
  private AccumulateDecimalData fieldNumberState;
  
  /**
   * The paging record number.
   */
  private boolean isPagingRecordNumber = false;
  private AccumulateDecimalData pagingRecordNumberState;
  
  /**
   * The clicked Button.
   */
  private boolean isClickAction = false;
  private AccumulateDecimalData clickActionState;
  
      
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    if (!this.isFieldNumber) {
      
      this.isFieldNumber = true;
      // The field number uses 3 and the paging record number uses 10, both with false flags.
      this.fieldNumberState = new AccumulateDecimalData(this, 3, false, false);
      retByteReceiver = this.fieldNumberState.defaultProcess(currentByte);
      
    } else if (!this.isPagingRecordNumber) {
      
      this.isPagingRecordNumber = true;
      this.pagingRecordNumberState = new AccumulateDecimalData(this, 10, false, false);
      retByteReceiver = this.pagingRecordNumberState.defaultProcess(currentByte);
      
    } else if (!this.isClickAction) {
      
      this.isClickAction = true;
      // The click action is the last field, so it alone passes true as the first flag, with 1 as
      // its other argument.
      this.clickActionState = new AccumulateDecimalData(this, 1, true, false);
      retByteReceiver = this.clickActionState.defaultProcess(currentByte);
      
    } 
    
    // After all three flags are set, calls return this unchanged.
    return retByteReceiver;
  }


}
