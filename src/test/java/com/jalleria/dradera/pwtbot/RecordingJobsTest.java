/*
 * Starts the web application once per class and opens two TerminalKernel loopback sessions, one
 * telnet and one raw. It records a browser session against each through /probotrecord and moves
 * each recording with the /move servlet into a temporary directory. The tests then drive those
 * shared recordings through RecordingPlayer, PlaybackBot, DifferenceProcessor, ReRecorder,
 * RecordingInspector and the oculus RecordingPlayer. Other tests check comparators on hand-built
 * models, a view-only session, and the transfer servlet's refusals. All state is static and
 * shared, so tests compare kernel accept counts against a value read at their own start rather
 * than an absolute number.
 */
package com.jalleria.dradera.pwtbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.AbstractModelImpl;
import com.jalleria.dradera.openclient.abstractmodel.Button;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.KernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.StaticText;
import com.jalleria.dradera.pwtbot.comparison.EntityTypeComparator;
import com.jalleria.dradera.pwtbot.comparison.PositionBasedComparator;
import com.jalleria.dradera.pwtbot.comparison.UserMessageComparator;
import com.jalleria.dradera.pwtbot.comparison.diff.DifferenceProcessor;
import com.jalleria.dradera.pwtbot.comparison.diff.DifferenceWriter;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.test.Browser;
import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;

import stubkernel.TerminalKernel;

/**
 * The recording tools on a recording made by the program's ProBot record servlet against the
 * stand-in kernel: transfer, playback, comparison, re-recording and offline inspection.
 */
public class RecordingJobsTest {

	/**
	 * The base URL from WebApp.start. Every request path is appended to it.
	 */
	static String base;
	static TerminalKernel kernel;
	static TerminalKernel rawKernel;
	static File rawRecording;
	static File dir;
	static File recording;

	/**
	 * Builds the JSON event a browser posts for data typed into a field, with the id "STUBFN-"
	 * plus field. The data is inserted unescaped, so it must not contain quotes or backslashes.
	 */
	static String typed(String field, String data) {
		return "{\"type\":3,\"id\":\"STUBFN-" + field + "\",\"data\":\"" + data + "\",\"reason\":1}";
	}

	/**
	 * The key event posted as the last recorded step, after the two typed fields.
	 */
	static final String EXIT_KEY = "{\"type\":4,\"key\":27,\"alt\":false,\"ctrl\":false,\"shift\":false}";

	@BeforeClass
	public static void start() throws Exception {
		base = WebApp.start();
		// Holds the moved recordings and every run output. stop devours it.
		dir = Files.createTempDirectory("probot").toFile();
		// a telnet session for the ProBot players, which read the recorded kernel bytes through the
		// telnet filter; a raw one for the oculus player, whose pretend kernel sends them as recorded
		kernel = Loopback.terminalKernel("session", "telnet");
		recording = record(kernel, "TELNET_SESSION", "case1.ocgz");
		rawKernel = Loopback.terminalKernel("session", "raw");
		rawRecording = record(rawKernel, "RAW_SESSION", "case2.ocgz");
	}

	/** ProbotConnectonServlet records a browser session; TransferServlet moves it to its dest (target). */
	static File record(TerminalKernel k, String sessionType, String name) throws Exception {
		Browser b = new Browser(base);
		// open returns the session URL, and its last path segment is the key under which the
		// recording is written to src/main/webapp/recordings.
		String session = b.open("/probotrecord", "Hostname=127.0.0.1&Port=" + k.getPort() + "&SessionType="
				+ sessionType + "&RECORD_MODEL=true&FILE_NAME=" + name);
		String key = session.substring(session.lastIndexOf('/') + 1);
		String move = "/move/recordings/" + key + ".ocgz?name=" + name;
		// The page must carry the unavailable URL pointing at the move servlet for this key and
		// file name.
		assertTrue(b.body, b.body.contains("dradera.unavailableUrl='" + base + move + "'"));
		// Three recorded steps follow: NAME typed as Bob, CITY typed as Paris, then the exit key.
		b.events(session, typed("NAME", "Bob"));
		b.events(session, typed("CITY", "Paris"));
		b.events(session, EXIT_KEY);

		File recorded = new File("src/main/webapp/recordings/" + key + ".ocgz");
		assertTrue(recorded.exists());
		// The move answers 302 to the completion page, removes the file from recordings and leaves
		// it in target under the given name. From there it is moved into the temporary directory.
		b.get(move);
		assertEquals(302, b.status);
		assertEquals(base + "/appResources/assure/recordingCompleted.html", b.location);
		assertFalse(recorded.exists());
		File moved = new File(dir, name);
		Files.move(new File("target", name).toPath(), moved.toPath());
		return moved;
	}

