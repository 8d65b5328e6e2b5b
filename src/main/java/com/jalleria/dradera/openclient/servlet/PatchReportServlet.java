/*
 * Uses a sink that drops null characters and registers it in reports under its final reference,
 * which includes the extension, along with the session key, output type and report name.
 */
package com.jalleria.dradera.openclient.servlet;

public class PatchReportServlet extends ReportServlet
{

    @Override
    protected MemoryReportSink newReportSink(String sessionkey, String reportName, String outputType, boolean isScreen)
    {
        PatchMemoryReportSink mrs = new PatchMemoryReportSink(random.next(), outputType, isScreen, bufferThreshold, new EncryptedFileStreamSource());
        reports.put(mrs.getReference(), new ReportReference(mrs, sessionkey, outputType, reportName));
        return mrs;
    }
    
}
