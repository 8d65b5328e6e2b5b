package com.jalleria.dradera.pwtbot.servlet.recording;

import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.recording.IByteIOCollectorSource;
import com.jalleria.dradera.openclient.servlet.record.RecordingWebSession;

import java.io.File;
import java.net.URLEncoder;

public class ProbotWebSession extends RecordingWebSession {
	String fileName;
	
	public ProbotWebSession(IConnection conn, IWebConnectionConfig config, File recordingDir,
			IByteIOCollectorSource collectionSource) {
		super(conn, config, recordingDir, collectionSource);
	}
	
	/**
	 * Encoded so the name can be appended to a query string; a null name is kept as null and
	 * the recording is then moved under its own key's name.
	 */
	public void setFileName(String fileName) throws Exception {
		this.fileName = fileName == null ? null : URLEncoder.encode(fileName, "utf-8");
	}
	
	public String getUnavailableUrl() {
		// Example: base "done.html" and name "a b" give "move/done.html?name=a+b".
		return "move/" + super.getUnavailableUrl() + "?name=" + (fileName == null ? getConnectionKey() + EXT : fileName);
	}

}
