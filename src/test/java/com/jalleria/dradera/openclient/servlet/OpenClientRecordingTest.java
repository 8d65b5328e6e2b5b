package com.jalleria.dradera.openclient.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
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
import com.jalleria.test.WebApp;

import stubkernel.TerminalKernel;

/**
 * The Open Client's recording, report, upload and resource jobs from the program's start, driven
 * over HTTP as the browser page drives them, against the stand-in terminal kernel.
 */
public class OpenClientRecordingTest {

	static String base;
	static TerminalKernel kernel;

	@BeforeClass
	public static void start() throws Exception {
		base = WebApp.start();
		Properties p = new Properties();
		p.setProperty("port", "0");
		kernel = new TerminalKernel(p).start();
	}

	@AfterClass
	public static void stop() {
		kernel.close();
	}

	/** One browser: its cookie and its last answer. */
	static class Browser {
		String cookie;
		String userAgent;
		int status;
		HttpURLConnection last;
		byte[] bytes;
		String body;

		Browser get(String path) throws IOException {
			return send(path, null, null);
		}

		Browser post(String path, String json) throws IOException {
			return send(path, "text/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		}

		Browser send(String path, String type, byte[] content) throws IOException {
			HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
			c.setInstanceFollowRedirects(false);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			if (userAgent != null) {
				c.setRequestProperty("User-Agent", userAgent);
			}
			if (content != null) {
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", type);
				try (OutputStream os = c.getOutputStream()) {
					os.write(content);
				}
			}
			status = c.getResponseCode();
			last = c;
			String setCookie = c.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				cookie = setCookie.split(";")[0];
			}
			InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buff = new byte[4096];
				int n;
				while ((n = in.read(buff)) > 0) {
					out.write(buff, 0, n);
				}
				in.close();
			}
			bytes = out.toByteArray();
			body = new String(bytes, StandardCharsets.UTF_8);
			return this;
		}

		String header(String name) {
			return last.getHeaderField(name);
		}

