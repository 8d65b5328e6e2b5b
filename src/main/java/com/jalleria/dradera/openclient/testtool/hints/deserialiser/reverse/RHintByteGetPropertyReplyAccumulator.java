/*
 * Parses a GET PROPERTY reply: a decimal request ID, then the property value type, then, for the
 * two string types, a length-prefixed string value. The type is read through
 * propValueTypeReadState and picked up at the top of a later call as propValueTypeData, which
 * selects the ANSI or Unicode branch. Each branch sets its flag before building its accumulator,
 * so every field is started at most once.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteGetPropertyReplyAccumulator extends RHintByteAccumulator {

  public RHintByteGetPropertyReplyAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /**
   * Request ID
   */
  private boolean isRequestID = false;
  private AccumulateDecimalData requestIDState;

  /**
   * Type of the property value
   */
  private boolean isPropValueTypeRead = false;
  private AccumulateLengthData propValueTypeReadState;
  /**
   * Value type, recomputed on every call from propValueTypeReadState; it is 0 when that state is
   * null or its getDataLength result is not positive.
   */
  private int propValueTypeData = 0;

  
  /**
   * propValueBStringLength byte length. Ansi string value
   */
  private boolean isPropValueBStringLengthRead = false;
  private AccumulateVariableLengthData propValueBStringLengthReadState;
  
  /**
   * propValueWStringLength word length (unicode). Unicode string value
   */
  private boolean isPropValueWStringLengthRead = false;
  private AccumulateVariableLengthData propValueWStringLengthReadState;
  
  
  
  
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    // Runs before the branch choice, so the type accumulator started on one call drives the string
    // test only on later calls.
    propValueTypeData = ((this.propValueTypeReadState != null) && (this.propValueTypeReadState.getDataLength() > 0)) ? this.propValueTypeReadState.getDataLength() : 0;
    
    if (!this.isRequestID) {

      this.isRequestID = true;
      this.requestIDState = new AccumulateDecimalData(this, 5, false, false);
      retByteReceiver = this.requestIDState.defaultProcess(currentByte);
        
    } else if (!this.isPropValueTypeRead) {
      
      this.isPropValueTypeRead = true;
      this.propValueTypeReadState = new AccumulateLengthData(this, 3);
      retByteReceiver = this.propValueTypeReadState.defaultProcess(currentByte);
          
    } else {
  
      /*
       * 
       * Тип параметра
       * 
       */
      if (this.propValueTypeData == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {

        /*
         * 
         * Строка не юникод (String)
         * 
         */

        if (!this.isPropValueBStringLengthRead) {
          
          // Zeroing the type value and nulling its accumulator makes later calls compute 0, so the
          // stored type cannot select a string branch again.
          this.isPropValueBStringLengthRead = true;
          
          this.propValueTypeData = 0;
          this.propValueTypeReadState = null;
          
          // The string value is the last field, so both string accumulators get true for both
          // flags; the ANSI one uses 3 and the Unicode one uses 5.
          this.propValueBStringLengthReadState = new AccumulateVariableLengthData(this, 3, true, true);

          retByteReceiver = this.propValueBStringLengthReadState.defaultProcess(currentByte);
        }
          

      } else if (this.propValueTypeData == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {

        /*
         * 
         * Строка юникод (WString)
         * 
         */
        
        if (!this.isPropValueWStringLengthRead) {
          
          this.isPropValueWStringLengthRead = true;
          
          this.propValueTypeData = 0;
          this.propValueTypeReadState = null; // Установка опции в 0 не приводит к сбросу данных в классе, поэтому мы сбрасываем сам класс
          
          this.propValueWStringLengthReadState = new AccumulateVariableLengthData(this, 5, true, true);

          retByteReceiver = this.propValueWStringLengthReadState.defaultProcess(currentByte);
        }

      }
    
    }

    // Returns this when no field was started, for example once the value string has been started
    // or when the type matches neither string type.
    return retByteReceiver;
  }


}
