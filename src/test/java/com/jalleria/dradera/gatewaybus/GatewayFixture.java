package com.jalleria.dradera.gatewaybus;

import com.dradera.proivbus.DraderaBusProperties;
import com.dradera.proivbus.DraderaBusTask;
import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationImpl;
import com.jalleria.dradera.gatewaybus.server.BusServer;
import com.jalleria.dradera.gatewaybus.server.BusServerSession;
import com.jalleria.dradera.gatewaybus.server.PPMGateWayAccess;
import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.utils.pool.TimedSizedPool;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Test helper: a BusServer as BusManager builds it from a gateway config map, but handed an
 * expiry object reporting not expired (the state after the licence check), with the stand-in
 * kernel, plus a bus client (proivbus) pointed at it.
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
		this.port = (Integer) map.get("dradera.applicationConnector.gateway.port");
		PPMWrapper ppm = new PPMWrapper();
		ppm.setPPMAccess(new PPMGateWayAccess(new Properties(), "GTW"));
		config = new BusServiceConfigurationImpl(map, null, ppm);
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
		m.put(g + "port", freePort());
		m.put(g + "vm.commandPath", "stubs/kernel/kernel.sh");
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

	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	public TimedSizedPool kernelPool() {
		return ((BusServerSession) server.getHandlerMaster()).getKernelPool();
	}

	/** A bus client task on this gateway */
	public DraderaBusTask task(String name, Hashtable<String, Object> input) {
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
		server.stop(false);
		config.getKernelFactory().shutdown();
	}
}
