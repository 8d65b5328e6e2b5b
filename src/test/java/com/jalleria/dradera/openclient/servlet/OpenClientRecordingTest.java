/*
 * Integration tests that start the web application once for the class, start a loopback terminal
 * kernel beside it, and drive both over HTTP with Browser objects the way the browser page does. A
 * test usually opens or connects a session, posts JSON events to the session URL that comes back,
 * and checks the status, headers and body of the answers, or the files written on the server. The
 * helpers build event JSON, pull regex groups out of answers, read recording files back into
 * elements, and join recorded bytes by direction. base and kernel are static and shared by every
 * test, and the kernel is closed once after the last one.
 */
package com.jalleria.dradera.openclient.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIO;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;
import com.jalleria.dradera.openclient.recording.ToKernelData;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;
import com.jalleria.test.Browser;
import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;

import stubkernel.TerminalKernel;

/**
 * The Open Client's recording, report, upload and resource jobs from the program's start, driven
 * over HTTP as the browser page drives them, against the stand-in terminal kernel.
 */
public class OpenClientRecordingTest {

	/**
	 * Root URL of the running web application, set once in start and used by every Browser.
	 */
	static String base;
	static TerminalKernel kernel;

	@BeforeClass
	public static void start() throws Exception {
		base = WebApp.start();
		kernel = Loopback.terminalKernel();
	}

	@AfterClass
	public static void stop() {
		kernel.close();
	}

	static String rawParams() {
		// Connection query string. The port is read from the kernel, so every session connects to
		// the loopback kernel started for this class.
		return "Hostname=127.0.0.1&Port=" + kernel.getPort() + "&SessionType=RAW_SESSION";
	}

	static String typed(String field, String data) {
		// A typed-data event for one STUBFN field. The data it carries is what later shows up as
		// ToKernelData in recordings.
		return "{\"type\":3,\"id\":\"STUBFN-" + field + "\",\"data\":\"" + data + "\",\"reason\":1}";
	}

	static String text(String field, String text) {
		// The single-quoted form in which the server's answers report a text property, used with
		// contains() on the body.
		return "{'id':'STUBFN-" + field + "','type':2,'properties':{'text':'" + text + "'}}";
	}

	/**
	 * Key code 27 is Escape with no modifiers; the recording test sends it to end the session.
	 */
	static final String EXIT_KEY = "{\"type\":4,\"key\":27,\"alt\":false,\"ctrl\":false,\"shift\":false}";

