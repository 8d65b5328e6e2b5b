package com.jalleria.dradera.openclient.servlet;

import java.io.File;

/**
 * Gives the server-side directory for file transfer and its mapped name.
 */
public interface IBrowserTypeInfo {

    /*
     * Returns the directory used for uploads and downloads made available via the server.
     */
    public File getDirectoryPath();


    /*
     * Returns the name under which that directory is mapped.
     */
    public String getMappedName();
}
