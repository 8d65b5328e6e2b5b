/*
 * Session that writes a recording of itself as a stream of elements to a file in the recordings
 * directory, named from the connection key plus EXT. The writer is opened when session info is
 * set. After that, start writes an initialisation element, record writes one step per event batch,
 * and stop writes a termination element and closes the writer. Each element carries the compressed
 * kernel byte traffic collected since the previous element and its offset from session creation;
 * it carries the model only when model recording is on. Timing events are filled in with the
 * batch's start, end and kernel read time, and are kept out of normal event handling.
 */
package com.jalleria.dradera.openclient.servlet.record;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.ProSession;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.events.EventLog;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.IEvent;
import com.jalleria.dradera.openclient.events.TimingEvent;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.ByteIOCompressor;
import com.jalleria.dradera.openclient.recording.ConnectionParams;
import com.jalleria.dradera.openclient.recording.IByteIOCollectorSource;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectOutputStreamWriter;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.servlet.WebSessions;

import java.io.File;
import java.io.IOException;

public class RecordingWebSession extends ProWebSession implements IRecordingSink {

	
	protected static final String EXT = ".ocgz";
	
	protected RecordingElementObjectOutputStreamWriter writer;
	protected IByteIOCollectorSource collectionSource;
	protected ByteIOCompressor compressor = new ByteIOCompressor();

	/**
	 * Milliseconds spent inside readFromKernel since processingAboutToStart last reset the count.
	 */
	protected long readTime;
	protected boolean recordModel;
	protected File recordingDir;
	protected ConnectionParams connectionParams;
	/**
	 * The session creation time, used as the base for each element's millisFromStart. The
	 * per-batch start time is held separately in startTime.
	 */
	protected long start;
	protected long endTime;
	protected long startTime;

	
	public RecordingWebSession(IConnection conn, 
	                           IWebConnectionConfig config, 
	                           File recordingDir,
	                           IByteIOCollectorSource collectionSource) {
		
		super(conn, config);
		this.collectionSource = collectionSource;
		connectionParams = new ConnectionParams(config);
		start = System.currentTimeMillis();
		setRecordModel(false);
		this.recordingDir = recordingDir;
	}

	public void setRecordModel(boolean b) {
		this.recordModel = b;
	}

	public boolean isRecordingModel() {
		return recordModel;
	}

	@Override
	public void setSessionInfo(String connectionKey, WebSessions sessions) {
		super.setSessionInfo(connectionKey, sessions);
		try {
			// The null check keeps an existing writer if session info is set again.
			if (writer == null) {
				writer = RecordingElementObjectIO.getElementWriter(recordingDir, connectionKey+EXT);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getUnavailableUrl() {
		// For example, with a directory named recordings and key K, this gives
		// "recordings/K.ocgz".
		return recordingDir.getName()+"/"+getConnectionKey()+EXT;
	}

	public void processingAboutToStart() {
		startTime = System.currentTimeMillis();
		readTime = 0L;
	}

	@Override
	public void start(final IAbstractModel model) {
		final RecordingInitialisation init = new RecordingInitialisation(connectionParams, model);
		writeRecordingElement(init);
	}

	@Override
	public void record(final Events events,final IAbstractModel model) {
		updateTimingEvent(events);
		writeRecordingElement(new RecordingStep(events, model));
	}

	@Override
	public void stop(final Events events,final IAbstractModel model) {
		updateTimingEvent(events);
		writeRecordingElement(new RecordingTerminated(events, model));
		try {
			if (writer != null) {
				writer.close();
				writer = null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public ByteIOCollection getIOCollector() {
		return null;
	}
	
	@Override
	public void handleEvent(final IEvent event,final IEventProcessor processor) throws Exception {
		// Timing and event-log events are not handled here. Timing events stay in the batch and
		// are filled in by updateTimingEvent when the batch is recorded.
		if (event instanceof TimingEvent || event instanceof EventLog) {
			return;
		}
		super.handleEvent(event, processor);
	}

	@Override
	public void closed(final ProSession proSession) {
		super.closed(proSession);
		// Only stop the recording here when closed from a "Dradera" thread
		if (Thread.currentThread().getName().startsWith("Dradera") && writer != null) {
			if (proSession instanceof IRecordingSink && ! proSession.isClosed()) {
				IRecordingSink rs = (IRecordingSink)proSession;
				rs.stop(null, proSession.getAbstractModel());
			}
		}
	}

	@Override
	protected int readFromKernel(final byte[] buff) throws IOException {
		// This local variable shadows the field of the same name. The wall-clock time of each read
		// is added to readTime.
		long start = System.currentTimeMillis();
		int len = super.readFromKernel(buff);
		readTime += System.currentTimeMillis() - start;
		return len;
	}
	
	void updateTimingEvent(final Events events) {
		if (events != null) {
			// Only the first TimingEvent in the batch is updated, because the method returns once
			// it is found. Null events, as passed from closed, leave nothing to update.
			for (int i = 0; i < events.size(); i++) {
				IEvent ev = events.get(i);
				if (ev instanceof TimingEvent) {
					TimingEvent te = (TimingEvent) ev;
					te.setStartTime(startTime);
					te.setEndTime(System.currentTimeMillis());
					te.setReadTime(readTime);
					return;
				}
			}
		}
	}

	void writeRecordingElement(final IRecordingElement element) {
		if(writer != null){
			try {
				// The model is cleared from the element before it is written unless recordModel is
				// set.
				if(!recordModel){
					element.setModel(null);
				}
				// The collected bytes are cleared only after a successful write, so bytes from a
				// failed write are still held and go out with the next element.
				element.setIOCollector(compressor.compress(collectionSource.getIOCollector()));
				element.setMillisFromStart(System.currentTimeMillis() - start);
				writer.write(element);
				// clear down
				collectionSource.getIOCollector().clear();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}			
		}
	}

}
