package com.jalleria.utils.log;

/**
 * A physical log file written a line at a time
 */
public interface SerialLogInterface
{
	public void writeLine(String s);

	public void close();

	/**
	 * Takes seconds, while setFlushTimeMillis takes milliseconds; pass the unit each expects.
	 */
	public void setFlushTime(int seconds);

	public void setFlushTimeMillis(long millis);

	public long getFlushMillis();

	public String getFileName();
}
