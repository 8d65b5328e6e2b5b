/*
 * Marker type for new-session replies; it adds nothing to BusMessageInterface.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface NewSessionReplyMessageInterface extends BusMessageInterface
{
}