		/** Connects as the small connect page does and opens the session page; returns its path. */
		String open(String path, String params) throws Exception {
			get(path + "?" + params);
			assertEquals(body, 200, status);
			StringBuilder query = new StringBuilder();
			Matcher m = Pattern.compile("'([^']+)': '([^']*)',").matcher(body);
			while (m.find()) {
				query.append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2), "UTF-8")).append('&');
			}
			m = Pattern.compile("guid: '([0-9]+)'").matcher(body);
			assertTrue(body, m.find());
			get(path + "?" + query + "guid=" + m.group(1));
			String location = header("Location");
			assertNotNull(body, location);
			String session = location.substring(location.indexOf('/', location.indexOf("//") + 2));
			get(session);
			assertEquals(body, 200, status);
			return session;
		}

		/** Posts events with the serial number of the last answer. */
		Browser events(String session, String... events) throws IOException {
			Matcher m = Pattern.compile("(?:serialNumber='|'ser':')([0-9]+)'").matcher(body);
			assertTrue(body, m.find());
			post(session, "{\"ser\":\"" + m.group(1) + "\",\"events\":[" + String.join(",", events) + "]}");
			assertEquals(body, 200, status);
			return this;
		}
	}

	static String rawParams() {
		return "Hostname=127.0.0.1&Port=" + kernel.getPort() + "&SessionType=RAW_SESSION";
	}

	static String typed(String field, String data) {
		return "{\"type\":3,\"id\":\"STUBFN-" + field + "\",\"data\":\"" + data + "\",\"reason\":1}";
	}

	static String text(String field, String text) {
		return "{'id':'STUBFN-" + field + "','type':2,'properties':{'text':'" + text + "'}}";
	}

	static final String EXIT_KEY = "{\"type\":4,\"key\":27,\"alt\":false,\"ctrl\":false,\"shift\":false}";

	static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(text, m.find());
		return m.group(1);
	}

	@Test
	public void recordedSessionReadsBackWithKernelBytesEventsAndModels() throws Exception {
		Browser b = new Browser();
		String session = b.open("/record", rawParams() + "&RECORD_MODEL=true");
		// the page asks the browser for timing events
		assertTrue(b.body, b.body.contains("{'enable':true,'type':42}"));
		String key = session.substring(session.lastIndexOf('/') + 1);
		assertTrue(b.body, b.body.contains("/recordings/" + key + ".ocgz'"));
		b.events(session, typed("NAME", "Bob"));
		b.events(session, EXIT_KEY);

		File file = new File("src/main/webapp/recordings/" + key + ".ocgz");
		try {
			b.get("/recordings/" + key + ".ocgz");
			assertEquals(200, b.status);
			assertTrue(b.header("Content-Disposition"),
					b.header("Content-Disposition").matches("attachment; filename=recording(_\\d+){6}\\.ocgz;"));
			assertEquals("application/octet-stream", b.header("Content-Type"));

			RecordingElementObjectInputStreamReader reader = RecordingElementObjectIO
					.getElementReader(new ByteArrayInputStream(b.bytes));
			List<IRecordingElement> elements = new ArrayList<IRecordingElement>();
			IRecordingElement e;
			while ((e = reader.next()) != null) {
				elements.add(e);
			}
			assertEquals(3, elements.size());
			RecordingInitialisation init = (RecordingInitialisation) elements.get(0);
			assertTrue(io(init, FromKernelData.class).contains("GUI START"));
			assertNotNull(init.getModel());
			RecordingStep step = (RecordingStep) elements.get(1);
			assertTrue(step.getEvents().get(0) instanceof FieldDataEvent);
			assertTrue(io(step, ToKernelData.class).contains("Bob"));
			assertTrue(io(step, FromKernelData.class).contains("Bob"));
			assertNotNull(step.getModel());
			// each run of bytes in one direction is kept as one element
			List<IByteIO> stepIO = step.getIOCollector();
			for (int i = 1; i < stepIO.size(); i++) {
				assertTrue(stepIO.get(i).getClass() != stepIO.get(i - 1).getClass());
			}
			assertTrue(elements.get(2) instanceof RecordingTerminated);
		} finally {
			file.delete();
		}
	}

	static final String FILE_READ_OK = "{\"type\":12,\"button\":\"ok\"}";

	static String click(String field) {
		return "{\"type\":1,\"id\":\"STUBFN-" + field + "\",\"clickType\":0}";
	}

	@Test
	public void kernelReportsAreFetchedOnceByTheirReference() throws Exception {
		Browser b = new Browser();
		String session = b.open("/connect", rawParams());
		b.events(session, typed("NAME", "print:hello"));
		String print = find("'url':'(/report/[^']+)'", b.body);
		b.events(session, typed("CITY", "file:out.txt"));
		String file = find("'url':'(/report/[^']+)'", b.body);
		b.events(session, click("NAME"));
		b.events(session, typed("NAME", "report:qqq"));
		String screen = find("'url':'(/report/[^']+)'", b.body);

		Browser other = new Browser();
		other.get(print);
		assertEquals(200, other.status);
		// the mapping init parameter: "prn text/plain"
		assertEquals("text/plain;charset=utf-8", other.header("Content-Type").replace(" ", "").toLowerCase());
		assertEquals("max-age=86400", other.header("Cache-Control"));
		assertEquals("Stand-in report\r\nhello\r\n", other.body);
		other.get(print);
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
		assertEquals("NAME,CITY,AGE\r\nprint:hello,file:out.txt,\r\n", other.body);

		other.get("/report/1234.txt");
		assertEquals(304, other.status);
	}

	@Test
	public void uploadedFileGoesToTheKernelThatAskedForIt() throws Exception {
		Browser b = new Browser();
		String session = b.open("/connect", rawParams());
		b.events(session, typed("NAME", "read:notes.txt"));
		String url = find("'type':36,'url':'([^']+)'", b.body);
		String key = session.substring(session.lastIndexOf('/') + 1);
		assertEquals("/fileread/" + key, url);
		String answer = b.body;

		Browser form = new Browser();
		form.cookie = b.cookie;
		form.get(url);
		assertEquals(200, form.status);
		assertTrue(form.body, form.body.contains("<form id='upload_form' name='upload_form' action='" + url + "'"));
		assertTrue(form.body, form.body.contains("name='file_upload' value='notes.txt'"));
		String boundary = "----stand-in-boundary";
		String multipart = "--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"file_upload\"; filename=\"notes.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n"
				+ "first line\nsecond line\n\r\n--" + boundary + "--\r\n";
		form.send(url, "multipart/form-data; boundary=" + boundary, multipart.getBytes(StandardCharsets.UTF_8));
		assertEquals(200, form.status);

		b.body = answer;
		b.events(session, FILE_READ_OK);
		assertTrue(b.body, b.body.contains(text("NAME", "first line")));
		assertTrue(b.body, b.body.contains("{'id':'STUBFN-CITY','type':15}"));
	}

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
