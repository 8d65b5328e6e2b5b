package com.jalleria.utils.log;

import com.jalleria.utils.message.MessageInterface;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds log levels to be logged to one or more destinations
 *
 */
public class DefinedLevelSerialLogImpl implements DefinedLevelSerialLogInterface
{
/**
 * Name of log
 */
	protected String logName;
/**
 * active flag
 */
	protected boolean active;

/**
 * Debug flag
 */
  protected boolean debug;
/**
 * Critical flag
 */
  protected boolean critical;
/**
 * Verbose flag
 */
  protected boolean verbose;
/**
 * info flag
 */
  protected boolean info;

/**
 * Hashtable of destination objects
 */
	protected Hashtable destinations;
	
	/**
	 * Consutrcts a DefinedLevelLogImpl from a set of initial flags and destinations
	 * 
	 * @param name	Name of log
	 * @param a		Active flag
	 * @param d		Debug flag
	 * @param c		Critical flag
	 * @param v		Verbose flag
	 * @param i		Info flag
	 * @param dests	Hashtable of LogDestinationInterface objects keyed on name
	 */
	public DefinedLevelSerialLogImpl(String name, boolean a, boolean d, boolean c, boolean v, boolean i, Hashtable dests)
	{
		logName = name;
		active = a;
		debug = d;
		critical = c;
		verbose = v;
		info = i;
		destinations = dests;
	}
	
	// ####################################################################
	// Message Acceptor Methods
	// ####################################################################
	public void acceptMessage(MessageInterface mi)
	{
		String stringToLog = logName + " - ";
		// Typed log items are written only when both active and debug are set. Any other message
		// is written whatever the flags say.
		if (mi instanceof DefinedLevelSerialLogItemInterface) {
			if (debug && active) {
				stringToLog = stringToLog + ((DefinedLevelSerialLogItemInterface)mi).getLogItemString();
			}
			// In this case return to indicate no output
			else {
        		return;
			}
		}
		// Otherwise use default log message
		else {
			stringToLog = stringToLog + mi.toString();
		}
		// prepare for enumration of destinations
		Enumeration enumDests = destinations.elements();
		while (enumDests.hasMoreElements()) {
		     ((LogDestinationInterface)enumDests.nextElement()).log(stringToLog);
		}
	}
	
	// ####################################################################
	// Get Methods
	// ####################################################################
	public boolean active() {
		return active;
	}

    public boolean logDebug() {
		return (active && debug);
    }

    public boolean logCritical() {
		return (active && critical);
    }

    public boolean logVerbose() {
		return (active && verbose);
    }

    public boolean logInfo() {
		return (active && info);
    }

    /**
     * Returns the live table rather than a copy.
     */
    public Hashtable getDestinations() {
		return destinations;
    }

    public LogDestinationInterface getDestination(String dn) {
		return (LogDestinationInterface)destinations.get(dn);
    };

	// ####################################################################
	// Set Methods
	// ####################################################################
	public void setActive(boolean b) {
		active = b;
	}

    public void setDebug(boolean b) {
		debug = b;
    }

    public void setCritical(boolean b) {
		critical = b;
    }

    public void setVerbose(boolean b) {
		verbose = b;
    }

    public void setInfo(boolean b) {
		info = b;
    }

    public void setDestinations(Hashtable dests) {
		destinations = dests;
    }
    
    /**
     * Throws if the destinations table was set to null. An existing name is replaced.
     */
    public void setDestination(String n, LogDestinationInterface ldi) {
		destinations.put(n, ldi);
    }

}
