/*
 * Marker type for abort-task bus messages; adds no members.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface AbortTaskMessageInterface extends BusMessageInterface
{
}
