/*
 * Replays a recording file element by element. play reads each element through a reader from
 * RecordingElementObjectIO and hands it to the inherited process method, optionally pausing first.
 * main builds a player from a file path and a connect URL, and calls abort on any failure.
 */
package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementSource;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;

import java.io.File;
import java.net.URL;

public class RecordingPlayer extends RecordingElementPlayer
{
	File recording;
	/**
	 * Milliseconds to pause before each element; zero or less means no pause.
	 */
	int sleepTime;

	public RecordingPlayer (File recording, String protocol, String host, int port, String path)
	{
		super (protocol, host, port, path);
		this.recording = recording;
	}
	
	public void setSleepTime (int sleepTime)
	{
		this.sleepTime = sleepTime;
	}
	
	public void play () throws Exception
	{
		IRecordingElementSource source = RecordingElementObjectIO.getElementReader (recording.getParentFile (), recording.getName ());
		IRecordingElement el = null;
		
		// The source returns null at the end of the recording, which ends the loop.
		while ((el = source.next ()) != null)
		{
			if (sleepTime > 0)
			{
				try
				{
					Thread.sleep (sleepTime);
				}
				catch (Exception e) {}
			}
			
			process (el);
		}
	}
	
	public static void main (String [] args)
	{
		if (args.length > 1)
		{
			RecordingPlayer player = null;
			
			try
			{
				File recording = new File (args [0]);
				// URL.getPort gives -1 when the URL names no port, and that -1 is passed on
				// unchanged.
				URL url = new URL (args [1]);
				
				player = new RecordingPlayer (recording, url.getProtocol (), url.getHost (), url.getPort (), url.getPath ());
				
				if (args.length > 2)
				{
					try
					{
						// A non-numeric delay is ignored, so sleepTime stays 0.
						player.setSleepTime (Integer.parseInt (args [2]));
					}
					catch (Exception e) {}
				}

				player.play ();
			}
			catch (Exception e)
			{
				if (player != null)
				{
					player.abort ();
				}
				
				e.printStackTrace ();
			}
		}
		else
		{
			System.err.println ("usage: RecordingPlayer   RECORDING_FILE_PATH   OPEN_CLIENT_CONNECT_URL  [step delay in ms]");
		}
	}
}
