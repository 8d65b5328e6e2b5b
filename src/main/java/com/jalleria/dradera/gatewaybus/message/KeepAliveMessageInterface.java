package com.jalleria.dradera.gatewaybus.message;

/**
 * Adds nothing beyond the base message contract.
 */
public interface KeepAliveMessageInterface extends BusMessageInterface{
  // This space intentionally left blank
}
