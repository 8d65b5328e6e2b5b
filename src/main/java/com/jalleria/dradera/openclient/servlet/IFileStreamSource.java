/*
 * Supplies output and input streams for a file, reports use, and cleans up.
 */
package com.jalleria.dradera.openclient.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IFileStreamSource {

    boolean isInUse();
    OutputStream getOutputStream() throws IOException;
    InputStream getInputStream() throws IOException;
    void cleanUp() throws IOException;
}
