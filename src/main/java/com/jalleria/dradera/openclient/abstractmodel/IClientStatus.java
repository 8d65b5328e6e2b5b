/*
 * Plain read and write pairs for the status values; the mode is an EMode value rather than a
 * string.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EMode;

/**
 * The client status: message, function, function title and mode.
 */
public interface IClientStatus
{
    public String getMessage();

    public void setMessage(String message);

    public String getFunction();

    public void setFunction(String function);

    public String getFunctionTitle();

    public void setFunctionTitle(String functionTitle);

    public EMode getMode();

    public void setMode(EMode mode);
}
