/*
 * Contract for reading and replacing a report body's raw data bytes.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface ReportBodyMessageInterface extends BusMessageInterface
{
    public byte[] getReportLines();
    public void setReportLines(byte[] rls);
}
