package com.jalleria.dradera.gatewaybus.message;

/**
 * Exposes only the status string.
 */
public interface KernelDaemonStatusMessageInterface extends BusMessageInterface{
  /**
   * Get the status
   * @return String
   */
  String getStatus();

  /**
   * Set the status
   * @param s String
   */
  void setStatus(String s);
}
