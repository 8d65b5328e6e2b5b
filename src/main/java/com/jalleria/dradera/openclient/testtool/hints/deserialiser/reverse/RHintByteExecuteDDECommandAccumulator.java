/*
 * Parses an EXECUTE DDE COMMAND request as two length-prefixed values in fixed order, a topic and
 * then a command, each handed to its own variable-length accumulator on successive calls to
 * defaultProcess.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteExecuteDDECommandAccumulator extends RHintByteAccumulator {

  public RHintByteExecuteDDECommandAccumulator(ScriptDataList scriptDataList, String rhintDesc) {
    super(scriptDataList, rhintDesc);
  }

  /*
   * 
   * Тип запроса: "EXECUTE DDE COMMAND"
   * 
   */
  
  /**
   * The length-prefixed DDE topic.
   */
  private boolean isTopicLength = false;
  private AccumulateVariableLengthData topicLengthState;
  
  /**
   * The length-prefixed DDE command.
   */
  private boolean isCommandLength = false;
  private AccumulateVariableLengthData commandLengthState;

          
  @Override
  public IByteReceiver defaultProcess(byte currentByte) {
    IByteReceiver retByteReceiver = this;

    // Each flag is set before its accumulator is built; once both are set, later calls return this
    // without building anything.
    if (!this.isTopicLength) {
      
      this.isTopicLength = true;
      this.topicLengthState = new AccumulateVariableLengthData(this, 3, false, false);
      retByteReceiver = this.topicLengthState.defaultProcess(currentByte);
      
    } else if (!this.isCommandLength) {
      
      this.isCommandLength = true;
      // The command is the final field, so its accumulator gets 5 and true for both flags, whereas
      // the topic's gets 3 and false for both.
      this.commandLengthState = new AccumulateVariableLengthData(this, 5, true, true);
      retByteReceiver = this.commandLengthState.defaultProcess(currentByte);
      
    }
    
    return retByteReceiver;
  }


}