	/**
	 * Returns group 1 of the first match, and fails with the whole text as the message when
	 * nothing matches.
	 */
	static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(text, m.find());
		return m.group(1);
	}

	@Test
	public void recordedSessionReadsBackWithKernelBytesEventsAndModels() throws Exception {
		Browser b = new Browser(base);
		// RECORD_MODEL=true is what lets the assertions below expect a model in each recorded
		// element.
		String session = b.open("/record", rawParams() + "&RECORD_MODEL=true");
		// the page asks the browser for timing events
		assertTrue(b.body, b.body.contains("{'enable':true,'type':42}"));
		// The session key is the last path segment of the session URL, and it also names the
		// recording file.
		String key = session.substring(session.lastIndexOf('/') + 1);
		assertTrue(b.body, b.body.contains("/recordings/" + key + ".ocgz'"));
		b.events(session, typed("NAME", "Bob"));
		b.events(session, EXIT_KEY);

		// The recording is written under the source webapp folder, and the finally block deletes
		// it so that runs leave no files behind.
		File file = new File("src/main/webapp/recordings/" + key + ".ocgz");
		try {
			b.get("/recordings/" + key + ".ocgz");
			assertEquals(200, b.status);
			// The suggested file name is recording followed by six underscore-and-digits groups.
			assertTrue(b.header("Content-Disposition"),
					b.header("Content-Disposition").matches("attachment; filename=recording(_\\d+){6}\\.ocgz;"));
			assertEquals("application/octet-stream", b.header("Content-Type"));

			// The download must match the file on disk byte for byte.
			assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), b.bytes);
			List<IRecordingElement> elements = elements(file);
			// Three elements: the initialisation, one step for the typed NAME event, and the
			// terminated marker.
			assertEquals(3, elements.size());
			RecordingInitialisation init = (RecordingInitialisation) elements.get(0);
			assertTrue(io(init, FromKernelData.class).contains("GUI START"));
			assertNotNull(init.getModel());
			RecordingStep step = (RecordingStep) elements.get(1);
			assertTrue(step.getEvents().get(0) instanceof FieldDataEvent);
			assertTrue(io(step, ToKernelData.class).contains("Bob"));
			assertTrue(io(step, FromKernelData.class).contains("Bob"));
			assertNotNull(step.getModel());
			assertEquals("Stand-in function", step.getModel().getClientStatus().getFunctionTitle());
			// each run of bytes in one direction is kept as one element
			List<IByteIO> stepIO = step.getIOCollector();
			// Neighbouring byte records must differ in class, which means direction changes at
			// each record and no two runs in the same direction sit side by side.
			for (int i = 1; i < stepIO.size(); i++) {
				assertTrue(stepIO.get(i).getClass() != stepIO.get(i - 1).getClass());
			}
			assertTrue(elements.get(2) instanceof RecordingTerminated);
		} finally {
			file.delete();
		}

		// a session ended by its HTTP session timing out keeps what was recorded
		Browser t = new Browser(base);
		session = t.open("/record", rawParams());
		key = session.substring(session.lastIndexOf('/') + 1);
		t.events(session, typed("NAME", "Ann"));
		// Invalidating the HTTP session ends the Open Client session without any exit key being
		// sent.
		OpenClientWebTest.invalidateHttpSession(t.cookie);
		File timedOut = new File("src/main/webapp/recordings/" + key + ".ocgz");
		try {
			// The file may not be complete right after invalidation, so the test polls until it
			// reads back all three elements.
			OpenClientWebTest.waitFor(() -> elements(timedOut).size() == 3);
			List<IRecordingElement> elements = elements(timedOut);
			assertEquals(3, elements.size());
			assertTrue(io(elements.get(1), ToKernelData.class).contains("Ann"));
			assertTrue(elements.get(2) instanceof RecordingTerminated);
		} finally {
			timedOut.delete();
		}
	}

	/** The elements of a recording file, as far as it reads back (one not closed yet reads back in part). */
	static List<IRecordingElement> elements(File recording) {
		// The reader is read until next returns null. Any exception stops the loop but keeps the
		// elements read so far, so a file still being written yields a partial list; the polling
		// above depends on this.
		List<IRecordingElement> elements = new ArrayList<IRecordingElement>();
		try (java.io.InputStream in = new java.io.FileInputStream(recording)) {
			RecordingElementObjectInputStreamReader reader = RecordingElementObjectIO.getElementReader(in);
			IRecordingElement e;
			while ((e = reader.next()) != null) {
				elements.add(e);
			}
		} catch (Exception e) {
			// not closed yet
		}
		return elements;
	}

	/**
	 * The event that confirms the file-read dialog with its ok button.
	 */
	static final String FILE_READ_OK = "{\"type\":12,\"button\":\"ok\"}";

	static String click(String field) {
		return "{\"type\":1,\"id\":\"STUBFN-" + field + "\",\"clickType\":0}";
	}

	@Test
	public void kernelReportsAreFetchedOnceByTheirReference() throws Exception {
		Browser b = new Browser(base);
		String session = b.open("/connect", rawParams());
		// The loopback kernel answers the prefixes print:, file: and report: with a report whose
		// URL is pulled out of each answer; a click on NAME is sent before the third one.
		b.events(session, typed("NAME", "print:hello"));
		String print = find("'url':'(/report/[^']+)'", b.body);
		b.events(session, typed("CITY", "file:out.txt"));
		String file = find("'url':'(/report/[^']+)'", b.body);
		b.events(session, click("NAME"));
		b.events(session, typed("NAME", "report:qqq"));
		String screen = find("'url':'(/report/[^']+)'", b.body);

		Browser other = new Browser(base);
		// A second Browser with no session cookie fetches the report, so the reference in the URL
		// is all that is needed.
		other.get(print);
		assertEquals(200, other.status);
		// the mapping init parameter: "prn text/plain"
		assertEquals("text/plain;charset=utf-8", other.header("Content-Type").replace(" ", "").toLowerCase());
		assertEquals("max-age=86400", other.header("Cache-Control"));
		assertEquals("Stand-in report\r\nhello\r\n", other.body);
		other.get(print);
		// Fetching the same reference again gives 304: a report is served only once.
		assertEquals(304, other.status);

		other.get(file);
		assertEquals(200, other.status);
		assertEquals("application/octet-stream", other.header("Content-Type"));
		assertEquals("attachment; filename=out.txt;", other.header("Content-Disposition"));
		assertEquals("NAME=print:hello\r\nCITY=\r\nAGE=\r\n", other.body);

		// an output type with neither mapping nor known mime type is downloaded
		other.get(screen);
		assertEquals(200, other.status);
		assertEquals("attachment; filename=report.qqq;", other.header("Content-Disposition"));
		// Comma-separated output with one header line and one data line, each ending in CRLF.
		assertEquals("NAME,CITY,AGE\r\nprint:hello,file:out.txt,\r\n", other.body);

		// An unknown reference also gets 304, the same answer as an already fetched one.
		other.get("/report/1234.txt");
		assertEquals(304, other.status);
	}

	@Test
	public void uploadedFileGoesToTheKernelThatAskedForIt() throws Exception {
		Browser b = new Browser(base);
		String session = b.open("/connect", rawParams());
		b.events(session, typed("NAME", "read:notes.txt"));
		String url = find("'type':36,'url':'([^']+)'", b.body);
		String key = session.substring(session.lastIndexOf('/') + 1);
		assertEquals("/fileread/" + key, url);
		// The answer is kept so it can be put back into b.body before the OK event is sent.
		String answer = b.body;

		Browser form = new Browser(base);
		// The form browser shares the session cookie, so the upload lands in the same HTTP
		// session.
		form.cookie = b.cookie;
		form.get(url);
		assertEquals(200, form.status);
		assertTrue(form.body, form.body.contains("<form id='upload_form' name='upload_form' action='" + url + "'"));
		assertTrue(form.body, form.body.contains("name='file_upload' value='notes.txt'"));
		String boundary = "----stand-in-boundary";
		// A single-part multipart body; the closing boundary ends with two extra dashes as the
		// multipart format requires.
		String multipart = "--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"file_upload\"; filename=\"notes.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n"
				+ "first line\nsecond line\n\r\n--" + boundary + "--\r\n";
		form.send(url, "multipart/form-data; boundary=" + boundary, multipart.getBytes(StandardCharsets.UTF_8));
		assertEquals(200, form.status);

		b.body = answer;
		b.events(session, FILE_READ_OK);
		// After OK, NAME shows the first line of the uploaded file and CITY gets a type 15 update.
		assertTrue(b.body, b.body.contains(text("NAME", "first line")));
		assertTrue(b.body, b.body.contains("{'id':'STUBFN-CITY','type':15}"));
	}

	@Test
	public void resourcePathServesImagesHelpFilesEventsAndHealth() throws Exception {
		Browser b = new Browser(base);
		// Images are served with a 28-day max-age, and the first six bytes must be the GIF89a
		// signature.
		b.get("/resourcepath/x?img=dradera.gif");
		assertEquals(200, b.status);
		assertEquals("image/gif", b.header("Content-Type"));
		assertEquals("max-age=" + 28 * 86400, b.header("Cache-Control"));
		assertEquals("GIF89a", new String(b.bytes, 0, 6, StandardCharsets.US_ASCII));

		b.get("/resourcepath/x?help=default_help.html");
		// help, and file together with dir=appHelp, both redirect permanently into
		// appResources/appHelp; file without dir is not found.
		assertEquals(301, b.status);
		assertEquals("/appResources/appHelp/default_help.html", b.header("Location"));
		b.get("/resourcepath/x?file=default_help.html&dir=appHelp");
		assertEquals(301, b.status);
		assertEquals("/appResources/appHelp/default_help.html", b.header("Location"));
		b.get("/resourcepath/x?file=default_help.html");
		assertEquals(404, b.status);

		b.get("/resourcepath/x?event=it's");
		// The apostrophe in the event name is escaped with a backslash so it stays inside the
		// single-quoted script string.
		assertEquals("this.parentNode.dradera.handler.activeXEvent('it\\'s',arguments);", b.body);

		b.get("/resourcepath/healthCheck/about_dradera");
		assertEquals("Ok", new org.json.JSONObject(b.body).getJSONArray("healthIndicators").getJSONObject(0)
				.getString("result"));
		b.get("/resourcepath/healthCheck/other");
		assertEquals(404, b.status);
	}

	@Test
	public void applicationImagesAreCachedForTheConfiguredDays() throws Exception {
		Browser b = new Browser(base);
		b.get("/appResources/appImages/dradera.gif");
		assertEquals(200, b.status);
		// With 300 days the bounds are 25,920,000 minus 3,600 = 25,916,400 and 26,006,400 plus
		// 3,600 = 26,010,000 seconds.
		long maxAge = Long.parseLong(find("max-age=([0-9]+)", b.header("Cache-Control")));
		// DAYS = 300, plus up to one day at random
		assertTrue("" + maxAge, maxAge >= 300L * 86400 - 3600 && maxAge <= 301L * 86400 + 3600);
		b.get("/appResources/index.html");
		// HTML pages under appResources get no Cache-Control header.
		assertNull(b.header("Cache-Control"));
	}

	@Test
	public void loaderPageAndPluginScriptAreNotCached() throws Exception {
		Browser b = new Browser(base);
		b.get("/load");
		assertEquals(200, b.status);
		assertEquals("no-cache, no-store, must-revalidate", b.header("Cache-Control"));
		assertTrue(b.body, b.body.contains("<title>DRADERA Open Client</title>"));
		assertTrue(b.body, b.body.contains("DRADERADefaultStyle.css"));
		assertTrue(b.body, b.body.contains("jalleria_OpenClient.js"));

		b.get("/jssync");
		assertEquals(200, b.status);
		assertEquals("no-cache, no-store, must-revalidate", b.header("Cache-Control"));
		assertEquals("dradera.store.pluginLoad++;\n", b.body);
	}

	@Test
	public void loaderPageTakesItsHostUriOnlyOnItsOwnHost() throws Exception {
		Browser b = new Browser(base);
		// A HOST_URI on another host is ignored and the page uses base; one on the loopback host
		// with another scheme and port is taken.
		b.get("/load?HOST_URI=http://other.example/");
		assertEquals(200, b.status);
		assertTrue(b.body, !b.body.contains("other.example") && b.body.contains(base + "/"));
		b.get("/load?HOST_URI=https://127.0.0.1:8443/");
		assertTrue(b.body, b.body.contains("https://127.0.0.1:8443/"));
		// With GET_SESSION_URL the connect answer is the session URL itself, built from base and
		// not from the foreign HOST_URI.
		b.connect("/connect", rawParams() + "&HOST_URI=http://other.example/&GET_SESSION_URL=true");
		assertTrue(b.body, b.body.startsWith(base + "/"));
	}

	@Test
	public void listedBrowserIsRefusedAndMappedBrowserGetsItsStyles() throws Exception {
		Browser old = new Browser(base);
		// A user agent on the refused list gets 403, with a page that names the agent.
		old.userAgent = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)";
		old.get("/load");
		assertEquals(403, old.status);
		assertTrue(old.body, old.body.contains("This browser is not supported"));
		assertTrue(old.body, old.body.contains("MSIE 6.0"));

		Browser phone = new Browser(base);
		// A mobile user agent gets the mobile stylesheet added; the default desktop agent does
		// not.
		phone.userAgent = "Mozilla/5.0 (Linux; Android 14) Mobile Safari/537.36";
		phone.get("/load");
		assertEquals(200, phone.status);
		assertTrue(phone.body, phone.body.contains("appResources/mobile/mobile.css"));
		Browser desk = new Browser(base);
		desk.get("/load");
		assertTrue(desk.body, !desk.body.contains("mobile.css"));
	}

	@Test
	public void availableServicesAreListedWithLaunchUris() throws Exception {
		Browser b = new Browser(base);
		b.get("/services");
		// Any origin may read the service list.
		assertEquals("*", b.header("Access-Control-Allow-Origin"));
		org.json.JSONObject first = new org.json.JSONObject(b.body).getJSONArray("availableServices").getJSONObject(0);
		assertEquals("stub", first.getString("name"));
		assertEquals(base + "/connect?SESSION_NAME=stub", first.getString("launchUri"));
		// secureUri is launchUri with the scheme switched to https.
		assertEquals(base.replace("http:", "https:") + "/connect?SESSION_NAME=stub", first.getString("secureUri"));
	}

	@Test
	public void logInspectorReadsFilesOfTheLogFolderOnly() throws Exception {
		// The log folder is resolved against the working directory of the test run.
		File folder = new File("logs").getAbsoluteFile();
		folder.mkdirs();
		File log = new File(folder, "inspector-test.log");
		// Three log lines, two of them from SessionServlet; the last two share the same timestamp.
		java.nio.file.Files.write(log.toPath(), ("2026-12-12 10:00:00.000,S1,ConnectionServlet,FN,connect,opened\n"
				+ "2026-12-12 10:00:01.000,S2,SessionServlet,FN,events,posted {'a':1,'b':2}\n"
				+ "2026-12-12 10:00:01.000,S1,SessionServlet,FN,events,posted {'c':3}\n").getBytes(StandardCharsets.UTF_8));
		try {
			Browser b = new Browser(base);
			b.get("/loginspector?action=getConfig");
			assertEquals("logs/openclient.log", new org.json.JSONObject(b.body).getString("filename"));

			String file = URLEncoder.encode(log.getPath(), "UTF-8");
			b.get("/loginspector?action=table&file=" + file + "&filter=SessionServlet");
			org.json.JSONArray rows = new org.json.JSONObject(b.body).getJSONArray("table");
			assertEquals(2, rows.length());
			// A row holds a running index, the timestamp, a three-digit sequence, then the
			// servlet, function, action and message columns.
			assertEquals("[\"1\",\"2026-12-12 10:00:01.000\",\"001\",\"SessionServlet\",\"FN\",\"events\",\"posted {'a':1'b':2}\"]",
					rows.getJSONArray(0).toString());
			assertEquals("002", rows.getJSONArray(1).getString(2));

			// Two lines share this timestamp, and timestampIndex 1 picks the second one, which is
			// session S1 with the JSON {'c':3}.
			b.get("/loginspector?action=tree&file=" + file + "&timestamp=" + URLEncoder.encode("2026-12-12 10:00:01.000", "UTF-8")
					+ "&timestampIndex=1");
			org.json.JSONObject tree = new org.json.JSONObject(b.body);
			assertEquals("S1", tree.getString("session"));
			assertEquals("{'c':3}", tree.getString("json"));

			// Files outside the log folder are refused with 403, whether named directly or reached
			// through "..", and a request with no action gets 400.
			b.get("/loginspector?action=table&file=" + URLEncoder.encode(new File("pom.xml").getAbsolutePath(), "UTF-8"));
			assertEquals(403, b.status);
			b.get("/loginspector?action=table&file=" + URLEncoder.encode(folder + "/../pom.xml", "UTF-8"));
			assertEquals(403, b.status);
			b.get("/loginspector");
			assertEquals(400, b.status);
		} finally {
			log.delete();
		}
	}

	/**
	 * Joins the bytes of every IO record in the given direction. ISO-8859-1 maps each byte to
	 * exactly one character, so contains() can look for raw kernel text.
	 */
	static String io(IRecordingElement element, Class<?> direction) {
		StringBuilder sb = new StringBuilder();
		for (IByteIO io : element.getIOCollector()) {
			if (direction.isInstance(io)) {
				sb.append(new String(io.getBytes(), StandardCharsets.ISO_8859_1));
			}
		}
		return sb.toString();
	}
}