	@AfterClass
	public static void stop() {
		// Both kernels are closed before the temporary tree is removed.
		kernel.close();
		rawKernel.close();
		new com.jalleria.dradera.pwtbot.util.FileMuncher().devour(dir.getPath());
	}

	static <T extends ClientBot> T quick(T bot) {
		// Short waits so that the bots do not hold each test up. The values are set as they stand.
		bot.setTimeout(10);
		bot.setShutdownWait(0);
		return bot;
	}

	@Test
	public void playerPlaysTheRecordingAgainstTheKernel() throws Exception {
		// Read first because earlier tests may already have connected to the same kernel.
		int accepted = kernel.getAccepted();
		RecordingPlayer player = quick(new RecordingPlayer());
		player.setRecordingPath(recording.getPath());
		// The first step connects and replays up to the first field.
		assertTrue(player.step());
		// the version check's connection and the playing one
		assertEquals(accepted + 2, kernel.getAccepted());
		assertEquals("STUBFN-NAME", player.getFocusId());
		assertTrue(player.step());
		assertEquals("Bob", player.getData("STUBFN-NAME"));
		assertEquals("STUBFN-CITY", player.getFocusId());
		// the city, then the exit key that ends the session
		assertEquals(1, player.run());
		assertEquals(0, player.size());
	}

	@Test
	public void playerTakesANewRecordingWhileConnected() throws Exception {
		RecordingPlayer player = quick(new RecordingPlayer());
		player.setRecordingPath(recording.getPath());
		assertTrue(player.step());
		// A second recording is loaded while the first is still connected. The next step opens
		// another connection, which gives size 2.
		player.setRecordingPath(recording.getPath());
		assertTrue(player.step());
		assertEquals(2, player.size());
		assertEquals("STUBFN-NAME", player.getFocusId());
		// Both connections are dropped so that they do not outlive the test.
		player.disconnectAll();
	}

	@Test
	public void playbackBotComparesEachStepAndDifferencesAreProcessed() throws Exception {
		PlaybackBot bot = quick(new PlaybackBot());
		File runs = new File(dir, "run");
		// Differences are written as <n>.dxml files under the run key path. Comparators are named
		// by class and loaded by the bot.
		bot.setRunKeyPath(runs.getPath());
		bot.addComparator("com.jalleria.dradera.pwtbot.comparison.PositionBasedComparator");
		bot.addComparator("com.jalleria.dradera.pwtbot.comparison.EntityContentComparator");
		bot.setRecordingPath(recording.getPath());
		assertTrue(bot.step());
		assertTrue(bot.compare());
		assertTrue(bot.getComparisonCount() > 0);
		// stepUsing replaces the recorded data with Eve. The screen then differs from the
		// recording, so compare fails and difference 0 is written.
		assertTrue(bot.stepUsing("Eve"));
		assertFalse(bot.compare());
		assertEquals("0", bot.nextResult());
		// After the single result "0", nextResult returns an empty string.
		assertEquals("", bot.nextResult());
		assertTrue(new File(runs, "0.dxml").exists());
		assertEquals(1, bot.run());


		// the difference is masked, then accepted by the rules made from it
		DifferenceProcessor dp = new DifferenceProcessor();
		// The processor reads the run's differences and copies chosen ones to a masked directory.
		dp.setRunKeyPath(runs.getPath());
		dp.setMaskedPath(new File(dir, "masked").getPath());
		assertEquals("Window[0] @(3,15) Expected content <Bob>, actual content <Eve>.", dp.getRunViewString("0"));
		assertEquals("Eve", dp.getRunActual("0"));
		assertEquals("m0", dp.copyToMasked("0", "m0"));
		assertEquals("Bob", dp.getMaskedExpected("m0"));
		// A difference is not acceptable until a rule covers it. The ignore rule added next makes
		// it acceptable.
		assertFalse(dp.isAcceptable("0"));
		dp.addIgnore("m0", "k1");
		assertTrue(dp.isAcceptable("0"));
		// The rule pattern E.* matches the actual content Eve and maps it to key k2. Adding the
		// same rule a second time still leaves the difference acceptable and none remaining.
		dp.addDifference("m0", "E.*", "k2");
		assertEquals("k2", dp.getKeyFor("0"));
		dp.addDifference("m0", "E.*", "k2");
		assertTrue(dp.isAcceptable("0"));
		assertEquals(0, dp.getRemainingDifferenceCount());
	}

