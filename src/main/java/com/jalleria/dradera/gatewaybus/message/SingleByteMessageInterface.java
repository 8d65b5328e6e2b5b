package com.jalleria.dradera.gatewaybus.message;

/**
 * Interface for SingleByte messages.
 *
 */
public interface SingleByteMessageInterface extends BusMessageInterface
{

}
