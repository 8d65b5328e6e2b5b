/*
 * Rebuilds a session's state by replaying a recorded stream. After the normal startup, each
 * element pulled from the recording source is visited. Only recorded steps act: their events are
 * fed back through the session's event handling with any output discarded, while initialisation
 * and termination elements do nothing.
 */
package com.jalleria.dradera.openclient.servlet.record;

import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementSource;
import com.jalleria.dradera.openclient.recording.IRecordingElementVisitor;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.util.NullEventProcessor;

import java.io.IOException;

public class PlaybackWebSession extends ProWebSession implements IRecordingElementVisitor {

	IRecordingElementSource recording;

	public PlaybackWebSession(IConnection conn, IWebConnectionConfig config, IRecordingElementSource rec) {
		super(conn, config);
		this.recording = rec;
	}

	@Override
	public void doStartup(IClientOptionsSource source) throws IOException {
		super.doStartup(source);
		try {
			IRecordingElement element;
			// The loop runs until the source returns null. Any exception, including the
			// RuntimeException wrapped from a failing step, surfaces as an IOException with no
			// message or cause.
			while ((element = recording.next()) != null) {
				element.accept(this);
			}
		} catch (Exception e) {
			throw new IOException();
		}
	}

	public IRecordingElementSource getRecordingSource() {
		return recording;
	}
	
		
	@Override
	public Object visit(RecordingInitialisation init) {
		// Don't reset the model
		return null;
	}

	@Override
	public Object visit(RecordingStep step) {
		try {
			// Replay the recorded events, discarding any resulting output
			handleEvents(step.getEvents(), NullEventProcessor.Static_Instance, null);
		} catch (Exception e) {
			// The visitor method declares no checked exceptions, so a failure is rethrown
			// unchecked, keeping only the original message.
			throw new RuntimeException(e.getMessage());
		}
		return null;
	}

	@Override
	public Object visit(RecordingTerminated term) {
		return null;
	}

	
}
