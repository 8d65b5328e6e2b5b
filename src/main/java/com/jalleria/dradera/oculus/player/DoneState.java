package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.oculus.server.IReceiveDataListener;
import com.jalleria.dradera.oculus.server.SequenceServerThread;
import com.jalleria.dradera.openclient.recording.IRecordingElement;

/**
 * Final state: every element is ignored and the same state returned.
 */
public class DoneState implements IPlayerState
{

	@Override
	public String getCurrentPageContents() {
		return null;
	}
	
	@Override
	public String getSessionUrl() {
		return null;
	}

	/**
	 * Building this state stops the pretend server, so sst must not be null.
	 */
	public DoneState(SequenceServerThread sst)
	{
		sst.abort();
	}

	@Override
	public IPlayerState process(IRecordingElement element) throws PlayerException
	{
		return this;
	}

	@Override
	public void abort()
	{
		// Do nothing. At this stage we are dead already.
	}

	@Override
	public void addToKernelDataListener(IReceiveDataListener l)
	{
		// Do nothing. There is no point adding listeners; no more sequences will
		// be run on the server.
	}

	@Override
	public void addBrowserDataListener(IBrowserDataListener l)
	{
		// Do nothing. No browser data will be received.
	}
}
