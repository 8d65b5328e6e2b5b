/*
 * Writes small recordings with RecordingElementObjectIO into a fresh temporary directory and runs
 * Baseliner against them. The baseliner either copies a live recording over its baseline file,
 * keeping the old one as .bak, or splits one live recording across several baselines by their step
 * counts. The read helper honours each file's recorded offset, so a split baseline shows only its
 * own part. After every test, muncherRemovesTheTree checks that FileMuncher.devour deletes the
 * whole tree and reports one count per entry. The tree is found through the dir field, so each
 * test must set dir first.
 */
package com.jalleria.dradera.pwtbot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectOutputStreamWriter;
import com.jalleria.dradera.pwtbot.runs.Baseliner;
import com.jalleria.dradera.pwtbot.util.FileMuncher;

/**
 * Baselining: live recordings copied over the baseline files (keeping a .bak), or one live recording
 * split into several by their step counts; FileMuncher removes the tree.
 */
public class RecordingFilesTest {

	File dir;

	/** A recording: an initialisation (if connect) and one step per datum. */
	static void write(File f, boolean connect, String... data) throws Exception {
		// The writer is given the parent directory and the file name separately.
		RecordingElementObjectOutputStreamWriter w = RecordingElementObjectIO.getElementWriter(f.getParentFile(), f.getName());
		try {
			if (connect) {
				// An initialisation element comes before the steps, so read reports it first as
				// "init".
				w.write(new RecordingInitialisation());
			}
			for (String d : data) {
				Events events = new Events();
				// Each step holds a single FieldDataEvent whose widget data is the datum. read
				// takes it back from the step's first event.
				events.add(new FieldDataEvent("STUBFN-NAME", d, 1));
				w.write(new RecordingStep(events, null));
			}
		} finally {
			// Closing in finally ends the file even when a write throws.
			w.close();
		}
	}

	/** The data of a recording's steps from its offset on ("init" for an initialisation). */
	static List<String> read(File f) throws Exception {
		// The offset from the recording's properties is the number of leading elements to skip.
		// For example, offset 2 on a file holding init, a, b, c returns [b, c].
		int offset = RecordingProperties.getPropertiesForRecording(f).getOffset();
		RecordingElementObjectInputStreamReader r = RecordingElementObjectIO.getElementReader(f.getParentFile(), f.getName());
		List<String> data = new ArrayList<String>();
		IRecordingElement el;
		while ((el = r.next()) != null) {
			// The post-decrement counts the offset down once per element read. Once it reaches
			// zero, every later element is kept.
			if (offset-- > 0) {
				continue;
			}
			// Any element that is not an initialisation is cast to RecordingStep with a
			// FieldDataEvent first, which is the shape write produces.
			data.add(el instanceof RecordingInitialisation ? "init"
					: ((FieldDataEvent) ((RecordingStep) el).getEvents().get(0)).getWidgetData());
		}
		r.close();
		return data;
	}

	@After
	public void muncherRemovesTheTree() {
		// The count is taken before devouring. countAll includes dir itself and every
		// subdirectory, so devour's result is expected to count directories as well as files.
		int count = countAll(dir);
		assertEquals(count, new FileMuncher().devour(dir.getPath()));
		assertFalse(dir.exists());
	}

