/*
 * Drives a connected web session through recording steps. For each step or termination it replays
 * the element's IO on the pretend server, then posts the element's events as JSON tagged with the
 * current serial number. Each OK response replaces that serial number with one read from its body
 * and is passed to the browser listeners, so elements must be processed in order. A termination
 * switches to DoneState, whose constructor aborts the server. getCurrentPageContents reads the
 * page with a separate GET through the same session.
 */
package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.oculus.client.AbstractWebResponseVisitor;
import com.jalleria.dradera.oculus.client.GetWebRequest;
import com.jalleria.dradera.oculus.client.HttpSession;
import com.jalleria.dradera.oculus.client.OkResponse;
import com.jalleria.dradera.oculus.client.PostWebRequest;
import com.jalleria.dradera.oculus.server.SequenceServerThread;
import com.jalleria.dradera.oculus.server.StateSequence;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class ConnectedState extends AbstractPlayerState
{
	HttpSession session;
	EventsJsonSerialiser jsonSerialiser;
	/**
	 * Serial number put in the next post; it starts as the constructor's value and is replaced
	 * after each OK response.
	 */
	String currentSerialNumber;
	/**
	 * Created on first registration, so null means no listeners; as a set, registering the same
	 * listener twice adds it only once.
	 */
	Set<IBrowserDataListener> browserDataListeners;

	public ConnectedState(HttpSession sess, SequenceServerThread pretendDradera, String startSerialNumber)
	{
		session = sess;
		setPretendDraderaServer(pretendDradera);
		jsonSerialiser = new EventsJsonSerialiser();
		currentSerialNumber = startSerialNumber;
	}

	@Override
	public void addBrowserDataListener(IBrowserDataListener l)
	{
		if (browserDataListeners == null)
		{
			browserDataListeners = new HashSet<IBrowserDataListener>();
		}
		browserDataListeners.add(l);
	}

	@Override
	public String getCurrentPageContents() throws PlayerException
	{
		try
		{
			return new ContentsReader().getContents();
		} catch (Exception e)
		{
			throw new PlayerException(e.getMessage());
		}
	}
	
	@Override
	public String getSessionUrl() throws PlayerException
	{
		try
		{
			// The URL is rebuilt from the session's protocol, host, port and path, and a malformed
			// combination surfaces as a PlayerException with only the message.
			URL url = new URL(session.getProtocol(), session.getHost(), session.getPort(), session.getPath());
			return url.toString();
		} catch (Exception e)
		{
			throw new PlayerException(e.getMessage());
		}
	}

	@Override
	public Object visit(RecordingInitialisation init) throws Exception
	{
		throw new PlayerException("Initilaisation attempted when already connected.");
	}

	@Override
	public Object visit(RecordingStep step) throws Exception
	{
		// The step's result is whatever the response visitor returns; for an OK response that is
		// this same state, so playback stays connected.
		return processElement(step.getEvents(), step.getIOCollector());
	}

	@Override
	public Object visit(RecordingTerminated terminated) throws Exception
	{
		// The terminating events are still sent, but the response's result is discarded in favour
		// of DoneState.
		processElement(terminated.getEvents(), terminated.getIOCollector());
		return new DoneState(this.pretendDradera);
	}

	@Override
	public Object visit(OkResponse resp) throws Exception
	{
		// Extract the serial number to use with the next events.
		String body = resp.getBody();
		currentSerialNumber = SerialNumberExtractor.extractFromCommands(body);

		// Pass the response body on to any browser listeners.
		if (browserDataListeners != null)
		{
			for (IBrowserDataListener l : browserDataListeners)
			{
				l.browserContent(body);
			}
		}
		return this;
	}

	@Override
	protected Exception buildException(String prefix)
	{
		return new PlayerException(prefix + " when processing recording element.");
	}

	/**
	 * Sends off an element's IO first to the pretend server, then posts its
	 * events to the session.
	 */
	Object processElement(Events events, ByteIOCollection io) throws Exception
	{
		StateSequence seq = StateSequenceBuilder.getSequenceFor(io);
		// An empty sequence is not handed to the server.
		if (seq.size() > 0)
		{
			pretendDradera.runSequence(seq);
		}

		PostWebRequest pwr = new PostWebRequest();
		pwr.setHeader("Content-Type", "text/json; charset=UTF-8");
		// The serial number is read at this point, so it must already hold the value taken from
		// the previous response.
		pwr.setBody(this.jsonSerialiser.serialise(currentSerialNumber, events));
		return session.send(pwr).accept(this);
	}

	/**
	 * A separate visitor, so reading page contents neither updates the serial number nor notifies
	 * browser listeners.
	 */
	class ContentsReader extends AbstractWebResponseVisitor
	{
		public String getContents() throws Exception
		{
			return (String) session.send(new GetWebRequest()).accept(this);
		}

		@Override
		public Object visit(OkResponse resp) throws Exception
		{
			return resp.getBody();
		}

		@Override
		protected Exception buildException(String prefix)
		{
			return new PlayerException(prefix + " whilst attempting to read page contents");
		}
	}
}
