/*
 * Replaces the JVM-wide JAAS Configuration with one that answers only the "bus" entry with
 * PasswordLoginModule. It then starts a GatewayFixture whose authenticator type is the JAAS
 * factory and restores the old Configuration after all tests. The single test runs a task with the
 * right password, then the same user with a wrong one, and expects status -8.
 */
package com.jalleria.dradera.gatewaybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dradera.proivbus.DraderaBusException;
import com.dradera.proivbus.DraderaBusTask;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * NewSession through the JAAS authenticator, with a "bus" login entry accepting user sys /
 * password syspw; behind the licence check.
 */
public class JaasAuthenticationTest {

	private static GatewayFixture gw;
	/**
	 * Saved so stop() can put back the process-wide configuration once this class has finished.
	 */
	private static Configuration previous;

	@BeforeClass
	public static void start() throws Exception {
		previous = Configuration.getConfiguration();
		final Map<String, String> options = new HashMap<String, String>();
		options.put("user", "sys");
		options.put("password", "syspw");
		Configuration.setConfiguration(new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				// Any other entry name gets null, so only "bus" logins reach the module; REQUIRED
				// makes a failed module fail the whole login.
				return "bus".equals(name) ? new AppConfigurationEntry[] { new AppConfigurationEntry(
						PasswordLoginModule.class.getName(), AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options) }
						: null;
			}
		});
		Map<String, Object> config = GatewayFixture.config(2, 600, 5);
		config.put("dradera.applicationConnector.gateway.authenticator.type",
				"com.jalleria.dradera.gatewaybus.security.auth.JAASUserAuthenticationFactoryCreationImpl");
		gw = new GatewayFixture(config);
	}

	@AfterClass
	public static void stop() {
		gw.stop();
		Configuration.setConfiguration(previous);
	}

	@Test
	public void sessionNeedsTheRightPasswordEvenAfterACachedLogin() throws Exception {
		Hashtable<String, Object> in = new Hashtable<String, Object>();
		in.put("NAME", "abc");
		// The accepted call comes first, so the wrong-password login for the same user follows a
		// successful one.
		DraderaBusTask good = gw.task("TK_GW_UPPER", in, "sys", "syspw");
		good.execTask();
		assertEquals("ABC", good.getTaskOutputParameters().get("NAME"));

		DraderaBusTask bad = gw.task("TK_GW_UPPER", in, "sys", "wrong");
		try {
			bad.execTask();
			fail("wrong password accepted");
		} catch (DraderaBusException e) {
			assertEquals("-8", bad.getStatusCode());
		}
	}
}
