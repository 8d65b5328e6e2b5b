/*
 * Checks the gateway that the web application context sets up, then checks that
 * BusManager.setConfiguration rejects single bad keys. The first test reads the "scriptBM" and
 * "KernelPool" context attributes and the port of the first bus server. It then sends a task to
 * that port through DraderaBusTask. The second test builds a full fixture configuration, overrides
 * one key per case and compares the ConfigurationException text word for word.
 */
package com.jalleria.dradera.gatewaybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dradera.proivbus.DraderaBusException;
import com.dradera.proivbus.DraderaBusProperties;
import com.dradera.proivbus.DraderaBusTask;
import com.jalleria.dradera.gatewaybus.busManager.BusManager;
import com.jalleria.dradera.gatewaybus.server.BusServer;
import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;
import com.jalleria.utils.config.ConfigurationException;
import com.jalleria.utils.pool.TimedSizedPool;

import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletContext;

import org.junit.Test;

/**
 * The gateway as the web application starts it from config.json (RLAutoStartingBusManager),
 * in front of the licence check: no licence can be had here, so every Exec gets -1028.
 */
public class GatewayStartTest {

	@Test
	public void listenerStartsTheGatewayWhichRefusesExecWithoutLicence() throws Exception {
		ServletContext ctx = WebApp.context();
		BusManager bm = (BusManager) ctx.getAttribute("scriptBM");
		assertTrue(ctx.getAttribute("KernelPool") instanceof TimedSizedPool);
		// Only the first entry of getBusServers() is examined; its port must equal the "5432" the
		// client task below connects to.
		BusServer server = bm.getBusServers().elements().nextElement().getBusServer();
		assertEquals(5432, server.getPort());

		Hashtable<String, Object> in = new Hashtable<String, Object>();
		in.put("NAME", "abc");
		DraderaBusTask t = new DraderaBusTask(new DraderaBusProperties("127.0.0.1", "5432", "dradera", "sys", "syspw",
				"01", "oper", "operpw", "UTF8"));
		t.setTaskName("TK_GW_UPPER");
		t.setTaskInputParameters(in);
		// execTask is expected to throw; the status code is then read from the task itself, not
		// from the exception.
		try {
			t.execTask();
			fail("task ran without a licence");
		} catch (DraderaBusException e) {
			assertEquals("-1028", t.getStatusCode());
		}
	}

	@Test
	public void badConfigurationKeysAreReportedAsTheConfigurationClassesWordThem() throws Exception {
		assertConfigError("dradera.applicationConnector.gateway.port", 0,
				"Numeric parameter dradera.applicationConnector.gateway.port value 0 out of range 1 to 65534");
		assertConfigError("dradera.applicationConnector.licensing.host", "",
				"Missing init-param dradera.applicationConnector.licensing.host, must be present and not empty.");
		// A null message means only that a ConfigurationException is thrown is checked, not its
		// wording.
		assertConfigError("dradera.applicationConnector.gateway.vm.commandPath", "stubs/kernel/none.sh",
				null);
	}

	private static void assertConfigError(String key, Object value, String message) throws Exception {
		// The licensing keys are filled in so that the one key put afterwards is the setting under
		// test.
		Map<String, Object> config = GatewayFixture.config(2, 600, 5);
		String l = "dradera.applicationConnector.licensing.";
		config.put(l + "host", "127.0.0.1");
		config.put(l + "port", Loopback.freePort());
		config.put(l + "serial", "S1");
		config.put(l + "acquisitionPeriod", 1);
		config.put(l + "retryPeriod", 1);
		config.put(l + "type", "ApplicationConnector");
		// Put last so it replaces any value the fixture or the licensing block already holds for
		// that key.
		config.put(key, value);
		BusManager bm = new BusManager();
		try {
			bm.setConfiguration(config);
			fail(key + " accepted");
		} catch (ConfigurationException e) {
			if (message != null) {
				assertEquals(message, e.getMessage());
			}
		} finally {
			// Runs whether setConfiguration threw or not; an AssertionError from fail() is not
			// caught by the ConfigurationException clause and still passes through here.
			bm.preInitialise();
		}
	}
}
