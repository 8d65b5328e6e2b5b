/*
 * Implements the log contract as a no-op. Every level query and active() return false,
 * getDestination returns null, and all setters and acceptMessage ignore their arguments. It can
 * stand wherever a DefinedLevelSerialLogInterface is needed but nothing should be logged.
 */
package com.jalleria.utils.log;

import com.jalleria.utils.message.MessageInterface;

import java.util.Hashtable;

/**
 * A log that does nothing: all levels are off and messages are discarded
 *
 */
public class NullDefinedLevelSerialLogImpl implements DefinedLevelSerialLogInterface
{

	/**
	 * Consutrcts a Null (does nothing) DefinedLevelLogImpl
	 * 
	 */
	public NullDefinedLevelSerialLogImpl()
	{
	}
	
	// ####################################################################
	// Message Acceptor Methods
	// ####################################################################
	public void acceptMessage(MessageInterface mi)
	{
	}
	
	// ####################################################################
	// Get Methods
	// ####################################################################
	public boolean active() {
		return false;
	}

    public boolean logDebug() {
		// This stays false even after setDebug(true), because the setters keep no state.
		return false;
    }

    public boolean logCritical() {
		return false;
    }

    public boolean logVerbose() {
		return false;
    }

    public boolean logInfo() {
		return false;
    }

    public LogDestinationInterface getDestination(String dn) {
		// Returns null for any name, so a caller must handle a missing destination.
		return null;
    };

	// ####################################################################
	// Set Methods
	// ####################################################################
	public void setActive(boolean b) {
	}

    public void setDebug(boolean b) {
    }

    public void setCritical(boolean b) {
    }

    public void setVerbose(boolean b) {
    }

    public void setInfo(boolean b) {
    }

    /**
     * The destination is discarded, so a later getDestination for the same name still returns
     * null.
     */
    public void setDestination(String n, LogDestinationInterface dest) {
    }

    public void setDestinations(Hashtable destinations) {
    }

}
