/*
 * Resolves recording files inside a per-test directory under a fixed root and opens serialised
 * element readers and writers on them. setTestCaseName must run first to choose and create
 * root/testName; until then getFile, getReader and getWriter throw IllegalStateException.
 */
package com.jalleria.dradera.pwtbot.runs;

import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectOutputStreamWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestrunFileManager {
	File root;
	File currentDir;

	public TestrunFileManager(File root) {
		this.root = root;
	}

	public void setTestCaseName(String testName) {
		currentDir = new File(root, testName);
		// mkdirs also creates missing parents, such as a suite directory in "suite/case".
		currentDir.mkdirs();
	}

	/**
	 * Deletes only plain files in the current directory and leaves subdirectories; it does nothing
	 * before a test case is set.
	 */
	public void clear() {
		if (currentDir != null) {
			File[] files = currentDir.listFiles();
			for (File f : files) {
				if (f.isFile()) {
					f.delete();
				}
			}
		}
	}

	/**
	 * Get a RecordingElementObjectOutputStreamWriter for the recording file name
	 * provided.
	 */
	public RecordingElementObjectOutputStreamWriter getWriter(String name) throws IOException {
		// FileOutputStream creates the file, or truncates it if it already exists.
		return RecordingElementObjectIO.getElementWriter(new FileOutputStream(getFile(name)));
	}

	/**
	 * Get a RecordingElementObjectInputStreamReader for the recording file name
	 * provided.
	 */
	public RecordingElementObjectInputStreamReader getReader(String name) throws IOException {
		return RecordingElementObjectIO.getElementReader(new FileInputStream(getFile(name)));
	}

	public File getFile(String name) {
		checkDirSet();
		return new File(currentDir, name);
	}

	void checkDirSet() {
		if (currentDir == null)
			throw new IllegalStateException("setTestCaseName method not called");

	}
}
