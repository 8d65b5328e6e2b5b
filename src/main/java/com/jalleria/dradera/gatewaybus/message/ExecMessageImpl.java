package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

/**
 * Exec Message
 *
 */
public class ExecMessageImpl extends BusMessageRoot implements ExecMessageInterface,
                                                               BusMessageVisitableInterface,
                                                               MessageTypeExchangeInterface{

  private String taskName;
  private String transactionId = "";
  private String sequenceNumber = "0";
  private Pro4SecurityInfoInterface sec;
  private MessageParamsImpl taskParams;
  private SystemEnvVariablesImpl sysEnvVars;

  public static final String ERRSEC = "Error creating security.";
  public static final String ERRTASKNAME = "Error creating taskName.";
  public static final String ERRTASKPARAMS = "Error creating taskParams.";
  public static final String ERRSYSENVVARS = "Error creating sysEnvVars.";

  private static final String [] constructionError =
      {"Error creating number of parameters.", "Error creating request info block", ERRSEC,
      ERRTASKNAME, ERRTASKPARAMS, ERRSYSENVVARS};

  /**
   * Gets the user id from the Security block
   * @return String
   */
  public String getUserId(){
    return sec.getUserId();
  }

  /**
   * Gets the user's password from the Security block
   * @return String
   */
  public String getUserPassword(){
    return sec.getUserPassword();
  }

  /**
   * Gets the Co/Div from the Security block
   * @return String
   */
  public String getCoDiv(){
    return sec.getCoDivCode();
  }

  /**
   * Gets the encryption type from the security block
   * @return byte
   */
  public byte getSecurityEncryption(){
    return sec.getEncryptionType();
  }

  /**
   * Set the User ID in the Security block
   * @param s String
   */
  public void setUserId(String s){
    // Clearing mci marks the cached bytes as stale after any change to the security block.
    mci = null;
    sec.setUserId(s);
  }

  /**
   * Set the user password in the Security block
   * @param s String
   */
  public void setUserPassword(String s){
    mci = null;
    sec.setUserPassword(s);
  }

  /**
   * Set the Co/Div in the Security block
   * @param s String
   */
  public void setCoDiv(String s){
    mci = null;
    sec.setCoDivCode(s);
  }

  /**
   * Set the encryption type in the security block
   * @param b byte
   */
  public void setSecurityEncryption(byte b){
    mci = null;
    sec.setEncryptionType(b);
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public String getSequenceNumber() {
    return sequenceNumber;
  }

  public void setSequenceNumber(String sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  /**
   * Constructor
   * @param mci MessageComponentInterface
   * @throws MessageException
   */
  public ExecMessageImpl(MessageComponentInterface mci) throws MessageException{

    super(mci);

    int count = 0;

    try{

      // Fields are read in wire order and count tracks the last step that finished, so
      // constructionError[count] names the block that failed; reordering the reads means
      // reordering that array too.
      numParams = mci.nextWord();
      count++;

      // Exec messages carry the five-field request info block, while keep-alive and kernel status
      // messages use the three-field one.
      rib = new RequestInfoBlockFiveImpl(mci);
      count++;

      sec = new Pro4SecurityInfoImpl(mci);
      count++;

      taskName = mci.nextPrefixString();
      count++;

      taskParams = new MessageParamsImpl(mci);
      count++;

      sysEnvVars = new SystemEnvVariablesImpl(mci);
      count++;

      // Only a count of exactly 7 adds the transaction id and sequence number; any other count
      // leaves them at their defaults of "" and "0".
      if (numParams == 7) {
        transactionId = mci.nextPrefixString();
        count++;

        // count is not bumped after this read; a failure in either of these two reads is reported
        // with the last entry of constructionError, which is the sysEnvVars message.
        sequenceNumber = mci.nextPrefixString();
      }

    }catch (MessageException bme){
      // The original cause text is appended to the message of the block that failed.
      throw new MessageException(constructionError[Math.min(count, constructionError.length - 1)]+" "+bme.getMessage());
    }

  }

  /**
   * Construct byte array
   * @return byte[]
   */
  @Override
  public byte[] constructBytes(){

    // index is a one-element array so each append call can advance the shared write position.
    byte [] retVal = new byte[0];
    int [] index = {0};

    // Type
    retVal = MessageUtils.appendByte(type, retVal, index);

    // Number of parameters
    retVal = Convert.IntToWord(numParams, retVal, index);

    // Request Info Block
    retVal = rib.constructBytes(retVal, index);

    retVal = sec.constructBytes(retVal, index);

    retVal = MessageUtils.appendPrefixString(taskName, retVal, index);

    retVal = taskParams.constructBytes(retVal, index);

    retVal = sysEnvVars.constructBytes(retVal, index);

    // This must match the constructor's check, or bytes written here could not be read back by the
    // parsing constructor.
    if (numParams == 7) {
      retVal = MessageUtils.appendPrefixString(transactionId, retVal, index);

      retVal = MessageUtils.appendPrefixString(sequenceNumber, retVal, index);
    }

    // The freshly built bytes replace the cached component, so later asClient/asKernel calls patch
    // this copy.
    setMessageComponentInterface(new MessageComponentImpl(retVal));

    return retVal;
  }

  /**
   * Gets the name of the process to be executed
   * @return String
   */
  public String getTaskName(){
    return taskName;
  }

  /**
   * Get the params for the process
   * @return MessageParamsInterface
   */
  public MessageParamsInterface getTaskParams(){
    return taskParams;
  }

  /**
   * Get the system enviromental variables
   * @return MessageParamsInterface
   */
  public MessageParamsInterface getSysEnvVars(){
    return sysEnvVars;
  }

  /**
   * Set the Request IP in the Request Info block
   * @param r String
   */
  public void setRequestIp(String r){
    // Every setter clears mci the same way, so the next serialisation is rebuilt from the fields.
    mci = null;
    rib.setRequestIp(r);
  }

  /**
   * set the CodeSet in the Request Info block
   * @param s String
   */
  public void setCodeset(String s){
    mci = null;
    rib.setCodeset(s);
  }

  /**
   * Set the task parameters
   * @param mpi MessageParamsInterface
   */
  public void setTaskParams(MessageParamsInterface mpi){
    mci = null;
    // The cast fails with ClassCastException for any MessageParamsInterface that is not a
    // MessageParamsImpl.
    taskParams = (MessageParamsImpl)mpi;
  }

  /**
   * Set the value of a parameter for the task
   * @param name String
   * @param value String
   */
  public void setTaskParamValue(String name, String value){
    mci = null;
    taskParams.setParamValue(name, value);
  }

  /**
   * Set an array of values for a parameter
   * @param name String
   * @param values String[]
   */
  public void setTaskParamValue(String name, String [] values){
    mci = null;
    taskParams.setParamValue(name, values);
  }

  /**
   * Remove the parameter from the task parameters
   * @param name String
   */
  public void removeTaskParam(String name){
    mci = null;
    taskParams.removeParam(name);
  }

  /**
   * Append the value to an existing parameter list of values
   * @param name String
   * @param value String
   */
  public void appendTaskParamValue(String name, String value){
    mci = null;
    taskParams.appendParamValue(name, value);
  }

  /**
   * Set the system environmental variables
   * @param sevi SystemEnvVariablesImpl
   */
  public void setSysEnvVars(SystemEnvVariablesImpl sevi){
    mci = null;
    sysEnvVars = sevi;
  }

  /**
   * Set the value of a system environmental variable
   * @param name String
   * @param value String
   */
  public void setSysEnvVar(String name, String value){
    mci = null;
    sysEnvVars.setParamValue(name, value);
  }

  /**
   * Remove the system environmental variable
   * @param name String
   */
  public void removeSysEnvVar(String name){
    mci = null;
    sysEnvVars.removeParam(name);
  }

  /**
   * Set the task name
   * @param s String
   */
  public void setTaskName(String s){
    mci = null;
    taskName = s;
  }

  /**
   * Accept method
   * @param visitor BusMessageVisitorInterface
   * @return byte[]
   */
  public byte [] accept(BusMessageVisitorInterface visitor){
    return visitor.visit(this);
  }

  /**
   * isClient
   * @return boolean
   */
  public boolean isClient(){
    // For exec messages the client type byte is 1 and the kernel byte is 0, which is the reverse
    // of KernelStatusMessageImpl.
    return type == 1;
  }

  /**
   * asClient
   */
  public void asClient(){
    type = 1;
    // Byte 0 of the buffer is the type byte. After a setter has cleared mci only the type field
    // is updated, and the next constructBytes writes it.
    if (mci != null) {
      mci.byteSource()[ 0] = type;
    }
  }

  /**
   * isKernel
   * @return boolean
   */
  public boolean isKernel(){
    return type == 0;
  }

  /**
   * asKernel
   */
  public void asKernel(){
    type = 0;
    if (mci != null) {
      mci.byteSource()[ 0] = type;
    }
  }

  /**
   * Get human readable log item string
   * @return String
   */
  public String getLogItemString() {

    String retVal = "";

    retVal += "Exec Message\r\n";
    retVal += "\tType : " + type + (isClient() ? " Client" : " Kernel") + "\r\n";

    // These casts assume that only the parsing constructor set rib and sec.
    retVal += ( (RequestInfoBlockFiveImpl) rib).getLogItemString();
    retVal += ( (Pro4SecurityInfoImpl) sec).getLogItemString();
    retVal += "\tTaskname : " + taskName + "\r\n";
    retVal += taskParams.getLogItemString();
    retVal += sysEnvVars.getLogItemString();
    retVal += "\tByte Dump : " + bytesAsString() + "\r\n";

    return retVal;
  }
}
