package com.jalleria.dradera.gatewaybus.message;

/**
 * Kernel status interface
 *
 */
public interface KernelStatusMessageInterface extends BusMessageInterface{

  /**
   * Get the status
   * @return String
   */
  String getStatus();

  /**
   * Get the reason code
   * @return String
   */
  String getReasonCode();

  /**
   * These are only populated when the received count is 7.
   */
  String getTransactionId();
  String getSequenceNumber();

  /**
   * Get the sub code
   * @return String
   */
  String getSubCode();

  /**
   * Get the results
   * @return MessageParamsInterface
   */
  MessageParamsInterface getResults();

  /**
   * Set the status
   * @param s String
   */
  void setStatus(String s);

  /**
   * Set the reason code
   * @param s String
   */
  void setReasonCode(String s);

  /**
   * Set the sub code
   * @param s String
   */
  void setSubCode(String s);

  void setTransactionId(String s);

  void setSequenceNumber(String s);

  /**
   * Set the results
   * @param mpi MessageParamsInterface
   */
  void setResults(MessageParamsInterface mpi);
}