	/** A model of one window holding the entities, each given an id. */
	static IAbstractModel model(IVisitableScreenEntity... entities) {
		// A single screen-entity container is pushed and every entity goes into it. Ids run E0, E1
		// and so on by argument position.
		AbstractModelImpl model = new AbstractModelImpl();
		model.pushScreenEntityContainer(0, 0, 24, 80);
		for (int i = 0; i < entities.length; i++) {
			entities[i].setId("E" + i);
			model.getCurrentContainer().addScreenEntity(entities[i]);
		}
		return model;
	}

	@Test
	public void positionComparatorReportsAnEntityLeftOverAtASharedPosition() {
		PositionBasedComparator comparator = new PositionBasedComparator();
		comparator.add(new EntityTypeComparator());
		// Both models have a StaticText at (2,5), and the expected model also has a Button there.
		// Matching by position and then by type leaves the Button as the one difference.
		Differences diffs = comparator.compare(
				model(new StaticText(2, 5, 10, 1, null, null, null, true, true, null),
						new Button(2, 5, 10, 1, null, null, null, true, true, null, "OK", null, null, null, false, null)),
				model(new StaticText(2, 5, 10, 1, null, null, null, true, true, null)));
		assertEquals(1, diffs.size());
		assertEquals("Window[0] @(2,5) Screen items <Button> not found.",
				new DifferenceWriter().toString(diffs.get(0)));
	}

	@Test
	public void promptTitleDifferenceIsDescribedAsATitle() {
		// Both models are empty apart from prompts that differ only in title. The written
		// difference has no window prefix, only its leading space.
		IAbstractModel expected = model();
		KernelPrompt prompt = new KernelPrompt();
		prompt.setTitle("Save");
		expected.setPrompt(prompt);
		IAbstractModel actual = model();
		prompt = new KernelPrompt();
		prompt.setTitle("Load");
		actual.setPrompt(prompt);
		Differences diffs = new UserMessageComparator().compare(expected, actual);
		assertEquals(1, diffs.size());
		assertEquals(" Expected window title <Save>, actual window title <Load>.", new DifferenceWriter().toString(diffs.get(0)));
	}

