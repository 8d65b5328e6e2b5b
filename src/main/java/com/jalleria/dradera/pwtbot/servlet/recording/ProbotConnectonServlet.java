/*
 * Builds a recording session for a new kernel connection. A listener is attached to the socket
 * connection before the startup handshake, so every byte read from or written to the kernel goes
 * into one ordered collection. The session then gets that collection, a recordings directory
 * beside WEB-INF, and the record flag and file name taken from the request. If startup fails, the
 * connection is closed and the exception is rethrown.
 */
package com.jalleria.dradera.pwtbot.servlet.recording;

import com.jalleria.dradera.openclient.comms.IByteIOListener;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.loginout.StartupProcessor;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIOCollectorSource;
import com.jalleria.dradera.openclient.recording.ToKernelData;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.servlet.record.RecordConnectionServlet;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class ProbotConnectonServlet extends RecordConnectionServlet {
	private static final long serialVersionUID = 1L;
	
	protected static final String RECORD_MODEL = "RECORD_MODEL";
	protected static final String FILE_NAME = "FILE_NAME";
	
	/**
	 * Acts as the connection's byte listener and as the recording's collection source, turning
	 * each read or write into an element appended in arrival order.
	 */
	class ByteIOSource implements IByteIOCollectorSource, IByteIOListener {
		ByteIOCollection collection;
		
		ByteIOSource() {
			collection = new ByteIOCollection();
		}

		public ByteIOCollection getIOCollector() {
			return collection;
		}

		public void bytesRead(byte[] bytes, int offset, int len) {
			// Reads are recorded with the reported length; writes are recorded from the whole
			// array.
			collection.add( new FromKernelData( bytes, len ));
		}

		public void bytesWritten(byte[] bytes, int offset, int len) {
			collection.add( new ToKernelData( bytes ));
		}
	}
	
	@Override
	protected ProWebSession buildProWebSession(HttpServletRequest req, IWebConnectionConfig config) throws Exception {
		ByteIOSource source = new ByteIOSource();
		SocketKernelConnection conn = new SocketKernelConnection( config );
		// Registering before start means the startup handshake bytes are recorded too.
		conn.addByteIOListener(source);
		StartupProcessor sup = new StartupProcessor();
		try {
			sup.start( conn, config );
		} catch (Exception e) {
			// Closing here keeps a failed startup from leaving the socket open.
			conn.close();
			throw e;
		}
		
		String filePath = getServletContext().getRealPath("/WEB-INF");
		// Every "WEB-INF" in the real path is replaced, so /srv/app/WEB-INF becomes
		// /srv/app/recordings.
		File recordingDir = new File( filePath.replace("WEB-INF", "recordings") );
		if (!recordingDir.exists()) {
			// mkdirs also creates any missing parent directories.
			recordingDir.mkdirs();
		}
		ProbotWebSession pws = new ProbotWebSession(conn, config, recordingDir, source);
		
	    // A missing parameter, or any text other than "true" in any letter case, gives false.
	    pws.setRecordModel(Boolean.parseBoolean(req.getParameter(RECORD_MODEL)));
	    // A missing parameter passes null, and the session then names the recording after its
	    // connection key.
	    pws.setFileName( req.getParameter(FILE_NAME));
	    pws.setBufferSize(10000);
		return pws;
	}

	
}