	static int countAll(File f) {
		// f counts as 1. listFiles returns null for a plain file, so a file adds just itself.
		int n = 1;
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				n += countAll(c);
			}
		}
		return n;
	}

	@Test
	public void liveRecordingIsCopiedOverItsBaseline() throws Exception {
		dir = Files.createTempDirectory("baseline").toFile();
		// The live copy sits at live/suite/case under the same file name. That matches the live
		// root, suite and case the baseliner is given below.
		File baseline = new File(dir, "rec.ocgz");
		write(baseline, true, "old");
		File live = new File(dir, "live/suite/case/rec.ocgz");
		live.getParentFile().mkdirs();
		write(live, true, "new");

		Baseliner b = new Baseliner();
		b.setLiveRoot(new File(dir, "live").getPath());
		b.setTestSuiteRecordingPath("suite", "case");
		b.addRecording(baseline.getPath());
		b.doBaseline();
		assertEquals(java.util.Arrays.asList("init", "new"), read(baseline));
		// The replaced content survives in a .bak next to the baseline.
		assertEquals(java.util.Arrays.asList("init", "old"), read(new File(dir, "rec.ocgz.bak")));
	}

	@Test
	public void baselineStaysWhenItsLiveRecordingIsMissing() throws Exception {
		// No live directory is made, so doBaseline must throw FileNotFoundException.
		dir = Files.createTempDirectory("baseline").toFile();
		File baseline = new File(dir, "rec.ocgz");
		write(baseline, true, "old");

		Baseliner b = new Baseliner();
		b.setLiveRoot(new File(dir, "live").getPath());
		b.setTestCaseRecordingPath("case");
		b.addRecording(baseline.getPath());
		try {
			b.doBaseline();
			fail("there is no live recording to copy");
		} catch (java.io.FileNotFoundException e) {
		}
		// The expected exception is caught and dropped. What matters is that the baseline still
		// reads init, old.
		assertEquals(java.util.Arrays.asList("init", "old"), read(baseline));
	}

	@Test
	public void liveRecordingIsSplitOverSeveralBaselinesByTheirStepCounts() throws Exception {
		dir = Files.createTempDirectory("baseline").toFile();
		File first = new File(dir, "rec.ocgz");
		write(first, true, "old1");
		File second = new File(dir, "rec2.ocgz");
		write(second, false, "old2", "old3");
		File live = new File(dir, "live/case/rec.ocgz");
		live.getParentFile().mkdirs();
		write(live, true, "a", "b", "c");

		Baseliner b = new Baseliner();
		b.setLiveRoot(new File(dir, "live").getPath());
		b.setTestCaseRecordingPath("case");
		b.addRecording(first.getPath());
		b.addRecording(second.getPath());
		b.doBaseline();
		assertEquals(java.util.Arrays.asList("init", "a"), read(first));
		// the second holds the live recording up to its end, read from its offset
		assertEquals("2", RecordingProperties.getPropertiesForRecording(second).getProperty("__offset"));
		assertEquals(java.util.Arrays.asList("b", "c"), read(second));
		// The second's backup has no initialisation, so only its two old steps come back.
		assertArrayEquals(new String[] { "old2", "old3" }, read(new File(dir, "rec2.ocgz.bak")).toArray());
	}

	@Test
	public void baselineCutShortStopsTheSplit() throws Exception {
		dir = Files.createTempDirectory("baseline").toFile();
		File first = new File(dir, "rec.ocgz");
		String[] data = new String[200];
		for (int i = 0; i < data.length; i++) {
			data[i] = "old" + i;
		}
		write(first, true, data);
		byte[] bytes = Files.readAllBytes(first.toPath());
		Files.write(first.toPath(), java.util.Arrays.copyOf(bytes, bytes.length / 2));
		File second = new File(dir, "rec2.ocgz");
		write(second, false, "old");
		File live = new File(dir, "live/case/rec.ocgz");
		live.getParentFile().mkdirs();
		write(live, true, "a", "b");

		Baseliner b = new Baseliner();
		b.setLiveRoot(new File(dir, "live").getPath());
		b.setTestCaseRecordingPath("case");
		b.addRecording(first.getPath());
		b.addRecording(second.getPath());
		try {
			b.doBaseline();
			fail("the first baseline cannot be read to its end");
		} catch (java.io.IOException e) {
		}
		// No .bak of the first baseline shows that the failure came before any baseline was
		// replaced.
		assertFalse(new File(dir, "rec.ocgz.bak").exists());
	}
}
