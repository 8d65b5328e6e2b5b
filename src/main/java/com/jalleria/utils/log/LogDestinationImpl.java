package com.jalleria.utils.log;

/**
 * A Simple Log Destination just passes messages to a physical serial log
 *
 */
public class LogDestinationImpl implements LogDestinationInterface
{
	// Physical Log
	protected SerialLogInterface physicalLog;
	
	/**
	 * Consturcts a Simple Log Destination based on a Serial Log
	 * 
	 * @param sli	physical serial log to pass messages to
	 */
	public LogDestinationImpl(SerialLogInterface sli) {
		physicalLog = sli;
	}

	// ####################################################################
	// Set Methods
	// ####################################################################

    public void setPhysicalLog(SerialLogInterface sli) {
		physicalLog = sli;
	}
 
	// ####################################################################
	// Destination Methods
	// ####################################################################
   	public void log(String s) {
    	physicalLog.writeLine(s);
   	}

	public void close() {
		physicalLog.close();
	}

    public long getFlushMillis() {
    	return physicalLog.getFlushMillis();
    }
    
    public String getFileName() {
    	return physicalLog.getFileName();
    }
}
