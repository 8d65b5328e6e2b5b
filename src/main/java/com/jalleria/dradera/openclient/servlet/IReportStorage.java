/*
 * Creates IReportSink objects per connection key, for printing, for a named file, or for a given
 * output type. It also removes all reports held for a session.
 */
package com.jalleria.dradera.openclient.servlet;

public interface IReportStorage {

    public static final String REPORT_STORAGE_NAME = "com.jalleria.dradera.openclient.servlet.IReportStorage";
    IReportSink newPrintSink(String connectionKey, String printName);
    IReportSink newFileSink(String connectionKey, String fileName, String outputType);
    IReportSink newReportSink(String connectionKey, String outputType);
    void removeReportsForSession(String connectionKey);
}
