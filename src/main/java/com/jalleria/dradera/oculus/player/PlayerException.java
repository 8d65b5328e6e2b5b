/*
 * Checked exception for playback failures, carrying only a message text.
 */
package com.jalleria.dradera.oculus.player;

public class PlayerException extends Exception
{

	public PlayerException(String msg)
	{
		super(msg);
	}

}
