/*
 * Lets a message report and switch between client and kernel type.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface MessageTypeExchangeInterface{

  boolean isClient();
  void asClient();

  boolean isKernel();
  void asKernel();
}
