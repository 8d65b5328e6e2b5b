/*
 * Tests DRADERAConnectorPackager.main end to end. Each test builds a base war in a fresh temporary
 * folder from the project's real web.xml and fixed config.xml and connectors.xml strings. It calls
 * main with four arguments: a properties file, the war, a RESTful repository directory and a
 * webservices.xml file. It then opens the output war, named by output_war_file_name, and checks
 * its entries. Missing mandatory properties leave everything but webservices.xml untouched, and a
 * war given by bare name resolves against the working directory.
 */
package com.zalbenix.packager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DRADERAConnectorPackager main: copies a war of this project (its web.xml, with a config.xml and
 * connectors.xml of the older layout) and rewrites it as a properties file says.
 */
public class DRADERAConnectorPackagerTest {

	/**
	 * Six init-params in one busservice. Only some get new values, so the test can tell rewritten
	 * params (env_name, listen_port, max_kernels, kernel_factory, read_select_timeout) from one
	 * that must pass through ("other").
	 */
	private static final String CONFIG_XML = "<busservers><busservice name=\"gateway\">"
			+ param("env_name", "test") + param("listen_port", "5432") + param("max_kernels", "10")
			+ param("kernel_factory", "some.Factory") + param("read_select_timeout", "5") + param("other", "kept")
			+ "</busservice></busservers>";
	/**
	 * One connector definition and one instance named "Kernel" of type "Fast DRADERA Connector";
	 * the rsd in the first test refers to the instance name and is expected to come out carrying
	 * the type.
	 */
	private static final String CONNECTORS_XML = "<soapservlet><connectors><connector name=\"Fast DRADERA Connector\""
			+ " class=\"com.example.Connector\"><description>kernel</description></connector></connectors>"
			+ "<connector-instances><connector-instance name=\"Kernel\" type=\"Fast DRADERA Connector\" enabled=\"true\">"
			+ "<codiv>PTI</codiv><operId>TSK</operId><operPwd>TSK</operPwd><env>test</env><encoding>UTF-8</encoding>"
			+ "</connector-instance></connector-instances></soapservlet>";

	/**
	 * A new folder for each test; files written outside it (the working-directory test) must be
	 * deleted by the test itself.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds one init-param element in the layout config.xml uses, so CONFIG_XML can be compared
	 * byte for byte after an untouched copy.
	 */
	private static String param(String name, String value) {
		return "<init-param><param-name>" + name + "</param-name><param-value>" + value + "</param-value></init-param>";
	}

