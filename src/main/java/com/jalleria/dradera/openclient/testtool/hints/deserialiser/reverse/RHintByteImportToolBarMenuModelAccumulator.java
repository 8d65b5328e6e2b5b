/*
 * Parses an IMPORT TOOLBAR MENU MODEL request, whose only content is one length-prefixed block of
 * toolbar menu data.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteImportToolBarMenuModelAccumulator extends RHintByteAccumulator {

  
  
  public RHintByteImportToolBarMenuModelAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }


  /**
   * 
   * Тип запроса: IMPORT TOOLBAR MENU MODEL
   * 
   */
  
  /**
   * The length-prefixed toolbar menu data.
   */
  private boolean isToolbarMenuDataLength = false;
  private AccumulateVariableLengthData toolbarMenuDataLengthState;
  
  
  
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    if (!this.isToolbarMenuDataLength && (this.index < 5)) {
      
      // Started at most once, and only while the inherited index is below 5; otherwise every call
      // returns this. The block is the sole field, so its accumulator gets 5 and true for both
      // flags.
      this.isToolbarMenuDataLength = true;
      this.toolbarMenuDataLengthState = new AccumulateVariableLengthData(this, 5, true, true);

      retByteReceiver = this.toolbarMenuDataLengthState.defaultProcess(currentByte);
      
    }

    return retByteReceiver;
  }


}
