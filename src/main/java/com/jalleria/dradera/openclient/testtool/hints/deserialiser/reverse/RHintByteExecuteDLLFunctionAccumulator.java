/*
 * Parses an EXECUTE DLL FUNCTION request: a decimal load flag, a decimal return value field, a
 * list length, and then that many length-prefixed string parameters. Each call to defaultProcess
 * starts the first field whose flag is still false and forwards the byte to the new accumulator.
 * The parameter step compares the inherited index with the length read earlier.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteExecuteDLLFunctionAccumulator extends RHintByteAccumulator {

  public RHintByteExecuteDLLFunctionAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /*
   * 
   * Тип запроса: "EXECUTE DLL FUNCTION"
   * 
   */
  
  /**
   * DLLLoad flag.
   */
  private boolean isDLLLoad = false;
  private AccumulateDecimalData dllLoadState;
  
  /**
   * ReturnValue type.
   */
  private boolean isReturnvalue = false;
  private AccumulateDecimalData returnValueState;
  
  
  /**
   * Length of the parameter list.
   */
  private boolean isLengthRead = false;
  private AccumulateLengthData lengthReadState;
  
  
  /**
   * @var isStringData String parameters of the parameter list
   */
  private boolean isStringData = false;
  private AccumulateVariableLengthData stringParamState;
      
  
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    if (!this.isDLLLoad) {
      
      this.isDLLLoad = true;
      // The load flag's accumulator gets 1 and the return value's gets 8, both with false flags.
      this.dllLoadState = new AccumulateDecimalData(this, 1, false, false);
      retByteReceiver = this.dllLoadState.defaultProcess(currentByte);
      
    } else if (!this.isReturnvalue) {
      
      this.isReturnvalue = true;
      this.returnValueState = new AccumulateDecimalData(this, 8, false, false);
      retByteReceiver = this.returnValueState.defaultProcess(currentByte);
      
    } else if (!this.isLengthRead) {
      
      this.isLengthRead = true;
      // The parameter branch reads lengthReadState, so it depends on this branch having run on an
      // earlier call.
      this.lengthReadState = new AccumulateLengthData(this, 2);
      retByteReceiver = this.lengthReadState.defaultProcess(currentByte);
      
    } else {
      
      // Читаем строковые параметры функции
      if ((this.index < this.lengthReadState.getDataLength()) && !this.isStringData) {
   
        // Only the parameter at which index plus one equals the list length gets true as the first
        // flag; for a length of 2 that is index 1. A length of 0 skips the loop, and later calls
        // just return this.
        if ((this.index + 1) == this.lengthReadState.getDataLength()) {
          this.stringParamState = new AccumulateVariableLengthData(this, 4, true, true);
        } else {
          this.stringParamState = new AccumulateVariableLengthData(this, 4, false, true);
        }
        retByteReceiver = this.stringParamState.defaultProcess(currentByte);
        
      }
      
    }
    
    
    return retByteReceiver;
  }


}
