/*
 * Parses an INVOKE METHOD reply: a decimal request ID, the return value type, a string return
 * value when that type is one of the two string types, then a parameter count and a list of typed
 * string parameters. Calls to defaultProcess advance through these fields by flags that are set
 * before each sub-accumulator is built, and each accumulator is given this object and the current
 * byte. The return type is carried between calls through returnParamTypeReadState and
 * paramTypeData. Clearing both after the return string starts lets later calls reach the parameter
 * count. Parameter types are read from paramTypeReadState directly.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteInvokeMethodReplyAccumulator extends RHintByteAccumulator {

  public RHintByteInvokeMethodReplyAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /**
   * Request ID
   */
  private boolean isRequestID = false;
  private AccumulateDecimalData requestIDState;


  /**
   * Type of the ReturnValue
   */
  private boolean isReturnParamTypeRead = false;
  private AccumulateLengthData returnParamTypeReadState;
  /**
   * Return value type, recomputed on each call from returnParamTypeReadState's getDataLength
   * result, or 0 if that state is null or the result is not positive.
   */
  private int paramTypeData = 0;

  
  /**
   * ReturnBStringLength byte length. Ansi string return value
   */
  private boolean isReturnBStringLengthRead = false;
  private AccumulateVariableLengthData returnBStringLengthReadState;
  
  /**
   * ReturnWStringLength word length (unicode). Unicode string return value
   */
  private boolean isReturnWStringLengthRead = false;
  private AccumulateVariableLengthData returnWStringLengthReadState;
  
  /**
   * @var NumParameterLength the number of received parameters.
   */
  private boolean isNumParameterLength = false;
  private AccumulateLengthData numParameterLengthState;

  
  /**
   * The variables in the parametric list
   * @var isParamsRead Read the subsequent variables (ParamType, ParamValue)
   */
  private boolean isParamsRead = false;
  
  
  /**
   * @var isParamTypeRead Switch indicates that the parametric type is read 
   */
  private boolean isParamTypeRead = false;
  private AccumulateLengthData paramTypeReadState;

  
  /**
   * @var isBStringLengthRead byte length. Ansi string parameter
   */
  private boolean isBStringLengthRead = false;
  private AccumulateVariableLengthData bStringLengthReadState;
  
  /**
   * @var isWStringLengthRead word length (unicode). Unicode string parameter
   */
  private boolean isWStringLengthRead = false;
  private AccumulateVariableLengthData wStringLengthReadState;
  
  
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    // Evaluated before the branch choice, so the return type drives the string tests only on calls
    // after its accumulator was created.
    this.paramTypeData = ((this.returnParamTypeReadState != null) && (this.returnParamTypeReadState.getDataLength() > 0)) ? this.returnParamTypeReadState.getDataLength() : 0;
    
    if (!this.isRequestID) {

      this.isRequestID = true;
      this.requestIDState = new AccumulateDecimalData(this, 5, false, false);
      retByteReceiver = this.requestIDState.defaultProcess(currentByte);
        
    } else if (!this.isReturnParamTypeRead) {
      
      this.isReturnParamTypeRead = true;
      this.returnParamTypeReadState = new AccumulateLengthData(this, 3);
      retByteReceiver = this.returnParamTypeReadState.defaultProcess(currentByte);
          
    } else {
  
      /*
       * 
       * Тип параметра
       * 
       */
      if (this.paramTypeData == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {

        /*
         * 
         * Строка не юникод (String)
         * 
         */

        if (!this.isReturnBStringLengthRead) {
          
          this.isReturnBStringLengthRead = true;
          
          this.paramTypeData = 0;
          this.returnParamTypeReadState = null;
          
          // The return string's accumulator gets 3 and false for both flags, while parameter
          // strings pass true as the second flag; the parameter count always follows this field.
          this.returnBStringLengthReadState = new AccumulateVariableLengthData(this, 3, false, false); // Длина может быть 0, то есть строка пуста

          retByteReceiver = this.returnBStringLengthReadState.defaultProcess(currentByte);
        }
          

      } else if (this.paramTypeData == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {

        /*
         * 
         * Строка юникод (WString)
         * 
         */
        
        if (!this.isReturnWStringLengthRead) {
          
          this.isReturnWStringLengthRead = true;
          
          // Nulling the state and zeroing paramTypeData makes later calls fall past both string
          // tests to the parameter count.
          this.returnParamTypeReadState = null; // Установка опции в 0 не приводит к сбросу данных в классе, поэтому мы сбрасываем сам класс
          this.paramTypeData = 0;
          
          this.returnWStringLengthReadState = new AccumulateVariableLengthData(this, 5, false, false); // Длина может быть 0, то есть строка пуста
          
          retByteReceiver = this.returnWStringLengthReadState.defaultProcess(currentByte);
        }

      }
      
      
      else if (!this.isNumParameterLength) {

        // Reached once the return type matches neither string type: on the call right after the
        // type if it was not a string, or after the return string was started and the type was
        // cleared.
        this.isNumParameterLength = true;
        this.numParameterLengthState = new AccumulateLengthData(this, 3);
        retByteReceiver = this.numParameterLengthState.defaultProcess(currentByte);
        
      } else {
        

        
        // Читаем список из параметров
        
        if (!this.isParamsRead && this.index < this.numParameterLengthState.getDataLength()) {
          
          // Each parameter begins with a new type accumulator; the loop runs only while index is
          // below the count, so a count of 0 leaves later calls returning this.
          if (!this.isParamTypeRead) {
  
            this.isParamTypeRead = true;
            this.paramTypeReadState = new AccumulateLengthData(this, 3);
            retByteReceiver = this.paramTypeReadState.defaultProcess(currentByte);
  
          } else {
  
            
            /*
             * 
             * Тип параметра
             * 
             */
            if (this.paramTypeReadState.getDataLength() == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {
  
              /*
               * 
               * Строка не юникод (String)
               * 
               */
                
              if (!this.isBStringLengthRead) {
                
                // Clearing isParamTypeRead makes the next call start the next parameter's type;
                // the type tested here comes straight from paramTypeReadState, which stays set
                // until the next type accumulator replaces it.
                this.isParamTypeRead = false;
                
                // The parameter at which index plus one equals the count passes true as the first
                // flag; with a count of 2 that is index 1. ANSI parameters use 3 and Unicode ones
                // use 5.
                if ((this.index + 1) == this.numParameterLengthState.getDataLength()) {
                  this.bStringLengthReadState = new AccumulateVariableLengthData(this, 3, true, true);
                } else {
                  this.bStringLengthReadState = new AccumulateVariableLengthData(this, 3, false, true);
                }
                retByteReceiver = this.bStringLengthReadState.defaultProcess(currentByte);
                
              }
                
  
  
            } else if (this.paramTypeReadState.getDataLength() == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {
  
              /*
               * 
               * Строка юникод (WString)
               * 
               */
              
              if (!this.isWStringLengthRead) {
                
                this.isParamTypeRead = false;
    
                if ((this.index + 1) == this.numParameterLengthState.getDataLength()) {
                  this.wStringLengthReadState = new AccumulateVariableLengthData(this, 5, true, true);
                } else {
                  this.wStringLengthReadState = new AccumulateVariableLengthData(this, 5, false, true);
                }
                retByteReceiver = this.wStringLengthReadState.defaultProcess(currentByte);
                
              }
  
            }
          
          }
    
        }  
      
      }
      
    }
    

    // Returns this whenever no accumulator was started on this call.
    return retByteReceiver;
  }


}
