/*
 * Contract for reading and replacing the report description carried by an output request reply.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface OutputReqReplyMessageInterface extends BusMessageInterface
{
    public ReportDescriptionInterface getReportDescData();
    public void setReportDescData(ReportDescriptionInterface rdi);
}
