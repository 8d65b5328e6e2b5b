package com.jalleria.dradera.siteid;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Scanner;

import org.junit.Test;

/**
 * Generate, through the p4serp stand-in, prints this machine's site id: its POSIX host id.
 */
public class GenerateTest {

	@Test
	public void mainPrintsThisMachinesSiteId() throws Exception {
		Process hostid = new ProcessBuilder("hostid").start();
		String expected;
		try (Scanner s = new Scanner(hostid.getInputStream(), "UTF-8")) {
			expected = s.next().toUpperCase();
		}

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Generate.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Site id is: " + expected, printed.toString("UTF-8").trim());
	}
}
