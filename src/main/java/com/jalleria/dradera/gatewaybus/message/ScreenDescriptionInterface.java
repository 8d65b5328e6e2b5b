/*
 * Read-only view of a screen description's port and GUI mode strings.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface ScreenDescriptionInterface
{
    String getPort();
    String getGuiMode();
}
