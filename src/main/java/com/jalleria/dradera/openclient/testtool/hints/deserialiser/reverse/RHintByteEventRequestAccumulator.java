/*
 * Parses an event request from a byte stream as a chain of fields, advanced one step per call to
 * defaultProcess. The fields are three decimal fields built with argument 5, a decimal paging
 * field built with 3, a parameter list length, and then, for each parameter, a type followed by an
 * ANSI or Unicode string value. Each field has a boolean that is set as soon as its
 * sub-accumulator is built, so the next call on this object moves on to the following field. Each
 * sub-accumulator receives this object and the current byte, and what it returns becomes this
 * method's return value. The parameter loop depends on the inherited index and on
 * paramTypeReadState being rebuilt for each parameter.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteEventRequestAccumulator extends RHintByteAccumulator {

  public RHintByteEventRequestAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  
  /**
   * The RequestID.
   */
  private boolean isRequestID = false;
  private AccumulateDecimalData requestIDState;
  
  /**
   * The ObjectID.
   */
  private boolean isObjectID = false;
  private AccumulateDecimalData objectIDState;
  
  /**
   * The ObjectID of the event.
   */
  private boolean isEventObjectID = false;
  private AccumulateDecimalData eventObjectIDState;
  
  /**
   * The paging record number.
   */
  private boolean isPagingRecordNumber = false;
  private AccumulateDecimalData pagingRecordNumberState;
  
  /**
   * The length of the following List. 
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
   * Parameter type for the current call, recomputed from paramTypeReadState at the top of every
   * call rather than kept between parameters.
   */
  private int paramTypeReadData = 0;

  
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
    
    // Takes the parameter type from the type accumulator's getDataLength result and uses 0 when
    // the accumulator is null or the result is not positive, so nulling paramTypeReadState stops a
    // finished parameter's type from being seen again.
    paramTypeReadData = ((paramTypeReadState != null) && (paramTypeReadState.getDataLength() > 0)) ? paramTypeReadState.getDataLength() : 0;
    
    // The first four branches each fire once, in order, on successive calls; every branch sets its
    // flag before building its accumulator, so a later call falls through to the next field.
    if (!this.isRequestID) {
      
      this.isRequestID = true;
      this.requestIDState = new AccumulateDecimalData(this, 5, false, false);
      retByteReceiver = this.requestIDState.defaultProcess(currentByte);

    } else if (!this.isObjectID) {
      
      this.isObjectID = true;
      this.objectIDState = new AccumulateDecimalData(this, 5, false, false);
      retByteReceiver = this.objectIDState.defaultProcess(currentByte);
      
    } else if (!this.isEventObjectID) {
      
      this.isEventObjectID = true;
      this.eventObjectIDState = new AccumulateDecimalData(this, 5, false, false);
      retByteReceiver = this.eventObjectIDState.defaultProcess(currentByte);

    } else if (!this.isPagingRecordNumber) {
      
      this.isPagingRecordNumber = true;
      this.pagingRecordNumberState = new AccumulateDecimalData(this, 3, false, false);
      retByteReceiver = this.pagingRecordNumberState.defaultProcess(currentByte);
      
    } else if (!this.isNumParameterLength && (this.index < 3)) {

      // Reached only while the inherited index is below 3; afterwards control goes to the
      // parameter loop, which reads numParameterLengthState and so needs this branch to have run
      // first.
      this.isNumParameterLength = true;
      this.numParameterLengthState = new AccumulateLengthData(this, 3);
      retByteReceiver = this.numParameterLengthState.defaultProcess(currentByte);
      
    } else {
      
      
      // Читаем список из параметров
      
      if (!this.isParamsRead && this.index < this.numParameterLengthState.getDataLength()) {

        // A parameter starts with its type: isParamTypeRead is false at the start and after each
        // string value is started, so every parameter gets a fresh type accumulator.
        if (!this.isParamTypeRead) {

          this.isParamTypeRead = true;
          // Clearing both string flags lets the matching string branch fire again for this
          // parameter even if an earlier parameter had the same string type.
          this.isBStringLengthRead = false;
          this.isWStringLengthRead = false;
          this.paramTypeReadState = new AccumulateLengthData(this, 3);
          retByteReceiver = this.paramTypeReadState.defaultProcess(currentByte);

        } else {

          
          /*
           * 
           * Тип параметра
           * 
           */
          if (this.paramTypeReadData == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {

            /*
             * 
             * Строка не юникод (String)
             * 
             */
              
            if (!this.isBStringLengthRead) {
              
              // The string branch runs once per parameter: clearing isParamTypeRead and nulling
              // the type state makes the next call begin the next parameter with a new type
              // accumulator.
              this.isBStringLengthRead = true;
              this.isWStringLengthRead = false;
              this.isParamTypeRead = false;
              this.paramTypeReadData = 0;
              this.paramTypeReadState = null;
              
              // The parameter at which index plus one equals the list length gets true as the
              // first flag, the others false; with a length of 3, index 2 takes the true form and
              // indexes 0 and 1 the false one.
              if ((this.index + 1) == this.numParameterLengthState.getDataLength()) {
                this.bStringLengthReadState = new AccumulateVariableLengthData(this, 3, true, true);
              } else {
                this.bStringLengthReadState = new AccumulateVariableLengthData(this, 3, false, true);
              }
              retByteReceiver = this.bStringLengthReadState.defaultProcess(currentByte);
              
            }
            

          } else if (this.paramTypeReadData == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {

            /*
             * 
             * Строка юникод (WString)
             * 
             */
            
            if (!this.isWStringLengthRead) {
              
              this.isWStringLengthRead = true;
              this.isBStringLengthRead = false;

              this.isParamTypeRead = false;
              this.paramTypeReadData = 0;
              this.paramTypeReadState = null; // Установка опции в 0 не приводит к сбросу данных в классе, поэтому мы сбрасываем сам класс
              
              // Same last-parameter rule as the ANSI branch, but the Unicode accumulator is built
              // with 5 instead of 3.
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
    
    
    // Returns this when no sub-accumulator was started on this call, for example when the type
    // matches neither string type or the parameter loop's conditions fail.
    return retByteReceiver;
  }
  
  
}
