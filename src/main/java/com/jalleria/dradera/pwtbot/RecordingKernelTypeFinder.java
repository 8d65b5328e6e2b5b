/*
 * Finds a recording's kernel version by stepping a shadow session once over the file. It then
 * parses the session's about-box text with getVersionFromAboutText().
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * A utility class to uncover the kernel type of a recording file
 */
public class RecordingKernelTypeFinder extends AbstractKernelTypeFinder {
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.pwtbot.IKernelTypeFinder#getVersion(java.lang.String)
	 */
	public int getVersion(String path) {
		int version = DEFAULT_VERSION;
		
		ShadowProSession sps = new ShadowProSession();
		try {
			sps.setRecordingElementSource(
				RecordingElementObjectIO
				.getElementReader(new FileInputStream(path)));
			try {
				// One step is expected to load the session info that holds the about-box text.
				sps.step();

				version = 
					getVersionFromAboutText(
						sps.getAbstractModel()
							.getSessionInfo()
							.getAboutBoxText()
					);
			} finally {
				// Closed even when parsing fails.
				sps.close();
			}
		} catch (IOException e) {
			throw new BotRuntimeException(e.getMessage());
		}
		
		return version;
	}
}
