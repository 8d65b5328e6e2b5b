/*
 * Read-only view of a report description's port and format strings.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface ReportDescriptionInterface
{
    public String getPort();
    public String getFormat();
}
