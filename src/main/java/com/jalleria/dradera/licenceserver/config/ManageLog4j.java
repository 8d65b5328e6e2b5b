package com.jalleria.dradera.licenceserver.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Manager of the log4j config.
 *
 * This class is used to manage the log config. This includes changing the log
 * levels and displaying the vital configuration.
 *
 */
public class ManageLog4j {

	private static final String APPENDER_NAME = "RollingLogFile_ls";
	private static final String LICENCESERVER = "com.jalleria.dradera.licenceserver";
	private static final String SERVER_COMMS = "com.jalleria.nio";
	private static final String SERVER_THREADPOOL = "com.dradera.threadpool";
	private static final String WEB_INF_LOG4J2_XML = "/WEB-INF/log4j2.xml";
	private static final String RESOURCES_LOG4J2_XML = "/../../resources/log4j2.xml";

	private static final String XML = "xml";
	private static final String YES = "yes";
	private static final String LEVEL = "level";
	private static final String NAME = "name";
	private static final String LOGGER = "Logger";
	private static final String MONITOR_INTERVAL = "monitorInterval";
	private static final String STATUS = "status";
	private static final String CONFIGURATION = "Configuration";

	private final LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
	private final Configuration config = ctx.getConfiguration();
	private File log4jConfig;

	/**
	 * Set the absolute path to the current resources folder.
	 */
	public void setCurrentPath(final String path) {
		// The resources copy is preferred; the WEB-INF copy is used only when that file does not
		// exist, even if neither exists.
		String logConfigPath = path + RESOURCES_LOG4J2_XML;
		this.log4jConfig = new File(logConfigPath);
		if (!this.log4jConfig.exists()) {
			this.log4jConfig = new File(path + WEB_INF_LOG4J2_XML);
		}
	}

	/**
	 * Save the log configuration.
	 *
	 * @param status	  - Status of the log4j log.
	 * @param monitorInterval - The monitor interval for the log4j log.
	 * @param licensing	   - The Licence Server logging level.
	 * @param serverComms	 - The NIO logging level.
	 * @param serverThreadpool   - The NIO Threadpool level.
	 */
	public void saveLogLevels(final String status, final String monitorInterval, final String licensing,
							  final String serverComms, final String serverThreadpool) {
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			//Do not resolve external entities when reading the config file.
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setXIncludeAware(false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			Document doc = docBuilder.parse(this.log4jConfig);

			// The first Configuration element must have status and monitorInterval attributes,
			// otherwise a NullPointerException escapes, since only checked parse and transform
			// errors are caught.
			Node root = doc.getElementsByTagName(CONFIGURATION).item(0);
			root.getAttributes().getNamedItem(STATUS).setNodeValue(status);
			root.getAttributes().getNamedItem(MONITOR_INTERVAL).setNodeValue(monitorInterval);

			NodeList loggers = doc.getElementsByTagName(LOGGER);
			// Only loggers named for the three known packages are changed; each must carry a name
			// attribute, and matched ones a level attribute.
			for (int i = 0; i < loggers.getLength(); i++) {
				Node n = loggers.item(i);
				if (n.getAttributes().getNamedItem(NAME).getNodeValue().equals(LICENCESERVER)) {
					n.getAttributes().getNamedItem(LEVEL).setNodeValue(licensing);
				} else if (n.getAttributes().getNamedItem(NAME).getNodeValue().equals(SERVER_COMMS)) {
					n.getAttributes().getNamedItem(LEVEL).setNodeValue(serverComms);
				} else if (n.getAttributes().getNamedItem(NAME).getNodeValue().equals(SERVER_THREADPOOL)) {
					n.getAttributes().getNamedItem(LEVEL).setNodeValue(serverThreadpool);
				}
			}

			// The edited document overwrites the same file it was read from, with indentation
			// added.
			Transformer tf = TransformerFactory.newInstance().newTransformer();
			tf.setOutputProperty(OutputKeys.INDENT, YES);
			tf.setOutputProperty(OutputKeys.METHOD, XML);
			DOMSource domSource = new DOMSource(doc);
			StreamResult sr = new StreamResult(this.log4jConfig);
			tf.transform(domSource, sr);
		} catch (SAXException | IOException | ParserConfigurationException | TransformerFactoryConfigurationError
				| TransformerException e) {
			// Failures are printed and not rethrown, so the caller cannot tell a failed save from
			// a successful one.
			e.printStackTrace();
		}

	}

	/***
	 * Returns the current log4j configuration.
	 * @return The string representation of the current log config, or null if the file cannot be found.
	 */
	public String getCurrentLogConfig() {
		try {
			// Read with the platform default charset; any read error, including a missing file,
			// gives null.
			return new String(Files.readAllBytes(Paths.get(this.log4jConfig.getAbsolutePath())));
		} catch (IOException e) {
			//return null if cannot be read.
			return null;
		}
	}

	/**
	 * Returns the actual log file name. If there is no rolling file appender an
	 * empty String is returned.
	 */
	public String getLogFilePath() {
		RollingFileAppender rfa = this.getRollingFileAppender();
		// An empty string, not null, signals that no matching appender exists.
		return rfa == null ? "" : rfa.getFileName();
	}

	/**
	 * Get the rolling file appender for the current configuration.
	 *
	 * @return The <code>RollingFileAppender</code> object, or null if the
	 * appender is not defined.
	 */
	private RollingFileAppender getRollingFileAppender() {
		RollingFileAppender appender = null;
		// Looks in the live logging configuration, not the file on disk, so it reflects the loaded
		// settings.
		for (Map.Entry<String, Appender> entry : this.config.getAppenders().entrySet()) {
			if (entry.getValue() instanceof RollingFileAppender) {
				RollingFileAppender rfa = (RollingFileAppender) entry.getValue();
				// Only a rolling file appender with this exact name counts; other rolling
				// appenders are ignored.
				if (rfa.getName().equals(APPENDER_NAME)) {
					appender = rfa;
					break;
				}
			}
		}
		return appender;
	}
}
