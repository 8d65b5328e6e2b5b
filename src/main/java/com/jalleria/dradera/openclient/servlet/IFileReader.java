/*
 * Contract that FileReadServlet implements and stores under FILE_READER_NAME in its servlet
 * context. Each per-session method takes the connection key that ends the upload URL.
 */
package com.jalleria.dradera.openclient.servlet;

import java.io.ByteArrayInputStream;

public interface IFileReader {

    public static final String FILE_READER_NAME = "com.jalleria.dradera.openclient.servlet.IFileReader";
    public String getURL(String connectionKey);
    public void setContextPath(String contextPath);
    public void setUploadMax(int uploadMax, String connectionKey);
    public void setFileName(String fileName, String connectionKey);

    public ByteArrayInputStream getFileData(String connectionKey);
    public String getFileStatus(String connectionKey);
    public void clearFileData(String connectionKey);
    public boolean isDataReady(String connectionKey);
    public void removeInfoForSession(String connectionKey);
}
