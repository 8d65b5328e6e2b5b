package com.jalleria.utils.log;

/**
 * A message that knows how it is written to a DefinedLevelSerialLog
 */
public interface DefinedLevelSerialLogItemInterface
{
	/**
	 * Returns the exact text written; the item decides its own format.
	 */
	public String getLogItemString();
}
