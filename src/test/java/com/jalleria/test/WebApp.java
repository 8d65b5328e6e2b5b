package com.jalleria.test;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * Test helper: starts the whole web application once per test JVM, as `mvn jetty:run` does
 * (src/main/webapp, WEB-INF/web.xml, annotations of target/classes), on a free loopback port, and
 * over HTTPS on another with the self-signed key store the build makes (trusted through the build's trust store, as the start is).
 */
public final class WebApp {

	/**
	 * Set only after a successful start, so a failed start is tried again on the next call.
	 */
	private static Server server;
	private static WebAppContext context;
	private static ServerConnector secure;

	private WebApp() {
	}

	/** Starts the application if it is not running yet and returns its base URL, e.g. http://127.0.0.1:12345 */
	public static synchronized String start() throws Exception {
		if (server == null) {
			Server s = new Server();
			ServerConnector connector = new ServerConnector(s);
			connector.setHost("127.0.0.1");
			// Port 0 picks a free port at start; it is read back with getLocalPort afterwards.
			connector.setPort(0);
			s.addConnector(connector);
			SslContextFactory.Server ssl = new SslContextFactory.Server();
			// Paths are relative to the working directory, so tests must run from the project
			// root. The start fails when the build has not made the key store.
			ssl.setKeyStorePath(new File("target/aurora-ssl.p12").getAbsolutePath());
			ssl.setKeyStoreType("PKCS12");
			ssl.setKeyStorePassword("dradera");
			HttpConfiguration https = new HttpConfiguration();
			// Marks requests on this connector as secure, with scheme https, so the application
			// sees HTTPS.
			https.addCustomizer(new SecureRequestCustomizer());
			ServerConnector sslConnector = new ServerConnector(s, ssl, new HttpConnectionFactory(https));
			sslConnector.setHost("127.0.0.1");
			sslConnector.setPort(0);
			s.addConnector(sslConnector);
			// the Aurora portal's realm of users (container-managed login)
			s.addBean(new HashLoginService("Aurora", "src/main/webapp/WEB-INF/aurora-realm.properties"));
			WebAppContext ctx = new WebAppContext();
			ctx.setContextPath("/");
			ctx.setResourceBase(new File("src/main/webapp").getAbsolutePath());
			// Classes load from the test class path first. Application and tests then share the
			// same classes and their static state, which AuroraPortalTest relies on when it edits
			// the app config.
			ctx.setParentLoaderPriority(true);
			ctx.setConfigurations(new Configuration[] { new WebInfConfiguration(), new WebXmlConfiguration(),
					new MetaInfConfiguration(), new FragmentConfiguration(), new EnvConfiguration(),
					new PlusConfiguration(), new AnnotationConfiguration(), new JettyWebXmlConfiguration() });
			// Annotations are scanned from target/classes, not from a WEB-INF/classes folder.
			ctx.getMetaData().setWebInfClassesDirs(
					Collections.singletonList(Resource.newResource(new File("target/classes").getAbsoluteFile())));
			s.setHandler(ctx);
			s.start();
			server = s;
			context = ctx;
			secure = sslConnector;
			// the Aurora portal's HTTPS port setting, as config.json names jetty:run's
			@SuppressWarnings("unchecked")
			Map<String, Object> config = (Map<String, Object>) ctx.getServletContext().getAttribute("AppConfig");
			// The config map exists only after start. The HTTPS port is known only once the
			// connector is bound.
			config.put("dradera.clientConnector.aurora.general.sslPort", sslConnector.getLocalPort());
			Runtime.getRuntime().addShutdownHook(new Thread(WebApp::stopQuietly));
		}
		// Connector 0 is the plain HTTP one, as it was added first.
		return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Starts the application if it is not running yet and returns its HTTPS base URL, e.g. https://127.0.0.1:12346 */
	public static synchronized String https() throws Exception {
		start();
		return "https://127.0.0.1:" + secure.getLocalPort();
	}

	/** The running application's servlet context, e.g. to read the attributes its listeners set */
	public static synchronized javax.servlet.ServletContext context() throws Exception {
		start();
		return context.getServletContext();
	}

	private static void stopQuietly() {
		try {
			server.stop();
		} catch (Exception e) {
			// the JVM is ending
		}
	}
}
