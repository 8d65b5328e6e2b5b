/*
 * Drives tasks against one gateway fixture that is shared by the whole class and checks the output
 * values and report rows that come back. The first test goes through the bus connection and task
 * factories via run. The second test builds a DRADERAConnector from positional constructor
 * settings. The fixture is created once before all tests and stopped after them, and both tests
 * read its port.
 */
package com.jalleria.dradera.gatewaybus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalleria.dradera.api.DraderaConnectionInterface;
import com.jalleria.dradera.api.DraderaConnectionInterfaceFactory;
import com.jalleria.dradera.api.DraderaTaskInterface;
import com.jalleria.dradera.api.DraderaTaskInterfaceFactory;
import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.connector.Function;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.connector.proivv5.DRADERAConnector;
import com.jalleria.dradera.ws.parameters.ArrayParameter;
import com.jalleria.dradera.ws.parameters.StringParameter;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

import java.util.Arrays;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The task facades as DRAderaConnector uses them (DraderaConnectionInterfaceFactory /
 * DraderaTaskInterfaceFactory with the bus implementations, which run the job through
 * GatewayInterfaceFactory / GatewayJobInterfaceFactory and the proivbus client): behind the
 * licence check they return the task's outputs and report rows.
 */
public class TaskFacadesTest {

	/**
	 * Shared by every test; start creates it and stop stops it, so a test must not stop it itself.
	 */
	private static GatewayFixture gw;

	@BeforeClass
	public static void start() throws Exception {
		gw = new GatewayFixture(GatewayFixture.config(2, 600, 5));
	}

	@AfterClass
	public static void stop() {
		gw.stop();
	}

	/**
	 * Opens a new connection on each call. Both factory implementations are named by strings, so
	 * the compiler does not check that those classes exist.
	 */
	private static DraderaTaskInterface run(int port, String taskName, Hashtable<String, Object> input) throws Exception {
		Properties cp = new Properties();
		cp.setProperty("machine", "127.0.0.1");
		// Properties holds only strings, so the port is converted here.
		cp.setProperty("port", String.valueOf(port));
		cp.setProperty("env", "dradera");
		cp.setProperty("systemUserId", "sys");
		cp.setProperty("systemPassword", "syspw");
		cp.setProperty("encoding", "UTF8");
		DraderaConnectionInterface con = DraderaConnectionInterfaceFactory
				.getInstance("com.jalleria.dradera.bus.DraderaBusConnectionInterfaceFactoryImpl").getConnection(cp);
		Properties tp = new Properties();
		tp.setProperty("coDiv", "01");
		tp.setProperty("operId", "oper");
		tp.setProperty("operPassword", "operpw");
		tp.setProperty("taskName", taskName);
		// The task is built apart from the connection and must be fully configured before it is
		// passed to execute.
		DraderaTaskInterface task = DraderaTaskInterfaceFactory
				.getInstance("com.jalleria.dradera.bus.DraderaBusTaskInterfaceFactoryImpl").getTask(tp);
		task.setParameters(input);
		// Set before execute, like the parameters; the first test then casts each report row to
		// String[].
		task.setDelimiterSplit(true);
		// Callers read outputs and reports from the task this returns, not from the task they
		// built.
		return con.execute(task);
	}

	@Test
	public void namedTaskReturnsOutputsAndReportRows() throws Exception {
		Hashtable<String, Object> in = new Hashtable<String, Object>();
		// Inputs go in as strings. With NUMBER 2.5 and ROWS 2, the asserts expect TOTAL 7.5 and
		// rows (1, 2.5) and (2, 5.0): row n holds n × 2.5, and 2.5 + 5.0 = 7.5.
		in.put("NUMBER", "2.5");
		in.put("ROWS", "2");
		DraderaTaskInterface task = run(gw.port, "TK_GW_TABLE", in);
		assertEquals("7.5", task.getParameters().get("TOTAL"));
		// Both rows arrive as one report; after getNextReport reads it, hasNextReport turns false.
		assertTrue(task.hasNextReport());
		Vector<Object> report = task.getNextReport();
		assertEquals(2, report.size());
		assertArrayEquals(new String[] { "1", "2.5" }, (String[]) report.get(0));
		assertArrayEquals(new String[] { "2", "5.0" }, (String[]) report.get(1));
		assertFalse(task.hasNextReport());
	}

	@Test
	public void connectorWithoutEncodingSkipsAnInputWithNoValue() throws Exception {
		// The values must follow the order of getContructorParams. Arrays.copyOf keeps only the
		// first eight parameters, so any later ones are not passed to the connector.
		String[] values = { "01", "127.0.0.1", String.valueOf(gw.port), "oper", "operpw", "sys", "syspw", "dradera" };
		ValueParameterInterface[] settings = Arrays.copyOf(DRADERAConnector.getContructorParams(), 8);
		for (int i = 0; i < 8; i++) {
			// Arrays.copyOf copies references, so setValue changes the parameter objects that
			// getContructorParams returned.
			settings[i].setValue(values[i]);
		}
		// Input A is built with "x" and true, and B without them. The call still returning "X"
		// shows that B does not stop the task from running.
		FunctionInterface f = new Function("TK_GW_UPPER", "", "",
				new ValueParameterInterface[] { new StringParameter("A", null, "", null, "x", true), new StringParameter("B", null, "", null) },
				new ValueParameterInterface[] { new StringParameter("A", null, "", null), new ArrayParameter("reports", null, "", new Bounds(0, -1)) });
		// Index 0 is A, the first declared output; the reports array is second.
		assertEquals("X", new DRADERAConnector(settings).execute(f).getReturnParameters()[0].getValue());
	}
}
