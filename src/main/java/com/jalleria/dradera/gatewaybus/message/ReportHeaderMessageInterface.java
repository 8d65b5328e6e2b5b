package com.jalleria.dradera.gatewaybus.message;

/**
 * Report header format access; setting the format invalidates the cached bytes.
 */
public interface ReportHeaderMessageInterface extends BusMessageInterface
{
    public String getFormat();
    public void setFormat(String format);
}
