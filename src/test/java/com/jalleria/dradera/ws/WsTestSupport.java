package com.jalleria.dradera.ws;

import com.jalleria.dradera.gatewaybus.GatewayFixture;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.dradera.KernelConnector;
import com.jalleria.dradera.ws.servlet.WebServicesServlet;
import com.jalleria.test.WebApp;
import com.jalleria.utils.pool.TimedSizedPool;

/**
 * Test helper for the web services: the web application as it starts, with its connectors handed
 * the kernel pool of a gateway behind the licence check (GatewayFixture, stand-in kernel).
 */
public final class WsTestSupport {

	private static GatewayFixture gateway;

	private WsTestSupport() {
	}

	/** Starts the web application and points every web service connector at a licensed kernel pool */
	public static synchronized String start() throws Exception {
		// The web application is started on every call, the gateway only once until stop().
		String base = WebApp.start();
		// The null check keeps repeated start() calls from building a second gateway.
		if (gateway == null) {
			gateway = new GatewayFixture(GatewayFixture.config(2, 600, 5));
			setPool(gateway.kernelPool());
		}
		return base;
	}

	/** Hands the connectors back the web application's own pool and stops the gateway */
	public static synchronized void stop() throws Exception {
		if (gateway != null) {
			// The pool is swapped back before the gateway stops, so no connector keeps the pool of
			// a stopped gateway.
			setPool((TimedSizedPool) WebApp.context().getAttribute("KernelPool"));
			gateway.stop();
			gateway = null;
		}
	}

	public static WebServicesServlet servlet() throws Exception {
		return (WebServicesServlet) WebApp.context().getAttribute("WebServiceServlet");
	}

	/**
	 * Every connector is cast to KernelConnector. Any other connector type throws
	 * ClassCastException.
	 */
	private static void setPool(TimedSizedPool pool) throws Exception {
		for (ConnectorInterface c : servlet().getConnectors().values()) {
			((KernelConnector) c).setKernelPool(pool);
		}
	}
}
