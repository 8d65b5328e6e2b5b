package com.jalleria.dradera.openclient.servlet;

import java.io.IOException;

/*
 * Interface used at the server side for report I/O.
 * Each report created needs an implementation of this interface to take
 * the data generated.
 */
public interface IReportSink {
    
    /*
     * Returns the output type of the report.
     */
    public String getOutputType();

    /*
     * Returns the reference of the report.
     */
    public String getReference();

    /*
     * Sets the report data as a whole, used instead of write.
     */
    public void setByteData(byte[] data) throws IOException;

    /*
     * Writes one character of report data.
     */
    public void write(char c) throws IOException;

    /*
     * Method indicating that no more data will be written
     */
    public void finished();

    /*
     * Return if byte data will be set to this object
     */
    public boolean hasByteData();
}
