/*
 * Runs a job as a named task on a remote bus. run merges the connection settings kept by the
 * gateway with the operator and task settings from the job's properties. It builds a task through
 * the task factory singleton and registers the job as the task's report listener. It then executes
 * the task, copies its output parameters back into the job and calls done. The constructor and
 * setProperties refuse property sets that lack any required gateway key. Timeouts and transaction
 * settings are set separately and applied on each run.
 */
package com.jalleria.gateway.bus;

import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.jalleria.gateway.api.GatewayInterface;
import com.jalleria.gateway.api.GatewayJobInterface;
import com.jalleria.gateway.api.RequestException;
import com.jalleria.gateway.api.ResponseException;
import com.dradera.proivbus.DraderaBusControlSession;
import com.dradera.proivbus.DraderaBusException;
import com.dradera.proivbus.DraderaBusProperties;
import com.dradera.proivbus.DraderaBusReportListenerInterface;
import com.dradera.proivbus.DraderaBusTask;
import com.dradera.proivbus.DraderaBusTaskInterface;

import java.io.IOException;
import java.util.Properties;

public class BusGatewayImpl implements GatewayInterface {
	private Properties properties;
	/**
	 * Default is 180000 ms, which run sends as 180 whole seconds.
	 */
	private long timeoutMillis=3*60*1000;  //3 Minutes
	private long busIdletimeoutMillis=0;
	PPMTransactionSettingsInterface PPMtsi;
	
	public BusGatewayImpl(Properties p) throws IllegalArgumentException,
			IOException {
		setProperties(p);
	}

	public boolean gatewayOpen() {
		return true;
	}

	public Properties getProperties() {
		return properties;
	}

	public GatewayJobInterface run(GatewayJobInterface gji)
			throws RequestException {

		Properties jobProperties = gji.getProperties();
		// Connection settings come from the gateway's own properties, while coDiv, operId,
		// operPassword and taskName come from the job.
		String server = properties.getProperty("machine");
		String port = properties.getProperty("port");
		String env = properties.getProperty("env");
		String sys = properties
				.getProperty("systemUserId");
		String sysPass = properties
				.getProperty("systemPassword");
		String encoding = properties
				.getProperty("encoding");
		String codiv = jobProperties
				.getProperty("coDiv");
		String oper = jobProperties.getProperty("operId");
		String operPass = jobProperties
				.getProperty("operPassword");
		String task = jobProperties
				.getProperty("taskName");

		DraderaBusProperties taskProperties = new DraderaBusProperties(server,
				port, env, sys, sysPass, codiv, oper, operPass, encoding);

		DraderaBusTaskInterfaceFactory taskFactory;
		try {
			// Asks for the default task factory by name, but a system property naming another
			// factory class still takes precedence inside getInstance.
			taskFactory = DraderaBusTaskInterfaceFactory
					.getInstance("com.jalleria.gateway.bus.DraderaBusTaskInterfaceFactoryImpl");
		} catch (Exception e2) {
			throw new RequestException(
					"Task execute failed: Could not create DraderaBusTask factory: "
							+ e2.getMessage());
		}
		DraderaBusTaskInterface p4Task;
		try {
			p4Task = taskFactory.getTask(taskProperties);
		} catch (Exception e3) {
			throw new RequestException(
					"Task execute failed: Could not create DraderaBusTask: "
							+ e3.getMessage());
		}
		// The job must also implement DraderaBusReportListenerInterface or this cast throws
		// ClassCastException.
		p4Task.addReportListener((DraderaBusReportListenerInterface) gji);
		// Integer division truncates, so 1500 ms becomes 1 second and anything under 1000 ms
		// becomes 0.
		p4Task.setTaskTimeout((int)(timeoutMillis/1000));// In seconds
		p4Task.setTaskName(task);
		p4Task.setTaskInputParameters(gji.getParameters());

		// The session strategy is set by a static call before every execution, and its idle
		// timeout is given in milliseconds, unlike the task timeout.
		DraderaBusControlSession.setSessionStrategy(DraderaBusControlSession.NONBLOCKING_POOL_STRATEGY, busIdletimeoutMillis); // In millis!
		try {
			// Transaction settings are set on the concrete task class, so the interface reference
			// is cast before executing.
			DraderaBusTask tk = (DraderaBusTask) p4Task;
			tk.setPPMTransactionSettings(this.PPMtsi);
			p4Task.execTask();
		} catch (DraderaBusException e) {
			throw new RequestException("Task execute failed: "
					+ e.getMessage());
		}

		// Replaces the job's parameter table with the task's output table instead of merging the
		// two.
		gji.setParameters(p4Task.getTaskOutputParameters());

		try {
			gji.done();
		} catch (ResponseException e1) {
			gji.setError("FAILED - code: none"
					+ " reason: " + e1.getMessage());
		}

		return gji;
	}

	public void setTimeoutMillis(long timeout) {
		this.timeoutMillis = timeout;
	}
	
	public void setBusIdleTimeoutMillis(long bustimeout) {
		this.busIdletimeoutMillis= bustimeout;
	}

	public void terminate() {
		properties = null;
	}

	public void setProperties(Properties p) throws IllegalArgumentException {
		if (checkProperties(p))
			properties = p;
		else
			throw new IllegalArgumentException("Not all properties are present.");
	}

	/**
	 * Returns false for null or when any key in GATEWAY_PROPS is missing; only the presence of
	 * each key is checked, not its value.
	 */
	private boolean checkProperties(Properties p) {
		if (p != null) {
			for (int i = 0; i < BusGatewayConstants.GATEWAY_PROPS.length; i++) {
				if (!p.containsKey(BusGatewayConstants.GATEWAY_PROPS[i]))
					return false;
			}
			return true;
		} else
			return false;
	}
	public void setPPMTransactionSettings (PPMTransactionSettingsInterface tsi) {
		PPMtsi = tsi;

	}
	public PPMTransactionSettingsInterface getPPMTransactionSettings () {
		return PPMtsi;
	}
}
