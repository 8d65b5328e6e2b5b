/*
 * Runs several main methods and checks what they print. The version mains and assert self-tests
 * run through a swapped System.out. SimpleLog runs as a child JVM, driven over its standard input
 * while the test edits its log file.
 */
package com.jalleria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dradera.utils.passert.Assert;
import com.dradera.utils.passert.Printassert;

public class MainsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Output goes to an auto-flushing buffer, and System.out is restored in finally even if main
	 * throws. trim drops the closing line break.
	 */
	private static String stdoutOf(Runnable main) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString().trim();
	}

	@Test
	public void versionMainsPrintFromVersionProperties() {
		assertEquals("9.0.0 DEV", stdoutOf(() -> BuildVersion.main(new String[0])));
		assertEquals("Northgate Generic Server 9.0.0 DEV",
				stdoutOf(() -> com.jalleria.nio.genericserver.Version.main(new String[0])));
	}

	@Test
	public void assertMainsRunTheirSelfTestsWithTheMessageBundle() {
		// %n is the platform line separator, matching what println writes between lines.
		String passed = String.format("test 1 passed%ntest 2 passed%ntest 3 passed%ntest 4 passed%ntest 5 passed");
		assertEquals(passed, stdoutOf(() -> Assert.main(new String[0])));
		assertEquals(passed, stdoutOf(() -> Printassert.main(new String[0])));
		StringWriter out = new StringWriter();
		Assert.SetOutput(new PrintWriter(out, true));
		Assert.SetPrintCondition(Assert.PRINT_IF_TRUE);
		Assert.Error(true, "TheClass", "theMethod", "went wrong");
		assertTrue(out.toString(), out.toString().contains("ERROR, (if true), TheClass, theMethod, went wrong"));
	}

	@Test
	public void simpleLogFollowsItsFileAndAnswersItsCommands() throws Exception {
		File dir = tmp.getRoot();
		File log = new File(dir, SimpleLog.DEFAULT_FILENAME);
		// mkdirs returns false for an existing folder, and the temporary root already exists. So
		// this passes only because DEFAULT_FILENAME includes a subfolder.
		assertTrue(log.getParentFile().mkdirs());
		Files.write(log.toPath(), "first line\r\n".getBytes(StandardCharsets.UTF_8));
		// The child JVM uses the test class path and works in the temporary root, so the default
		// log name resolves there. stderr is merged into the output read below.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), SimpleLog.class.getName()).directory(dir)
				.redirectErrorStream(true).start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Draining output on its own thread keeps the child from blocking on a full pipe. The loop
		// ends at end of stream or when destroy breaks the read.
		Thread reader = new Thread(() -> {
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = p.getInputStream().read(buf)) > 0) {
					output.write(buf, 0, n);
				}
			} catch (Exception e) {
				// the process ended
			}
		});
		reader.start();
		try {
			OutputStream in = p.getOutputStream();
			Thread.sleep(500);
			in.write("?\n".getBytes(StandardCharsets.US_ASCII));
			in.flush();
			Thread.sleep(2500);
			Files.write(log.toPath(), "second line\r\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
			// Pushing the modified time 2 s ahead marks the append as a change. The sleeps give
			// the child time to notice it and print.
			assertTrue(log.setLastModified(System.currentTimeMillis() + 2000));
			Thread.sleep(2500);
			in.write("-c\n".getBytes(StandardCharsets.US_ASCII));
			in.flush();
			Thread.sleep(2500);
		} finally {
			p.destroy();
			p.waitFor(5, TimeUnit.SECONDS);
		}
		reader.join(5000);
		String out = new String(output.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(out, out.contains("first line"));
		assertTrue(out, out.contains("-c or -clear  Clear the log file."));
		assertTrue(out, out.contains("second line"));
		assertTrue(out, out.contains("log file cleared"));
		assertEquals(0, log.length());
	}
}
