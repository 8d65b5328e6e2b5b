package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.oculus.server.IReceiveDataListener;
import com.jalleria.dradera.oculus.server.SequenceServerThread;
import com.jalleria.dradera.openclient.recording.IRecordingElement;

/**
 * Plays recording elements against an Open Client web server, acting as both the browser and
 * (through a pretend DRADERA server on a free port) the kernel. Each element is handed to the
 * current state, which returns the state for the next element.
 */
public class RecordingElementPlayer implements IConnectionDetailsSource
{
	String protocol;
	String host;
	int port;
	String path;
	SequenceServerThread pretendDradera;
	IPlayerState state;

	public RecordingElementPlayer (String protocol, String host, int port, String path)
	{
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		this.path = path;
		pretendDradera = new SequenceServerThread ();
		// The first state receives this player for the connection details, and the pretend server,
		// which answers as the kernel.
		state = new ReadyForInitialisationState (this, pretendDradera);
	}

	public void process (IRecordingElement element) throws Exception
	{
		// The state returned by the current state becomes the handler for the next element.
		state = state.process (element);
	}

	public void abort ()
	{
		// Only the current state is told to abort.
		state.abort ();
	}

	public String getSessionUrl () throws PlayerException
	{
		return state.getSessionUrl ();
	}

	public String getCurrentPageContents () throws PlayerException
	{
		return state.getCurrentPageContents ();
	}

	public void addBrowserDataListener (IBrowserDataListener l)
	{
		state.addBrowserDataListener (l);
	}

	public void addToKernelDataListener (IReceiveDataListener l)
	{
		state.addToKernelDataListener (l);
	}

	@Override
	public String getProtocol ()
	{
		return protocol;
	}

	@Override
	public String getHost ()
	{
		return host;
	}

	@Override
	public int getPort ()
	{
		return port;
	}

	@Override
	public String getPath ()
	{
		return path;
	}
}
