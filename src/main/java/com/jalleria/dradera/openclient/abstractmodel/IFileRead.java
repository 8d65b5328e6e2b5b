package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.statemachine.IFileObject;

/**
 * A user message prompt that carries the name and file object of a file to be read.
 */
public interface IFileRead extends IUserMessagePrompt
{
    /**
     * The name and the file object are set separately; FileRead changes neither when the other is
     * set.
     */
    public void setFileName(String fileName);

    public String getFileName();

    public void setFileObject(IFileObject fileObject);

    public IFileObject getFileObject();
}