	@Test
	public void reRecorderWritesANewRecordingThatTheInspectorSteps() throws Exception {
		File out = new File(dir, "rerecorded");
		out.mkdirs();
		com.jalleria.dradera.pwtbot.recording.ReRecorder rr = quick(new com.jalleria.dradera.pwtbot.recording.ReRecorder());
		// The re-recorded file keeps the source name case1.ocgz inside the output directory.
		rr.setOutputDir(out.getPath());
		rr.setRecordingPath(recording.getPath());
		assertEquals(3, rr.run());
		File again = new File(out, "case1.ocgz");
		assertTrue(again.exists());

		RecordingInspector inspector = new RecordingInspector();
		// The inspector reads the re-recorded file without a connection and steps through its
		// events.
		assertTrue(inspector.setRecordingPath(again.getPath()));
		assertEquals("STUBFN", inspector.getFunction());
		String events = inspector.getNextStepEventString();
		assertTrue(events, events.contains("value = \"Bob\""));
		assertTrue(inspector.step());
		assertEquals("Bob", inspector.getData("STUBFN-NAME"));
		inspector.setProperty("owner", "anne");
		// saveProperties writes case1.ocrp next to the recording. It is read back here with
		// java.util.Properties to see the owner.
		assertTrue(inspector.saveProperties());
		Properties props = new Properties();
		try (InputStream in = new java.io.FileInputStream(new File(out, "case1.ocrp"))) {
			props.load(in);
		}
		assertEquals("anne", props.getProperty("owner"));
	}

	@Test
	public void oculusPlayerReplaysTheRecordingOverHttpAsBrowserAndKernel() throws Exception {
		URL url = new URL(base + "/noprestart");
		// Plays the raw recording against the /noprestart path, using the URL's protocol, host,
		// port and path. Each answer the player receives as browser data goes into answers.
		com.jalleria.dradera.oculus.player.RecordingPlayer player = new com.jalleria.dradera.oculus.player.RecordingPlayer(
				rawRecording, url.getProtocol(), url.getHost(), url.getPort(), url.getPath());
		final List<String> answers = new ArrayList<String>();
		player.addBrowserDataListener(answers::add);
		int accepted = rawKernel.getAccepted();
		player.play();
		// the page, then the answers to the three recorded steps; the real kernel is not used
		assertEquals(4, answers.size());
		assertTrue(answers.get(0), answers.get(0).contains("dradera.serialNumber="));
		assertTrue(answers.get(1), answers.get(1).contains("{'id':'STUBFN-NAME','type':2,'properties':{'text':'Bob'}}"));
		assertTrue(answers.get(2), answers.get(2).contains("{'id':'STUBFN-CITY','type':2,'properties':{'text':'Paris'}}"));
		// An unchanged accept count shows that no connection reached the raw kernel during play.
		assertEquals(accepted, rawKernel.getAccepted());
	}

	@Test
	public void viewOnlySessionShowsTheSessionAndIgnoresPosts() throws Exception {
		Browser b = new Browser(base);
		String session = b.open("/connect", "Hostname=127.0.0.1&Port=" + kernel.getPort() + "&SessionType=TELNET_SESSION");
		// The same session is watched through /viewsession/ in place of /session/.
		String view = session.replace("/session/", "/viewsession/");
		b.get(view);
		assertEquals(200, b.status);
		assertTrue(b.body, b.body.contains("'id':'STUBFN-NAME','type':4"));
		// Posting to the view URL gets an empty body, and a later view still lacks Bob, so the
		// post changed nothing.
		b.events(view, typed("NAME", "Bob"));
		assertEquals("", b.body);
		b.get(view);
		assertFalse(b.body, b.body.contains("'text':'Bob'"));
	}

	@Test
	public void transferRefusesAMissingRecordingOrName() throws Exception {
		Browser b = new Browser(base);
		// A recording that does not exist gets 400, and nothing appears in target.
		b.get("/move/recordings/none.ocgz?name=x.ocgz");
		assertEquals(400, b.status);
		assertFalse(new File("target/x.ocgz").exists());
		File recorded = new File("src/main/webapp/recordings/left.ocgz");
		// An existing recording requested without a name parameter also gets 400 and stays in
		// place. The finally block deletes it either way.
		Files.write(recorded.toPath(), new byte[] { 1 });
		try {
			b.get("/move/recordings/left.ocgz");
			assertEquals(400, b.status);
			assertTrue(recorded.exists());
		} finally {
			recorded.delete();
		}
	}
}
