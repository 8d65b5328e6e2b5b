/*
 * Marker type for environment-name bus messages; adds no members.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface EnvMessageInterface extends BusMessageInterface
{

}
