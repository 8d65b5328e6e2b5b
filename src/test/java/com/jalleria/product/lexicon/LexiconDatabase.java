package com.jalleria.product.lexicon;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import com.jalleria.test.Loopback;

/**
 * Test helper: a new in-memory database on the test Derby network server (Loopback.derby()) for
 * each call of create(), set up with the shipped lexicon/lx_schema.sql.
 */
public final class LexiconDatabase {

	public static final String DRIVER = "org.apache.derby.jdbc.ClientDriver";

	/**
	 * Numbers the databases, so every create() gets a fresh, empty one. The method is synchronized
	 * to keep the numbers unique across threads.
	 */
	private static int count;

	private LexiconDatabase() {
	}

	/** Creates a new database with the lx_* tables and returns its connection string. */
	public static synchronized String create() throws Exception {
		// A memory: database lives only inside the network server, and create=true makes it on
		// first connect.
		String url = Loopback.derby() + "/memory:lexicon" + (++count) + ";create=true";
		String sql;
		try (InputStream in = LexiconDatabase.class.getResourceAsStream("/lexicon/lx_schema.sql");
				Scanner sc = new Scanner(in, "UTF-8")) {
			// \A matches only at the start of input, so next() returns the whole file. An empty
			// file throws NoSuchElementException.
			sql = sc.useDelimiter("\\A").next();
		}
		Class.forName(DRIVER);
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
			// Comment lines are blanked before splitting on ';', so a ';' in a comment does not
			// split a statement. Empty pieces, such as the one after the last ';', are skipped.
			for (String stmt : sql.replaceAll("(?m)^--.*$", "").split(";")) {
				if (stmt.trim().length() > 0) {
					st.execute(stmt);
				}
			}
		}
		return url;
	}

	/** The settings a lexicon needs for the database at url. */
	public static Map<String, Object> config(String url, int cacheSize) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("jdbc_driver", DRIVER);
		m.put("connection_string", url);
		m.put("base_language", "en");
		m.put("connection_pool_max_size", 5);
		m.put("connection_pool_init_size", 1);
		m.put("connection_pool_lifetime_secs", 600);
		m.put("lexicon_string_cache_max_size", cacheSize);
		return m;
	}

	/** The shipped lexicon-config.xml with its connection string pointed at url, written into dir. */
	public static File configFile(File dir, String url) throws Exception {
		String xml;
		try (InputStream in = LexiconDatabase.class.getResourceAsStream("/lexicon/lexicon-config.xml");
				Scanner sc = new Scanner(in, "UTF-8")) {
			xml = sc.useDelimiter("\\A").next();
		}
		// Only this exact connection string is replaced. A file holding any other string keeps
		// pointing at it.
		xml = xml.replace("jdbc:derby://localhost:1527/lexicon;create=true", url);
		File f = new File(dir, "lexicon-config.xml");
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return f;
	}
}
