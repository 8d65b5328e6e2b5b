package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.servlet.IFileReader;

/**
 * An object that exposes the settings needed to configure a file reader.
 * 
 */
public interface IFileReaderConfigSource
{

    public String getConnectionKey();

    public IFileReader getFileReader();

    /**
     * The upload limit as an int; this interface fixes no unit.
     */
    public int getUploadMax();

}