	/**
	 * old.rsd is placed in the repository entries so the first test can check that the packaged
	 * repository replaces them rather than adding to them.
	 */
	private File baseWar() throws IOException {
		File war = new File(folder.getRoot(), "base.war");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war))) {
			// The path is relative, so the tests only find web.xml when run from the project root.
			add(zip, "WEB-INF/web.xml", new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/web.xml")), StandardCharsets.UTF_8));
			add(zip, "WEB-INF/config.xml", CONFIG_XML);
			add(zip, "WEB-INF/connectors.xml", CONNECTORS_XML);
			add(zip, "WEB-INF/log4j2.xml", "<Configuration/>");
			add(zip, "WEB-INF/webservices.xml", "<webservices/>");
			add(zip, "WEB-INF/RestfulRepository/old.rsd", "{}");
		}
		return war;
	}

	/**
	 * Each entry is closed before the next putNextEntry, and content is written as UTF-8 to match
	 * how entry() decodes it.
	 */
	private static void add(ZipOutputStream zip, String name, String content) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}

	/**
	 * Returns null for an absent entry, which lets a test assert that an entry was removed.
	 */
	private static String entry(ZipFile zip, String name) throws IOException {
		ZipEntry e = zip.getEntry(name);
		return (e == null) ? null : new String(readAll(zip, e), StandardCharsets.UTF_8);
	}

	/**
	 * Copies the entry in 4096-byte chunks until read returns no more bytes, then closes the
	 * stream.
	 */
	private static byte[] readAll(ZipFile zip, ZipEntry e) throws IOException {
		java.io.InputStream in = zip.getInputStream(e);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			out.write(b, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private File write(String name, String content) throws IOException {
		File f = new File(folder.getRoot(), name);
		// Creating parent directories lets "repo/orders.rsd" also create the repo directory that
		// is passed as the repository argument.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void mainRewritesTheWarAsThePropertiesSay() throws Exception {
		File war = baseWar();
		File repo = new File(folder.getRoot(), "repo");
		write("repo/orders.rsd", "{\"name\":\"orders\",\"connector\": \"Kernel\",\"paths\":[]}");
		File ws = write("ws/webservices.xml", "<webservices><service name=\"quotes\"/></webservices>");
		File log4j = write("log/log4j2.xml", "<Configuration status=\"warn\"/>");
		// The output name has no ".war" here, yet Repacked.war is expected, while the second test
		// passes "Partial.war" and expects that same name. kernel_factory is not set, but the
		// factory class is still expected to change.
		File props = write("packager.properties", "output_war_file_name=Repacked\nenv_name=prod\nlisten_port=6000\n"
				+ "max_kernels=20\nread_select_timeout=5000\ncodiv=ABC\nrestful_max_request_size=32768\n"
				+ "restful_async_expire_time=300\nlog4j_config_path=" + log4j.getPath() + "\n");

		// Argument order: properties file, input war, repository directory, webservices file.
		DRADERAConnectorPackager.main(new String[] { props.getPath(), war.getPath(), repo.getPath(), ws.getPath() });

		File out = new File(folder.getRoot(), "Repacked.war");
		assertTrue(out.isFile());
		try (ZipFile zip = new ZipFile(out)) {
			String webXml = entry(zip, "WEB-INF/web.xml");
			assertTrue(webXml, webXml.contains("<servlet-name>RESTfulServlet</servlet-name>"));
			assertTrue(webXml.contains("<param-name>restful_max_request_size</param-name>")
					&& webXml.contains("<param-value>32768</param-value>") && webXml.contains("<param-value>300</param-value>"));
			// the rest of web.xml stays
			assertTrue(webXml.contains("/WEB-INF/config.json") && webXml.contains("ObjectDebugger")
					&& webXml.contains("RLAutoStartingBusManager"));

			String configXml = entry(zip, "WEB-INF/config.xml");
			assertTrue(configXml, configXml.contains("<param-value>prod</param-value>"));
			assertTrue(configXml.contains("<param-value>6000</param-value>") && configXml.contains("<param-value>20</param-value>"));
			// The factory class is replaced even though the properties file gives no
			// kernel_factory.
			assertTrue(configXml.contains("com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationImpl"));
			// an invalid read_select_timeout falls back to the default, other params stay
			assertTrue(configXml.contains("<param-value>10</param-value>") && configXml.contains("<param-value>kept</param-value>"));
			// The busservice element keeps its name attribute while its params change.
			assertTrue(configXml.contains("name=\"gateway\""));

			String connectorsXml = entry(zip, "WEB-INF/connectors.xml");
			assertTrue(connectorsXml, connectorsXml.contains("<env>prod</env>") && connectorsXml.contains("<codiv>ABC</codiv>"));
			assertTrue(connectorsXml.contains("class=\"com.example.Connector\"") && connectorsXml.contains("<description>kernel</description>"));

			// webservices.xml and log4j2.xml are copied verbatim from the files given.
			assertEquals("<webservices><service name=\"quotes\"/></webservices>", entry(zip, "WEB-INF/webservices.xml"));
			assertEquals("<Configuration status=\"warn\"/>", entry(zip, "WEB-INF/log4j2.xml"));
			// "Kernel" was the instance name in repo/orders.rsd; the packaged copy names the
			// instance's connector type instead.
			assertEquals("{\"name\":\"orders\",\"connector\": \"Fast DRADERA Connector\",\"paths\":[]}",
					entry(zip, "WEB-INF/RestfulRepository/orders.rsd"));
			// old.rsd from the base war must be gone once a repository directory is given.
			assertEquals(null, entry(zip, "WEB-INF/RestfulRepository/old.rsd"));
		}
	}

	@Test
	public void withoutAMandatoryPropertyOnlyTheServicesAreReplaced() throws Exception {
		File war = baseWar();
		File ws = write("ws/webservices.xml", "<webservices/>\n");
		// Only output_war_file_name and env_name are set, so the mandatory-property check fails
		// and no XML rewriting takes place.
		File props = write("packager.properties", "output_war_file_name=Partial.war\nenv_name=prod\n");

		// An empty repository argument means no rsd files are supplied.
		DRADERAConnectorPackager.main(new String[] { props.getPath(), war.getPath(), "", ws.getPath() });

		try (ZipFile zip = new ZipFile(new File(folder.getRoot(), "Partial.war"))) {
			assertEquals("<webservices/>\n", entry(zip, "WEB-INF/webservices.xml"));
			// config.xml is compared with the exact input string, so any rewrite, even of
			// env_name, would fail.
			assertEquals(CONFIG_XML, entry(zip, "WEB-INF/config.xml"));
			assertFalse(entry(zip, "WEB-INF/web.xml").contains("<servlet-name>RESTfulServlet"));
		}
	}

	@Test
	public void aWarGivenByNameAloneIsCopiedInTheWorkingDirectory() throws Exception {
		// These files live in the working directory, outside the TemporaryFolder, which is why the
		// finally block deletes them.
		File war = new File("packager-base.war");
		File out = new File("Bare.war");
		Files.copy(baseWar().toPath(), war.toPath());
		try {
			File props = write("packager.properties", "output_war_file_name=Bare.war\n");

			// Only the war's bare name is passed, with empty repository and webservices arguments;
			// Bare.war is expected in the working directory.
			DRADERAConnectorPackager.main(new String[] { props.getPath(), war.getName(), "", "" });

			try (ZipFile zip = new ZipFile(out)) {
				assertEquals(CONFIG_XML, entry(zip, "WEB-INF/config.xml"));
			}
		} finally {
			war.delete();
			out.delete();
		}
	}
}
