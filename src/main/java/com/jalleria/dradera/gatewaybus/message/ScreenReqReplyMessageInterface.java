package com.jalleria.dradera.gatewaybus.message;

/**
 * Interface for screen request reply messages.
 *
 */
public interface ScreenReqReplyMessageInterface extends BusMessageInterface
{
    ScreenDescriptionInterface getScreenDescData();

	void setScreenDescData(ScreenDescriptionInterface screenDescData);
}
