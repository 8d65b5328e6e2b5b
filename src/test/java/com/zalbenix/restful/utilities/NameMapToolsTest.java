/*
 * Runs NameMapTools main in a separate JVM whose working directory is a temporary folder, after
 * writing one properties map and one text file into the nested maps folder. It then checks that
 * the map was rewritten with reverse entries and the text file was left as it was. The child JVM
 * gets the test's classpath so it can load the class.
 */
package com.zalbenix.restful.utilities;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * NameMapTools main rewrites each name map of the folder it names (a path relative to the working
 * directory here) with its reverse mappings.
 */
public class NameMapToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mainReversesTheNameMapsOfItsFolder() throws Exception {
		// The maps folder sits under the temporary root at the relative path main reads, so
		// starting the child JVM in that root makes it find these maps.
		File maps = new File(folder.getRoot(), "C:/Development/Version 8.2/DRADERA Objects to Text/NameMaps");
		maps.mkdirs();
		File orders = new File(maps, "orders.properties");
		Files.write(orders.toPath(), "@QTY = quantity\n@ITEM = @ITEM\nother = x\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(maps, "notes.txt").toPath(), "left alone".getBytes(StandardCharsets.UTF_8));

		// Under Maven Surefire, the test JVM's java.class.path may not hold the test classes, so
		// Surefire's own property is preferred when it is set.
		String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classpath,
				NameMapTools.class.getName()).directory(folder.getRoot()).redirectErrorStream(true).start();
		p.getInputStream().close();
		p.waitFor(60, TimeUnit.SECONDS);
		// If the child is still running after 60 seconds, exitValue throws
		// IllegalThreadStateException and the test fails.
		assertEquals(0, p.exitValue());

		List<String> lines = Files.readAllLines(orders.toPath(), StandardCharsets.UTF_8);
		// Per the expected lines, the header ends with the map's file name without .properties.
		// @ITEM maps to itself and gets "# no mapping", and @QTY gains the reverse line "quantity
		// = @QTY". The entries come out with @ITEM first although the input lists @QTY first, and
		// "other = x" is dropped.
		assertEquals(Arrays.asList(NameMapTools.HEADER + "orders", "", "@ITEM = @ITEM", "# no mapping", "",
				"@QTY = quantity", "quantity = @QTY", ""), lines);
		assertEquals("left alone", new String(Files.readAllBytes(new File(maps, "notes.txt").toPath()), StandardCharsets.UTF_8));
	}
}
