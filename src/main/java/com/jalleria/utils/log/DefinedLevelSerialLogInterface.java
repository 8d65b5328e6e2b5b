/*
 * Declares a named log with an active switch, four level flags and a table of destinations looked
 * up by name, and it receives messages through acceptMessage.
 */
package com.jalleria.utils.log;

import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageInterface;

import java.util.Hashtable;

/**
 * Holds log levels to be logged to one or more destinations
 *
 */
public interface DefinedLevelSerialLogInterface extends MessageAcceptorInterface
{
	public boolean active();
    /**
     * In DefinedLevelSerialLogImpl each level query is true only when the log is also active.
     */
    public boolean logDebug();
    public boolean logCritical();
    public boolean logVerbose();
    public boolean logInfo();
    public LogDestinationInterface getDestination(String dn);
	public void setActive(boolean b);
    public void setDebug(boolean b);
    public void setCritical(boolean b);
    public void setVerbose(boolean b);
    public void setInfo(boolean b);
    public void setDestination(String n, LogDestinationInterface ldi);
    public void setDestinations(Hashtable dests);
	public void acceptMessage(MessageInterface mi);
}
