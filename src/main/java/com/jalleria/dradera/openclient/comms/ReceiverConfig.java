package com.jalleria.dradera.openclient.comms;

/**
 * Configuration parameters shared by receivers.
 */

public class ReceiverConfig 
{
	/**
	 * Both flags default to true.
	 */
	private boolean telnetDataExpected = true;
	private boolean binaryTelnetExpected = true;

	/**
	 * Created eagerly when the class loads, so every receiver shares the same flags. Changes apply
	 * process-wide and are not synchronised.
	 */
	private static ReceiverConfig theOnlyOne = new ReceiverConfig();
	private ReceiverConfig() {}
	
	public static ReceiverConfig getInstance() {
		return theOnlyOne;
	}
	
	/**
	 * Is telnet data expected?
	 * @return
	 * TRUE -> expected, FALSE -> NOT.
	 */

	public boolean isTelnetDataExpected() {
		return telnetDataExpected;
	}
	/**
	 * Set telnet expectancy
	 * @param state
	 * TRUE -> expected, FALSE -> NOT
	 */

	public void setTelnetDataExpected(boolean state) {
		telnetDataExpected = state;
	}

	/**
	 * Is binary telnet expected? It is assumed to be TRUE by default.
	 * 
	 * @return
	 * TRUE -> expected, FALSE -> NOT.
	 */

	public boolean isBinaryTelnetExpected() {
		return binaryTelnetExpected;
	}

	/**
	 * Set binary telnet expectancy
	 * @param state
	 * TRUE -> expected, FALSE -> NOT
	 */

	public void setBinaryTelnetExpected(boolean state) {
		binaryTelnetExpected = state;
	}
}
