package com.jalleria.dradera.gatewaybus.message;

/**
 * Exec Message
 *
 */
public interface ExecMessageInterface extends BusMessageInterface{

  /**
   * Get the user id from the security block
   * @return String
   */
  String getUserId();

  /**
   * Get the user password from the security block
   * @return String
   */
  String getUserPassword();

  /**
   * Get the Co/Div from the security block
   * @return String
   */
  String getCoDiv();

  /**
   * The transaction id and sequence number are only carried on the wire when the parameter count
   * is 7.
   */
  String getTransactionId();
  String getSequenceNumber();

  /**
   * The parameter count is written verbatim and decides which optional trailing fields are
   * serialised, so changing it changes the layout.
   */
  int getNumParams();

  void setTransactionId(String s);
  void setSequenceNumber(String s);

  /**
   * Setting 7 makes serialisation append the transaction id and sequence number; other values drop
   * them.
   */
  void setNumParams(int n);

  /**
   * Gets the security encryption type from the security block
   * @return byte
   */
  byte getSecurityEncryption();

  /**
   * Get the task name
   * @return String
   */
  String getTaskName();

  /**
   * Get the task parameters
   * @return MessageParamsInterface
   */
  MessageParamsInterface getTaskParams();

  /**
   * Get the system environmental variables
   * @return MessageParamsInterface
   */
  MessageParamsInterface getSysEnvVars();

  /**
   * Set the Request IP in the request info block
   * @param r String
   */
  void setRequestIp(String r);

  /**
   * Set the codeset in the Request Info Block
   * @param s String
   */
  void setCodeset(String s);

  /**
   * Set the Task Params
   * @param mpi MessageParamsInterface
   */
  void setTaskParams(MessageParamsInterface mpi);

  /**
   * Set the system environmental variables
   * @param sevi SystemEnvVariablesImpl
   */
  void setSysEnvVars(SystemEnvVariablesImpl sevi);

  /**
   * Set the task name
   * @param s String
   */
  void setTaskName(String s);

  /**
   * Set the user id in the security block
   * @param s String
   */
  void setUserId(String s);

  /**
   * Set the user password in the security block
   * @param s String
   */
  void setUserPassword(String s);

  /**
   * Set the Co/Div
   * @param s String
   */
  void setCoDiv(String s);

  /**
   * Set the encryption type
   * @param b byte
   */
  void setSecurityEncryption(byte b);

  /**
   * Set the value for the task parameter
   * @param name String
   * @param value String
   */
  void setTaskParamValue(String name, String value);

  /**
   * Set an array of values for the task parameter
   * @param name String
   * @param values String[]
   */
  void setTaskParamValue(String name, String[] values);

  /**
   * Remove the task parameter
   * @param name String
   */
  void removeTaskParam(String name);

  /**
   * Append the value to an existing parameter list of values
   * @param name String
   * @param value String
   */
  void appendTaskParamValue(String name, String value);

  /**
   * Set the value of a system environmental variable
   * @param name String
   * @param value String
   */
  void setSysEnvVar(String name, String value);

  /**
   * Remove the system environmental variable
   * @param name String
   */
  void removeSysEnvVar(String name);
}
