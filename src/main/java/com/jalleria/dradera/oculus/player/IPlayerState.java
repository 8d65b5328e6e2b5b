package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.oculus.server.IReceiveDataListener;
import com.jalleria.dradera.openclient.recording.IRecordingElement;

public interface IPlayerState
{
	/**
	 * Returns the state to use for the next element, which may be this one.
	 */
	IPlayerState process(IRecordingElement element) throws PlayerException;

	/**
	 * Aborts any activity that the state may be performing.
	 */
	void abort();

	/**
	 * Adds an object to receive server data. It is useful for checking the
	 * reaction of the server to a step without leaving the browser window open.
	 */
	void addToKernelDataListener(IReceiveDataListener l);
	
	/**
	 * Null when the state has no session.
	 */
	String getSessionUrl() throws PlayerException;

	/**
	 * Returns the text content of the page, if applicable, in this state.
	 */
	String getCurrentPageContents() throws PlayerException;
	
	/**
	 * Adds an object to receive the responses sent back by the session.
	 */
	void addBrowserDataListener(IBrowserDataListener l);
}
