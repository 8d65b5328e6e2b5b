package com.jalleria.dradera.pwtbot.recording;

import com.jalleria.dradera.openclient.comms.ConnectionException;
import com.jalleria.dradera.openclient.comms.IByteIOListener;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.recording.ToKernelData;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectOutputStreamWriter;
import com.jalleria.dradera.pwtbot.RecordingPlayer;
import com.jalleria.dradera.pwtbot.RecordingProperties;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Class that plays back a recording and writes out a new recording of the
 * replayed session to a given output directory.
 */
public class ReRecorder extends RecordingPlayer
{
	File outputDir;
	File source;
	/** the recorder to be used for the current session */
	IORecorder recorder;

	/**
	 * Recorders by session id; each is created in 'init'
	 */
	class Recorders extends HashMap<Integer, IORecorder>
	{
	}

	Recorders recorders = new Recorders();

	public ReRecorder()
	{
	}

	public void setOutputDir(String dir)
	{
		outputDir = new File(dir);
	}

	@Override
	public void setRecordingPath(String path)
	{
		super.setRecordingPath(path);
		source = new File(path);
	}

	/**
	 * Override the standard method to build a socket connection to the kernel
	 * that reports its byte IO to the current recorder.
	 * 
	 * @param config
	 * @throws ConnectionException
	 */
	@Override
	protected IConnection buildConnection(IConnectionConfig config)
			throws ConnectionException
	{
		SocketKernelConnection con = new SocketKernelConnection(config);
		// Relies on buildConnection being called from within super.visit(init), after the recorder
		// has been created.
		con.addByteIOListener(recorder); // This should be set in 'init' already
		return con;
	}

	/**
	 * Creates the recorder for the session, plays the init and registers the
	 * recorder under the selected session id.
	 */
	@Override
	public Object visit(RecordingInitialisation init) throws Exception
	{
		// we create the recorder before we execute the init.
		// If there is no output dir we use a recorder that writes nothing.
		recorder = outputDir != null && outputDir.exists() ? new IORecorderImpl()
				: new NullRecorder();
		super.visit(init);
		// Written after super.visit, so the kernel bytes exchanged while connecting are collected
		// into this init.
		recorder.init(init);
		// The session id is read after playback, which is what selects the session.
		recorders.put(getSelectedSessionId(), recorder);
		recorder = null; // paranoia
		return true;
	}

	@Override
	public Object visit(RecordingStep step) throws Exception
	{
		super.visit(step);
		// Steps for a session with no recorder are played but not written.
		IORecorder rec = recorders.get(getSelectedSessionId());
		if (rec != null)
		{
			rec.step(step);
		}
		return true;
	}

	@Override
	public Object visit(RecordingTerminated term) throws Exception
	{
		super.visit(term);
		// Removed so a later init for the same id starts a fresh recorder.
		IORecorder rec = recorders.remove(getSelectedSessionId());
		if (rec != null)
		{
			rec.terminalted(term);
		}
		// Returns false only for a termination, unlike the true from init and step.
		return false;
	}

	/** this is a combined byte io listener and recorder for each connection */
	interface IORecorder extends IByteIOListener
	{
		void init(RecordingInitialisation original) throws IOException;

		void step(RecordingStep original) throws IOException;

		void terminalted(RecordingTerminated original) throws IOException;
	}

	/** instance we use when there is not output dir specified */
	class NullRecorder implements IORecorder
	{
		@Override
		public void init(RecordingInitialisation original) throws IOException
		{
		}

		@Override
		public void step(RecordingStep original) throws IOException
		{
		}

		@Override
		public void terminalted(RecordingTerminated original)
				throws IOException
		{
		}

		@Override
		public void bytesRead(byte[] bytes, int offset, int len)
		{
		}

		@Override
		public void bytesWritten(byte[] bytes, int offset, int len)
		{
		}
	}

	/**
	 * Class that maps to a particular recording input instance
	 */
	class IORecorderImpl implements IORecorder
	{
		RecordingElementObjectOutputStreamWriter writer;
		ByteIOCollection kernelIO = new ByteIOCollection();

		IORecorderImpl() throws IOException
		{
			// Output is named after the source recording, so re-recording into the source
			// directory would target the same name.
			writer = RecordingElementObjectIO.getElementWriter(outputDir,
					source.getName());
			// archive the properties for the recording
			RecordingProperties.getPropertiesForRecording(source).archiveIn(
					outputDir);
		}

		@Override
		public void bytesRead(byte[] bytes, int offset, int len)
		{
			// Only len bytes are kept for reads; offset is not passed on.
			kernelIO.add(new FromKernelData(bytes, len));
		}

		@Override
		public void bytesWritten(byte[] bytes, int offset, int len)
		{
			kernelIO.add(new ToKernelData(bytes));
		}

		@Override
		public void init(RecordingInitialisation original) throws IOException
		{
			// we create a new init with no ios, so we dont duplicate the ios
			RecordingInitialisation init = new RecordingInitialisation(
					original.getConnectionParams(), original.getModel());
			init.setMillisFromStart(original.getMillisFromStart());
			write(init);
		}

		@Override
		public void step(RecordingStep original) throws IOException
		{
			RecordingStep step = new RecordingStep(original.getEvents(),
					original.getModel());
			step.setMillisFromStart(original.getMillisFromStart());
			write(step);
		}

		@Override
		public void terminalted(RecordingTerminated original)
				throws IOException
		{
			RecordingTerminated term = new RecordingTerminated(
					original.getEvents(), original.getModel());
			term.setMillisFromStart(original.getMillisFromStart());
			write(term);
			// The writer is closed only on termination; a session that never ends leaves it open.
			writer.close();
		}

		void write(IRecordingElement element) throws IOException
		{
			// IO gathered since the last write belongs to this element; it is cleared after
			// writing so the next element starts empty.
			element.setIOCollector(kernelIO);
			writer.write(element);
			kernelIO.clear();
		}
	}
}
