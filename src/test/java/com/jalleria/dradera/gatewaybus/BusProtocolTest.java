package com.jalleria.dradera.gatewaybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dradera.proivbus.DraderaBusException;
import com.dradera.proivbus.DraderaBusReportBlock;
import com.dradera.proivbus.DraderaBusReportListenerInterface;
import com.dradera.proivbus.DraderaBusTask;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bus protocol over TCP, behind the licence check: the proivbus client against a BusServer
 * with the stand-in kernel (NewSession with the Default authenticator, Exec, EndSession).
 */
public class BusProtocolTest {

	private static GatewayFixture gw;

	@BeforeClass
	public static void start() throws Exception {
		gw = new GatewayFixture(GatewayFixture.config(3, 600000, 5));
	}

	@AfterClass
	public static void stop() {
		gw.stop();
	}

	@Test
	public void execRelaysStatusOutputsAndReport() throws Exception {
		Hashtable<String, Object> in = new Hashtable<String, Object>();
		in.put("NUMBER", "7");
		in.put("ROWS", "3");
		DraderaBusTask t = gw.task("TK_GW_TABLE", in);
		final List<String> rows = new ArrayList<String>();
		final List<String> finished = new ArrayList<String>();
		t.addReportListener(new DraderaBusReportListenerInterface() {
			public void reportDataStart() {
			}

			public void receiveReportData(DraderaBusReportBlock block) {
				rows.add(new String(block.getBlockData(), StandardCharsets.UTF_8));
			}

			public void reportDataFinish(String status, boolean hadError) {
				finished.add(status + hadError);
			}
		});
		t.execTask();
		assertEquals("0", t.getStatusCode());
		assertEquals("42", t.getTaskOutputParameters().get("TOTAL"));
		assertEquals("[1,7, 2,14, 3,21]", rows.toString());
		assertEquals("[The report data is complete.false]", finished.toString());
	}

	@Test
	public void unknownTaskGetsTaskErrorStatus() throws Exception {
		DraderaBusTask t = gw.task("TK_NO_SUCH", new Hashtable<String, Object>());
		try {
			t.execTask();
			fail("unknown task ran");
		} catch (DraderaBusException e) {
			assertEquals("-1:100:0", t.getStatusCode());
			assertTrue(String.valueOf(t.getTaskStatus().get("ERROR")).contains("TK_NO_SUCH"));
		}
	}
}
