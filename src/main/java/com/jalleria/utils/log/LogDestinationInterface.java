package com.jalleria.utils.log;

/**
 * A place log lines are written to
 */
public interface LogDestinationInterface
{
	public void log(String s);

	public void close();

	/**
	 * Flush interval in milliseconds, the same unit as SerialLogInterface.getFlushMillis.
	 */
	public long getFlushMillis();

	public String getFileName();
}
