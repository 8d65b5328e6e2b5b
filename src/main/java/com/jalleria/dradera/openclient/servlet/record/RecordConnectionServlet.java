/*
 * Builds sessions that record their traffic. A listener on the socket connection collects every
 * byte read and written into one shared collection, and startup runs over that connection. The
 * resulting RecordingWebSession is given a recordings directory beside WEB-INF and drains the
 * collection each time it writes an element. Whether models are recorded comes from the
 * RECORD_MODEL request parameter.
 */
package com.jalleria.dradera.openclient.servlet.record;

import com.jalleria.dradera.openclient.comms.IByteIOListener;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.loginout.StartupProcessor;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIOCollectorSource;
import com.jalleria.dradera.openclient.recording.ToKernelData;
import com.jalleria.dradera.openclient.servlet.ConnectionServlet;
import com.jalleria.dradera.openclient.servlet.ProWebSession;

import java.io.File;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

public class RecordConnectionServlet extends ConnectionServlet {

	final static String RECORD_MODEL = "RECORD_MODEL";
	
	@Override
	protected ProWebSession buildProWebSession(HttpServletRequest req, IWebConnectionConfig config) throws Exception {
		ByteIOSource source = new ByteIOSource();
		SocketKernelConnection conn = new SocketKernelConnection(config);
		// The listener is attached before startup, so the startup exchange is collected too.
		conn.addByteIOListener(source);
		try {
			new StartupProcessor().start(conn, config);
		} catch (Exception e) {
			// If startup fails, the connection is closed before the exception is rethrown.
			conn.close();
			throw e;
		}
		String filePath = getServletContext().getRealPath("/WEB-INF");
		// For example, a real path ending ".../app/WEB-INF" becomes ".../app/recordings". Note
		// that replace acts on every occurrence of the text in the path.
		File recordingDir = new File(filePath.replace("WEB-INF", "recordings"));
		if(!recordingDir.exists()){
			recordingDir.mkdirs();
		}
		RecordingWebSession rws = new RecordingWebSession(conn, config, recordingDir, source);
		// A missing parameter parses as false, so the model is left out of the recording.
		rws.setRecordModel(Boolean.parseBoolean(req.getParameter(RECORD_MODEL)));
		return rws;
	}

	class ByteIOSource implements IByteIOCollectorSource, IByteIOListener {

		ByteIOCollection collection = new ByteIOCollection();

		@Override
		public ByteIOCollection getIOCollector() {
			return collection;
		}

		@Override
		public void bytesRead(byte[] bytes, int offset, int len) {
			// Only len bytes of the read buffer are meaningful, so the length is passed along;
			// offset is ignored here.
			collection.add(new FromKernelData(bytes, len));
		}

		@Override
		public void bytesWritten(byte[] bytes, int offset, int len) {
			// Only the bytes from offset to offset+len are copied, so later reuse of the caller's
			// buffer cannot change the stored data.
			collection.add(new ToKernelData(Arrays.copyOfRange(bytes, offset, offset + len)));
		}

	}
}
