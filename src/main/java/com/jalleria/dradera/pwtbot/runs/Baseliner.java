/*
 * Copies recordings from a live test-run directory back over baseline recording files, keeping
 * each replaced baseline as a .bak file beside it. setLiveRoot must be called first. A recording
 * path setter then picks the live subdirectory and empties the queue of baselines. addRecording
 * queues baseline files, and doBaseline copies them and empties the queue again. A single queued
 * file is copied whole from the live file of the same name, while several are cut out of shared
 * live files by their step counts.
 */
package com.jalleria.dradera.pwtbot.runs;

import com.jalleria.dradera.pwtbot.splitter.RecordingSplitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Baseliner {
	static final String LIVE_ROOT_NOT_SET = "Live root path not set.";
	static final String EMPTY = "";

	TestrunFileManager fileManager;

	class Paths extends ArrayList<File> {
	}

	;

	Paths recordingPaths = new Paths();

	public Baseliner() {
	}

	public void setLiveRoot(final String path) {
		this.fileManager = new TestrunFileManager(new File(path));
	}

	public void setTestCaseRecordingPath(final String testCaseName) {
		setTestSuiteRecordingPath(EMPTY, testCaseName);
	}

	public void setTestSuiteRecordingPath(final String testSuiteName, final String testCaseName) {
		if (fileManager == null)
			throw new IllegalStateException(LIVE_ROOT_NOT_SET);
		// From setTestCaseRecordingPath the suite argument is EMPTY itself, so the path is just
		// the case name, e.g. "login"; a suite "smoke" gives "smoke/login".
		final String livePath = EMPTY == testSuiteName ? testCaseName : testSuiteName + "/" + testCaseName;
		fileManager.setTestCaseName(livePath);
		recordingPaths.clear();
	}

	public void addRecording(final String path) {
		this.recordingPaths.add(new File(path));
	}

	/**
	 * The queue is cleared even when it was empty, but not when a copy throws, because the
	 * exception skips the clear.
	 */
	public void doBaseline() throws IOException {
		if (recordingPaths.size() > 0) {
			if (recordingPaths.size() == 1)
				copy();
			else
				copyMultiple();
		}

		this.recordingPaths.clear();
	}

	protected void copy() throws IOException {
		// The baseline is renamed to .bak once the live file is open, so the output stream below
		// creates a fresh file under the original name.
		final File original = recordingPaths.get(0);
		final File live = fileManager.getFile(original.getName());
		final FileInputStream fis = new FileInputStream(live);
		backup(original);
		final FileOutputStream fos = new FileOutputStream(original);
		final FileChannel src = fis.getChannel();
		final FileChannel dest = fos.getChannel();
		try {
			src.transferTo(0, live.length(), dest);
		} finally {
			src.close();
			dest.close();
		}
	}

	protected void copyMultiple() throws IOException {
		File live = null;
		final RecordingAnalyser analyser = new RecordingAnalyser();
		final RecordingSplitter sp = new RecordingSplitter();
		int len = 0;
		int offset = 0;
		// Example: recording A has a connect and 5 steps, and B has none and 3 steps; both come
		// from live file A, A with offset 0 and length 5, B with offset 5 and length 3. Recordings
		// before the first connect are skipped because live is still null.
		for (int i = 0; i < this.recordingPaths.size(); i++) {
			AnalysysResults res = analyser.analyse(recordingPaths.get(i));
			// a recording with a connect starts a new live file
			if (res.hasConnect) {
				live = fileManager.getFile(res.getRecordingFile().getName());
				offset = 0; // start again
			}
			if (live != null) {
				len = res.stepCount;
				try {
					backup(res.getRecordingFile());
					sp.extract(live.getAbsolutePath(), offset, len, res.getRecordingFile().getAbsolutePath());

					offset += len;
				} catch (ClassNotFoundException e) {
					throw new IOException(e.getMessage());
				}
			}
		}
	}

	protected void backup(final File f) {
		final File bak = new File(f.getParentFile(), f.getName() + ".bak");
		if (bak.exists())
			bak.delete();
		f.renameTo(bak);
	}
}
