package com.jalleria.dradera.gatewaybus;

import com.dradera.proivbus.DraderaBusProperties;
import com.dradera.proivbus.DraderaBusTask;
import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationImpl;
import com.jalleria.dradera.gatewaybus.server.BusServer;
import com.jalleria.dradera.gatewaybus.server.BusServerSession;
import com.jalleria.dradera.gatewaybus.server.PPMGateWayAccess;
import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.dradera.licenceserver.core.aquisition.LicenceBundleAquisitionDetailsImpl;
import com.jalleria.dradera.licenceserver.core.aquisition.LicenceBundleAquisitionImpl;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.table.LicenceDataImpl;
import com.jalleria.dradera.licenceserver.core.table.LicenceTableImpl;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;
import com.jalleria.dradera.licenceserver.server.DraderaGenericServer;
import com.jalleria.dradera.licenceserver.server.DraderaServerSession;
import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.jalleria.test.Loopback;
import com.jalleria.utils.pool.TimedSizedPool;
import com.dradera.threadpool.LoggingJobBureau;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Test helper: a BusServer as BusManager builds it from a gateway config map, but handed an
 * expiry object reporting not expired (the state after the licence check), with the stand-in
 * kernel, plus a bus client (proivbus) pointed at it. Its kernels get their licence from a
 * licence server on a licence the test builds ({@link #licencePort()}).
 */
public final class GatewayFixture {

	public final int port;
	public final BusServiceConfigurationImpl config;
	public final BusServer server;

	/** Expiry after a successful licence check */
	public static final ServerExpiryInterface NOT_EXPIRED = new ServerExpiryInterface() {
		public boolean isExpired() {
			return false;
		}

		public void setExpired(boolean state) {
		}
	};

	public GatewayFixture(Map<String, Object> map) throws Exception {
		// The port must be an Integer in the map; config puts the boxed int from freePort.
		this.port = (Integer) map.get("dradera.applicationConnector.gateway.port");
		PPMWrapper ppm = new PPMWrapper();
		ppm.setPPMAccess(new PPMGateWayAccess(new Properties(), "GTW"));
		config = new BusServiceConfigurationImpl(map, null, ppm);
		// The configuration is validated before the kernel factory opens. The server starts in the
		// constructor, so every fixture must be ended with stop.
		config.validateConfiguration();
		config.openKernelFactory();
		server = new BusServer(config, NOT_EXPIRED);
		server.start();
	}

	/** The gateway settings of config.json with a free port and the given kernel pool sizes */
	public static Map<String, Object> config(int maxKernels, int idleSeconds, int queueSize) throws IOException {
		Map<String, Object> m = new TreeMap<String, Object>();
		String g = "dradera.applicationConnector.gateway.";
		m.put("thisConfigurationName", "test");
		m.put(g + "envName", "dradera");
		m.put(g + "port", Loopback.freePort());
		m.put(g + "vm.commandPath", "stubs/kernel/kernel.sh");
		// Each kernel gets the licence server's port. Calling licencePort here starts that server
		// before any kernel exists.
		m.put(g + "vm.postArgs[0]", "licencePort=" + licencePort());
		m.put(g + "vm.maxCount", maxKernels);
		m.put(g + "vm.initialCount", 1);
		m.put(g + "vm.timeout.idle", idleSeconds);
		m.put(g + "vm.timeout.startup", 30);
		m.put(g + "vm.timeout.response", 30);
		m.put(g + "vm.timeout.readSelect", 10);
		m.put(g + "vm.queue.maxSize", queueSize);
		m.put(g + "vm.queue.maxWaitTime", 2000);
		m.put(g + "session.maxCount", 20);
		m.put(g + "authenticator.type", "Default");
		m.put(g + "authenticator.cache.timeout", 300);
		m.put(g + "authenticator.cache.maxSize", 100);
		return m;
	}

	/** The built licence: 100 kernel licences in the default group (no serial number, no site) */
	private static final String LICENCE = "<licences licence-instance-id='T2' site-id='' version='1' keepalive-seconds='3600'>"
			+ "<licence-group serial-number='' site-id=''><licence-set type='KRN' count='100'/></licence-group>"
			+ "<licence-bundles><licence-bundle application-type='KERNEL' application-mode='GTW'>"
			+ "<licence-bundle-item licence-type='KRN' count='1'/></licence-bundle></licence-bundles></licences>";
	private static int licencePort = -1;

	/**
	 * Port of a licence server on this machine that hands out the licences of {@link #LICENCE}:
	 * the decrypted licence built as a DOM and handed to LicenceDataImpl, as LicenceTableTest
	 * does, served with the licence server's tables, acquisition, messages and NIO server. Started
	 * once for all tests.
	 */
	public static synchronized int licencePort() throws IOException {
		// -1 means not started. synchronized, so concurrent first calls start only one server for
		// the whole JVM.
		if (licencePort < 0) {
			LicenceTableImpl table = new LicenceTableImpl();
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new ByteArrayInputStream(LICENCE.getBytes(StandardCharsets.UTF_8)));
				// The lambda hands over the already parsed document.
				table.constructLicenceTables(new LicenceDataImpl(() -> doc));
			} catch (Exception e) {
				throw new IOException(e);
			}
			// Port 0 binds a free port, which is read back with getPort.
			DraderaGenericServer server = new DraderaGenericServer(0, new LicenceSession(new LicenceBundleAquisitionImpl(table)),
					2, 0, new LoggingJobBureau(), 10) {
			};
			server.start();
			licencePort = server.getPort();
		}
		return licencePort;
	}

	/** One licence client's connection: a request is answered from the licence, which is released when the connection ends */
	private static final class LicenceSession extends DraderaServerSession {
		private final LicenceBundleAquisitionImpl licences;
		private LicenceBundleInterface bundle;

		LicenceSession(LicenceBundleAquisitionImpl licences) {
			this.licences = licences;
		}

		/**
		 * A copy shares the acquisition table but starts with no bundle of its own.
		 */
		public Object clone() {
			return new LicenceSession(licences);
		}

		public void acceptMessage(MessageInterface message) throws MessageException {
			LicenceRequestMessage request = (LicenceRequestMessage) message;
			// If acquisition throws, the status code stays as constructed here and the reason
			// carries the exception message.
			LicenceResponseMessage response = new LicenceResponseMessage(0, request.getInstigatorId(), 0);
			response.setLicenceExpiryType("none");
			response.setIntraKeepAliveSeconds(3600);
			try {
				bundle = licences.aquire(new LicenceBundleAquisitionDetailsImpl(request.getApplicationType(),
						request.getApplicationMode(), request.getSerialNumber(), request.getSiteId(), 0, request.getInstigatorId()));
				response.setStatusCode(bundle.isAquired());
				response.setReason("");
			} catch (LicenceAquisitionException e) {
				response.setReason(e.getMessage());
			}
			msgDestination.acceptMessage(response);
		}

		/**
		 * bundle is cleared after release, so a second close releases nothing. A release failure
		 * is ignored.
		 */
		public synchronized void closeSession() {
			if (bundle != null) {
				try {
					licences.release(bundle);
				} catch (LicenceAquisitionException e) {
					// released already
				}
				bundle = null;
			}
			super.closeSession();
		}
	}

	public TimedSizedPool kernelPool() {
		// The handler master is cast to BusServerSession to reach its kernel pool.
		return ((BusServerSession) server.getHandlerMaster()).getKernelPool();
	}

	/** A bus client task on this gateway */
	public DraderaBusTask task(String name, Hashtable<String, Object> input) {
		// Signs in as the system user sys with password syspw.
		return task(name, input, "sys", "syspw");
	}

	/** A bus client task on this gateway signing in as the given system user */
	public DraderaBusTask task(String name, Hashtable<String, Object> input, String systemUser, String systemPassword) {
		DraderaBusTask t = new DraderaBusTask(new DraderaBusProperties("127.0.0.1", String.valueOf(port), "dradera",
				systemUser, systemPassword, "01", "oper", "operpw", "UTF8"));
		t.setTaskName(name);
		t.setTaskInputParameters(input);
		t.setTaskTimeout(30);
		return t;
	}

	public void stop() {
		// Stops the bus server first, then shuts down the kernels opened by openKernelFactory.
		server.stop(false);
		config.getKernelFactory().shutdown();
	}
}
