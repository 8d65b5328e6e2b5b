/*
 * Runs ImporterExporter.main in its in, out and trin modes against a database created for each
 * test, then checks both the printed messages and the rows left in the tables. The main helper
 * runs it inside this JVM with System.out captured. The run helper starts a separate JVM in a
 * chosen folder, and the trin tests use it because whether lexicon.xslt exists in that folder
 * decides the outcome. texts reads the lexicon string table back over JDBC, so the results of
 * imports can be compared.
 */
package com.jalleria.product.lexicon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalleria.product.lexicon.LexiconDatabase;
import com.jalleria.product.lexicon.api.LexiconFactoryInterface;
import com.jalleria.product.lexicon.api.LexiconInterface;
import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.api.MeaningInterface;
import com.jalleria.product.lexicon.api.TranslationInterface;
import com.jalleria.product.lexicon.core.FactoryImpl;
import com.jalleria.product.lexicon.core.IDGenerator;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ImporterExporter's main: in, out, trin and its usage text, against a Derby database of its own
 * per test.
 */
public class ImporterExporterTest {

	/**
	 * Open's meaning carries id 100, which later tests reuse to cause clashes; Close's meaning has
	 * no id. The German translation holds a non-ASCII character, which tests the UTF-8 handling.
	 */
	private static final String LEXICON =
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<lexicon>\n"
			+ "  <lexicon_string>\n"
			+ "    <text>Open</text>\n"
			+ "    <meanings>\n"
			+ "      <meaning id=\"100\">\n"
			+ "        <text>open a file</text>\n"
			+ "        <translations>\n"
			+ "          <translation lang=\"fr\"><text>Ouvrir</text></translation>\n"
			+ "          <translation lang=\"de\"><text>\u00d6ffnen</text></translation>\n"
			+ "        </translations>\n"
			+ "      </meaning>\n"
			+ "    </meanings>\n"
			+ "  </lexicon_string>\n"
			+ "  <lexicon_string>\n"
			+ "    <text>Close</text>\n"
			+ "    <meanings>\n"
			+ "      <meaning>\n"
			+ "        <text>close a file</text>\n"
			+ "        <translations>\n"
			+ "          <translation lang=\"fr\"><text>Fermer</text></translation>\n"
			+ "        </translations>\n"
			+ "      </meaning>\n"
			+ "    </meanings>\n"
			+ "  </lexicon_string>\n"
			+ "</lexicon>\n";

