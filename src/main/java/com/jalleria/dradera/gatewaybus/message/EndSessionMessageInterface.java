/*
 * Marker type for end-session bus messages; declares no members of its own.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface EndSessionMessageInterface extends BusMessageInterface
{

}
