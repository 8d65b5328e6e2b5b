/*
 * Runs a gateway built from GatewayFixture.config(1, 1, 0) and tells kernels apart by the
 * "SESSION" output of TK_GW_KERNEL. The first test sees one session twice, sleeps past the idle
 * time and expects a different session. The second holds the only kernel with TK_GW_WAIT on
 * another thread and expects a concurrent task to be refused with -2.
 */
package com.jalleria.dradera.gatewaybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dradera.proivbus.DraderaBusException;
import com.dradera.proivbus.DraderaBusTask;

import java.util.Hashtable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The gateway's kernel pool with the stand-in kernel, behind the licence check: a pool of one
 * kernel with no wait queue and a one second idle time.
 */
public class KernelPoolTest {

	private static GatewayFixture gw;

	@BeforeClass
	public static void start() throws Exception {
		gw = new GatewayFixture(GatewayFixture.config(1, 1, 0));
	}

	@AfterClass
	public static void stop() {
		gw.stop();
	}

	/**
	 * Equal SESSION values mean the same pooled kernel served both tasks.
	 */
	private static String kernelSession() throws DraderaBusException {
		DraderaBusTask t = gw.task("TK_GW_KERNEL", new Hashtable<String, Object>());
		t.execTask();
		return (String) t.getTaskOutputParameters().get("SESSION");
	}

	@Test
	public void kernelsAreReusedRetiredWhenIdleAndReplaced() throws Exception {
		String first = kernelSession();
		assertEquals(first, kernelSession());
		// 2.5 s is more than twice the one-second idle time, leaving the pool room to retire the
		// kernel before the next call.
		Thread.sleep(2500);
		String replacement = kernelSession();
		assertFalse(first.equals(replacement));
		assertEquals(replacement, kernelSession());
	}

	@Test
	public void execBeyondThePoolLimitGetsMinus2() throws Exception {
		Hashtable<String, Object> in = new Hashtable<String, Object>();
		in.put("MILLIS", "1500");
		final DraderaBusTask busy = gw.task("TK_GW_WAIT", in);
		Thread runner = new Thread() {
			public void run() {
				try {
					busy.execTask();
				} catch (DraderaBusException e) {
					// checked below
				}
			}
		};
		runner.start();
		// At 700 ms into the 1500 ms wait the runner still holds the single kernel, so the next
		// task finds the pool full with no queue to wait in.
		Thread.sleep(700);
		DraderaBusTask refused = gw.task("TK_GW_KERNEL", new Hashtable<String, Object>());
		try {
			refused.execTask();
			fail("second kernel handed out");
		} catch (DraderaBusException e) {
			assertEquals("-2", refused.getStatusCode());
		}
		// Waits at most 20 s; by then the busy task must have completed with status "0".
		runner.join(20000);
		assertEquals("0", busy.getStatusCode());
	}
}