	/**
	 * TemporaryFolder gives each test its own folder and deletes it after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String url;
	private File config;

	@Before
	public void setUp() throws Exception {
		// Runs before each test. The second create call in outExportsTheDatabaseAsXml gives a
		// separate database to compare against.
		url = LexiconDatabase.create();
		config = LexiconDatabase.configFile(tmp.getRoot(), url);
		// A static reset, so without it the generator's state would carry over from one test to
		// the next in this JVM.
		IDGenerator.clearIDGenerator();
	}

	@Test
	public void inImportsTheFileIntoTheDatabase() throws Exception {
		File in = write("in.xml", LEXICON);
		// The fourth argument decides whether the existing data is cleared first.
		// importKeepsOrTruncatesAndNeverDuplicates shows that Y leaves only the new file's strings
		// and N keeps the old ones.
		assertTrue(main(in.getPath(), "in", config.getPath(), "Y").contains("Finished import."));

		LexiconFactoryInterface f = FactoryImpl.getInstance();
		// Reads the data back through the product's own API, so the meaning id and translations
		// are checked as the library returns them.
		LexiconInterface lexicon = f.createLexicon(f.createConfig(config.getPath()), true);
		LexiconStringInterface open = lexicon.getLexiconString("Open");
		MeaningInterface meaning = open.getMeanings().iterator().next();
		assertEquals(100, meaning.getId());
		assertEquals("open a file", meaning.getText());
		TranslationInterface de = open.getTranslations(meaning, "de").iterator().next();
		assertEquals("\u00d6ffnen", de.getText());
		assertEquals("close a file", lexicon.getLexiconString("Close").getMeanings().iterator().next().getText());
	}

	@Test
	public void outExportsTheDatabaseAsXml() throws Exception {
		main(write("in.xml", LEXICON).getPath(), "in", config.getPath(), "Y");
		File out = new File(tmp.getRoot(), "out.xml");
		assertTrue(main(out.getPath(), "out", config.getPath(), "N").contains("Finished export"));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
		// Index 1, because the export puts Open after Close.
		Element open = (Element) doc.getElementsByTagName("lexicon_string").item(1);
		assertEquals("Open", open.getElementsByTagName("text").item(0).getTextContent());
		Element meaning = (Element) open.getElementsByTagName("meaning").item(0);
		assertEquals("100", meaning.getAttribute("id"));
		List<String> translations = new ArrayList<String>();
		// Collected as lang:text pairs so that the checks do not depend on the order of
		// translations.
		for (int i = 0; i < meaning.getElementsByTagName("translation").getLength(); i++) {
			Element t = (Element) meaning.getElementsByTagName("translation").item(i);
			translations.add(t.getAttribute("lang") + ":" + t.getTextContent().trim());
		}
		assertTrue(translations.toString(), translations.contains("fr:Ouvrir"));
		assertTrue(translations.toString(), translations.contains("de:\u00d6ffnen"));

		// the export is an import file: into an empty database it gives the same export
		String url2 = LexiconDatabase.create();
		// A new folder keeps the second config file apart from the first.
		File config2 = LexiconDatabase.configFile(tmp.newFolder(), url2);
		assertTrue(main(out.getPath(), "in", config2.getPath(), "Y").contains("Finished import."));
		// Both lists come sorted from texts, so insertion order does not matter.
		assertEquals(texts(url), texts(url2));
	}

	@Test
	public void trinTransformsWithLexiconXsltFromTheWorkingDirectory() throws Exception {
		// trin looks for lexicon.xslt in the working directory, and a JVM cannot change its own
		// working directory, so a child process is started in this folder.
		File dir = tmp.newFolder("work");
		File in = new File(dir, "in.lex");
		Files.write(in.toPath(), LEXICON.getBytes(StandardCharsets.UTF_8));

		// The first run has no XSLT in the folder yet and must fail.
		String noXslt = run(dir, in.getName(), "trin", config.getPath(), "Y");
		assertTrue(noXslt, noXslt.contains("Unable to import"));

		try (InputStream xslt = getClass().getResourceAsStream("/lexicon/lexicon.xslt")) {
			Files.copy(xslt, new File(dir, "lexicon.xslt").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		String output = run(dir, in.getName(), "trin", config.getPath(), "Y");
		assertTrue(output, output.contains("Finished transform and import"));
		assertTrue(texts(url).contains("Ouvrir"));
	}

	@Test
	public void wrongArgumentsPrintTheUsage() throws Exception {
		// Only three arguments are given where four are required.
		String output = main("in.xml", "in", config.getPath());
		assertTrue(output, output.startsWith("Usage: ImporterExporter filename 'in/out/trin' config_file.xml 'Y/N'"));
	}

	@Test
	public void importKeepsOrTruncatesAndNeverDuplicates() throws Exception {
		// A second lexicon with the single string Quit and no meanings.
		String other = "<lexicon><lexicon_string><text>Quit</text><meanings/></lexicon_string></lexicon>";
		main(write("in.xml", LEXICON).getPath(), "in", config.getPath(), "Y");
		List<String> once = texts(url);
		// Importing the same file again with N must add no duplicate rows.
		main(write("in.xml", LEXICON).getPath(), "in", config.getPath(), "N");
		assertEquals("a second import of the same file adds nothing", once, texts(url));

		// N keeps Open and adds Quit; the Y import below clears everything first, which leaves
		// only Quit.
		main(write("other.xml", other).getPath(), "in", config.getPath(), "N");
		assertTrue(texts(url).contains("Quit"));
		assertTrue(texts(url).contains("Open"));
		main(write("other.xml", other).getPath(), "in", config.getPath(), "Y");
		assertEquals("[Quit]", texts(url).toString());
	}

	@Test
	public void meaningIdWithOtherTextFailsTheImport() throws Exception {
		main(write("in.xml", LEXICON).getPath(), "in", config.getPath(), "Y");
		// Id 100 already belongs to "open a file". Reusing it with other text must fail, and the
		// rollback must also drop the new string Print.
		String clash = "<lexicon><lexicon_string><text>Print</text><meanings><meaning id=\"100\">"
				+ "<text>print a file</text><translations/></meaning></meanings></lexicon_string></lexicon>";
		String output = main(write("clash.xml", clash).getPath(), "in", config.getPath(), "N");
		assertTrue(output, output.contains("Unable to import"));
		assertTrue("the failed import is rolled back", !texts(url).contains("Print"));
	}

	@Test
	public void translationReferenceTheDatabaseRefusesFailsTheImport() throws Exception {
		main(write("in.xml", LEXICON).getPath(), "in", config.getPath(), "Y");
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select max(ltid) from lx_referencestrings")) {
			rs.next();
			// the database refuses any reference to a text added from now on
			st.execute("alter table lx_referencestrings add constraint lx_known_texts check (ltid <= " + rs.getInt(1) + ")");
		}
		// change gives the existing meaning a new French text. add, derived from it, adds an
		// Italian translation. Both refer to texts added after the constraint, so both imports
		// must fail.
		String change = "<lexicon><lexicon_string><text>Open</text><meanings><meaning id=\"100\"><text>open a file</text>"
				+ "<translations><translation lang=\"fr\"><text>Ouvre</text></translation></translations>"
				+ "</meaning></meanings></lexicon_string></lexicon>";
		String output = main(write("change.xml", change).getPath(), "in", config.getPath(), "N");
		assertTrue(output, output.contains("Unable to import"));
		String add = change.replace("fr", "it").replace("Ouvre", "Aprire");
		output = main(write("add.xml", add).getPath(), "in", config.getPath(), "N");
		assertTrue(output, output.contains("Unable to import"));
		assertTrue("the failed imports are rolled back", !texts(url).contains("Ouvre") && !texts(url).contains("Aprire"));
	}

	@Test
	public void trinKeepsTextThatRunsAcrossLines() throws Exception {
		File dir = tmp.newFolder("work");
		File in = new File(dir, "in.lex");
		// The newline inside the meaning text must survive the XSLT and be stored.
		Files.write(in.toPath(), LEXICON.replace("open a file", "open a\nfile").getBytes(StandardCharsets.UTF_8));
		try (InputStream xslt = getClass().getResourceAsStream("/lexicon/lexicon.xslt")) {
			Files.copy(xslt, new File(dir, "lexicon.xslt").toPath());
		}
		String output = run(dir, in.getName(), "trin", config.getPath(), "Y");
		assertTrue(output, output.contains("Finished transform and import"));
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select meaning from lx_meanings where mid = 100")) {
			assertTrue(rs.next());
			assertEquals("open a\nfile", rs.getString(1));
		}
	}

	@Test
	public void inReadsAnHttpFileAsUtf8() throws Exception {
		// The handler sends no Content-Type header, so "Schließen" comes back right only if main
		// decodes the body as UTF-8.
		byte[] body = LEXICON.replace("Close", "Schlie\u00dfen").getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/in.xml", x -> {
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		http.start();
		try {
			main("http://127.0.0.1:" + http.getAddress().getPort() + "/in.xml", "in", config.getPath(), "Y");
		} finally {
			// Placed in finally, so the server stops even if main throws.
			http.stop(0);
		}
		assertTrue(texts(url).toString(), texts(url).contains("Schlie\u00dfen"));
	}

	private File write(String name, String content) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** Runs main in this JVM and returns what it printed. */
	private static String main(String... args) throws Exception {
		// The original stream is restored in finally, so a failing main does not leave System.out
		// redirected for later tests. The captured bytes are decoded with the same UTF-8 that the
		// PrintStream writes.
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			ImporterExporter.main(args);
		} finally {
			System.setOut(old);
		}
		return bytes.toString("UTF-8");
	}

	/** Runs main in a new JVM started in dir and returns what it printed. */
	private static String run(File dir, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		// Uses the same java binary and class path, so the child runs the same classes as this
		// test.
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(ImporterExporter.class.getName());
		for (String a : args) {
			cmd.add(a);
		}
		// The log file goes in the parent folder, so it adds no file to the working directory of
		// the child.
		File log = File.createTempFile("importerexporter", ".out", dir.getParentFile());
		// Standard error is merged into the log, so error messages are part of the returned text.
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(log).start();
		// After 60 seconds the child is killed and the test fails, with its output shown.
		if (!p.waitFor(60, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			fail("ImporterExporter did not end: " + new String(Files.readAllBytes(log.toPath())));
		}
		return new String(Files.readAllBytes(log.toPath()));
	}

	private static List<String> texts(String url) throws Exception {
		List<String> texts = new ArrayList<String>();
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select text from lx_lexiconstrings order by text")) {
			while (rs.next()) {
				texts.add(rs.getString(1));
			}
		}
		return texts;
	}
}
