package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.oculus.client.AbstractWebResponseVisitor;
import com.jalleria.dradera.oculus.client.GetWebRequest;
import com.jalleria.dradera.oculus.client.HttpSession;
import com.jalleria.dradera.oculus.client.OkResponse;
import com.jalleria.dradera.oculus.client.RedirectResponse;
import com.jalleria.dradera.oculus.server.SequenceServerThread;
import com.jalleria.dradera.oculus.server.StateSequence;
import com.jalleria.dradera.openclient.recording.ConnectionParams;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * State of the Player session where the HttpSession object is not yet initialised.
 * Calling visit(RecordingInitialisation) will set up a fresh HttpSession, run any
 * pre-connect traffic on the pretend server, and then send a GetWebRequest to actually
 * perform the initialisation. A redirection results in this object returning a new
 * ConnectedState; other responses are handled as errors.
 */
public class ReadyForInitialisationState extends AbstractPlayerState
{
	/** the HttpSession object in use - if this is null then the session is not initialised */
	HttpSession session;
	
	/** object which knows about connection parameters */
	IConnectionDetailsSource detailsSource;
	
	/** listeners notified of browser page content received during initialisation */
	ArrayList<IBrowserDataListener> browserDataListeners;
	
	/**
	 * The pretend server is stored before any visit, since visit(RecordingInitialisation) runs
	 * pre-connect traffic on it and advertises its port.
	 */
	public ReadyForInitialisationState (IConnectionDetailsSource detailsSource, SequenceServerThread pretendDradera)
	{
		this.detailsSource = detailsSource;
		setPretendDraderaServer (pretendDradera);
	}
	
	@Override
	public void addBrowserDataListener (IBrowserDataListener l)
	{
		// The list is created lazily, so a null list means no listener was ever added; both
		// visit(RedirectResponse) and SerialExtractor check for null before iterating.
		if (browserDataListeners == null)
		{
			browserDataListeners = new ArrayList<IBrowserDataListener> ();
		}

		browserDataListeners.add (l);
	}
	
	/**
	 * Process for this is (a) set up HttpSession path and host details from IConnectionDetailsSource
	 * (b) run any pre-connect traffic on the pretend server
	 * (c) send GetWebRequest with the connection parameters
	 * On success:
	 * 		return new ConnectedState
	 * On I/O failure:
	 * 		throw PlayerException
	 */
	public Object visit (RecordingInitialisation init) throws Exception
	{
		// Stays null if the response is not a redirect and the visitor does not throw, so the
		// caller can receive null.
		IPlayerState rtn = null;
		
		// (a)
		session = new HttpSession (detailsSource.getProtocol (), detailsSource.getHost (), detailsSource.getPort (), detailsSource.getPath ());
		
		// (b) try sending any pre-connect traffic
		StateSequence seq = StateSequenceBuilder.getSequenceFor (init.getIOCollector ());
		
		// An empty sequence is skipped so the pretend server is only asked to run when the
		// recording held pre-connect bytes.
		if (seq.size () > 0)
		{
			// This runs before the GetWebRequest is sent, so the pretend server already holds its
			// sequence when the remote side connects back to it.
			pretendDradera.runSequence (seq);
		}

		// now do (c)
		try
		{
			GetWebRequest req = new GetWebRequest ();
			ConnectionParams params = init.getConnectionParams ();
			
			// Every recorded connection parameter is copied as a query parameter; the Hostname and
			// Port entries added afterwards are appended after them.
			Iterator<String> paramNames = params.keySet ().iterator ();
			
			while (paramNames.hasNext ())
			{
				String name = paramNames.next ();
				req.addQueryParameter (name, params.get (name));
			}
			
			// Hostname and Port tell the remote side where to reach the pretend server, which must
			// therefore be listening on this port.
			req.addQueryParameter ("Hostname", InetAddress.getLocalHost ().getHostAddress ());
			req.addQueryParameter ("Port", Integer.toString (pretendDradera.getPort ()));
			
			// The response dispatches back to this visitor; a RedirectResponse yields a
			// ConnectedState, and that state already holds its own reference to the session.
			rtn = (IPlayerState)session.send (req).accept (this);
		}
		catch (IOException e)
		{
			// Only the message text of the I/O failure is kept; the original exception is not
			// chained.
			throw new PlayerException (e.toString ());
		}
		
		// Cleared after a successful send, so this state does not keep the session that has been
		// handed to the ConnectedState.
		session = null;
		return rtn;
	}
	
	/**
	 * RedirectResponse: this is what we're hoping to get in order to start recording...
	 */
	public Object visit (RedirectResponse resp) throws Exception
	{
		// The session is re-pointed at the redirect target before the serial lookup, so the
		// follow-up GET goes to the redirected location.
		session.setHost (resp.getHost ());
		session.setPort (resp.getPort ());
		session.setPath (resp.getPath ());
		
		// now extract the serial number in order to build ConnectedState...
		ConnectedState connected = new ConnectedState (session, pretendDradera, new SerialExtractor ().getSerialNumber (session));

		// Listeners are copied to the new state so that browser content keeps reaching them once
		// the player has moved past initialisation.
		if (browserDataListeners != null)
		{
			for (IBrowserDataListener l : browserDataListeners)
			{
				connected.addBrowserDataListener (l);
			}
		}
		
		return connected;
	}
	
	protected Exception buildException (String prefix)
	{
		return new PlayerException (prefix + " when in initialisation phase.");
	}
	
	/**
	 * Inner class, so it can notify this state's browser data listeners of the page it fetches.
	 */
	class SerialExtractor extends AbstractWebResponseVisitor
	{
		public String getSerialNumber (HttpSession session) throws Exception
		{
			return (String)session.send (new GetWebRequest ()).accept (this);
		}
		
		public Object visit (OkResponse resp) throws Exception
		{
			String body = resp.getBody ();
			
			// Listeners see the raw page before extraction, even when no serial number is found in
			// it.
			if (browserDataListeners != null)
			{
				for (IBrowserDataListener l : browserDataListeners)
				{
					l.browserContent (body);
				}
			}

			// Returns null if the page has no dradera.serialNumber= marker; that null is passed on
			// to ConnectedState.
			return SerialNumberExtractor.extractFromPage (body);
		}
		
		protected Exception buildException (String prefix)
		{
			return new PlayerException (prefix + " when trying to find serial number");
		}
	}
}
