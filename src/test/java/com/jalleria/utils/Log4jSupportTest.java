/*
 * Checks that Log4jSupport writes level-filtered, comma-separated lines through log4j 2, and that
 * Log4jConfigurationCheck reloads a changed configuration file. The test points the current logger
 * context at a temporary file and restores the old location at the end.
 */
package com.jalleria.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Log4jSupportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String config(File log, String level) {
		// Immediate flush lets the file be read straight after logging. Pattern %p%m%n puts the
		// message right after the level, so the asserted "INFO,cat" shows Log4jSupport starts its
		// message with a comma.
		return "<Configuration><Appenders><File name=\"f\" fileName=\"" + log.getAbsolutePath()
				+ "\" immediateFlush=\"true\"><PatternLayout pattern=\"%p%m%n\"/></File></Appenders>"
				+ "<Loggers><Root level=\"" + level + "\"><AppenderRef ref=\"f\"/></Root></Loggers></Configuration>";
	}

	@Test
	public void writesCommaSeparatedLinesAtTheLevelAskedAndReloadsAChangedConfig() throws Exception {
		LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
		URI previous = ctx.getConfigLocation();
		File log = tmp.newFile("out.log");
		File xml = tmp.newFile("log4j2.xml");
		Files.write(xml.toPath(), config(log, "info").getBytes(StandardCharsets.UTF_8));
		try {
			Log4jConfigurationCheck check = new Log4jConfigurationCheck(xml.getPath());
			Logger logger = LogManager.getLogger("Log4jSupportTest");
			Log4jSupport.log(logger, LoggingLevel.INFO, "cat", "Class", "fn", "group", "first, message");
			// Here the level is passed as the string "debug". It is below the info root, so
			// nothing is written.
			Log4jSupport.log(logger, "debug", "cat", "Class", "fn", "group", "not written");
			String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			assertTrue(text, text.contains("INFO,cat,Class,fn,group,first, message"));
			assertFalse(text.contains("not written"));

			Files.write(xml.toPath(), config(log, "error").getBytes(StandardCharsets.UTF_8));
			// Moving the modified time 5 s ahead makes the rewrite count as a change even within
			// the file system's timestamp resolution. run() then applies the error level.
			assertTrue(xml.setLastModified(System.currentTimeMillis() + 5000));
			check.run();
			Log4jSupport.log(logger, LoggingLevel.WARN, "cat", "Class", "fn", "group", "after reload");
			Log4jSupport.log(logger, LoggingLevel.ERROR, "cat", "Class", "fn", "group", "still an error");
			text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			assertFalse(text.contains("after reload"));
			assertTrue(text.contains("ERROR,cat,Class,fn,group,still an error"));
		} finally {
			ctx.setConfigLocation(previous);
		}
	}
}
