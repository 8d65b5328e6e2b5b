/*
 * Holds a kernel daemon status message made of a type byte, a parameter count word and one
 * prefixed status string, with no request info block. It is either parsed from a component or
 * built from a status string. constructBytes writes the three fields in that order and then
 * installs a component over the result. setStatus drops the current component, so later byte
 * output comes from constructBytes.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

/**
 * Kernel Daemon status message
 *
 */
public class KernelDaemonStatusMessageImpl extends BusMessageRoot implements KernelDaemonStatusMessageInterface{

  private String status;
  private String reasonCode;
  private String subCode;
  private MessageParamsImpl results;

  public static final String ERRSTATUS = "Error creating status.";

  public static final String ERR_KERNEL_COMMS_ERROR = "-1";
  public static final String ERR_INVALID_STATE = "-2";
  public static final String ERR_NULL_POINTER = "-3";
  public static final String ERR_RESPONSE_TIMEOUT = "-4";
  public static final String ERR_KERNEL_CANNOT_ACQUIRE_LICENCE = "-5";

  /**
   * Entry 0 covers a failed count word and entry 1 a failed status read; count never goes past 1.
   */
  private static final String [] constructionError =
      {"Error creating number of parameters.", ERRSTATUS};

  /**
   * Get the status
   * @return String
   */
  public String getStatus(){
    return status;
  }

  /**
   * Constructor
   * @param mci MessageComponentInterface
   * @throws MessageException
   */
  public KernelDaemonStatusMessageImpl(MessageComponentInterface mci)
  throws MessageException{

    super(mci);

    int count = 0;

    try{

      numParams = mci.nextWord();
      count++;

      status = mci.nextPrefixString();

    }catch (MessageException bme){
      throw new MessageException(constructionError[count]+" "+bme.getMessage());
    }
  }

  /**
   * Builds an outgoing message with type -16 and a count of 1, matching the single status string
   * that constructBytes writes.
   */
  public KernelDaemonStatusMessageImpl(String stat){
    this.type = -16;
    numParams = 1;
    status = stat;
  }

  /**
   * Construct byte array
   * @return byte[]
   */
  @Override
  public byte[] constructBytes(){

    byte [] retVal = new byte[0];
    int [] index = {0};

    // Type
    retVal = MessageUtils.appendByte(type, retVal, index);

    // Number of parameters
    retVal = Convert.IntToWord(numParams, retVal, index);

    // Status
    retVal = MessageUtils.appendPrefixString(status, retVal, index);

    setMessageComponentInterface(new MessageComponentImpl(retVal));

    return retVal;
  }


  /**
   * Set the status
   * @param s String
   */
  public void setStatus(String s){
    // Cleared before the field changes so the old bytes are not taken as current; numParams stays
    // as it was.
    mci = null;
    status = s;
  }

  /**
   * Log item string
   * @return String
   */
  public String getLogItemString() {

    String retVal = "";

    retVal += "Kernel Daemon Status Message\r\n";
    retVal += "\tType : " + type + "\r\n";
    retVal += "\tStatus :" + status + "\r\n";
    retVal += "\tByte Dump : " + bytesAsString() + "\r\n";

    return retVal;
  }
}
