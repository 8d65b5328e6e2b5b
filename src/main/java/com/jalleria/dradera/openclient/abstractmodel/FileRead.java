/*
 * A file-read prompt holding a file name and the file object to be read. It dispatches itself to
 * prompt visitors through visit(this); its id and message are always empty strings, and their
 * setters discard their input.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.statemachine.IFileObject;

public class FileRead implements IFileRead
{
    /**
     * Starts empty and is replaced by the constructor.
     */
    String fileName = "";
    IFileObject fileObject;

    public FileRead(String fileName)
    {
        this.fileName = fileName;
    }

    public void acceptPromptVisitor(IPromptVisitor visitor)
    {
        visitor.visit(this);
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getId()
    {
        return "";
    }
    
    public String getMessage()
    {
        return "";
    }

    public void setId(String id) { }
    
    public void setMessage(String msg) { }
    
    public IFileObject getFileObject()
    {
        return fileObject;
    }
    
    public void setFileObject(IFileObject fileObject)
    {
        this.fileObject = fileObject;        
    }
}
