/*
 * Holds one job's parameters, properties and outcome, and also acts as the report listener that a
 * bus task feeds while it runs. Each report arrives as a start call, a run of data blocks and a
 * finish call. The blocks are gathered into one row list per report, and finished reports collect
 * in a list that is returned as cycle data. done marks the job finished with no further cycle.
 */
package com.jalleria.gateway.bus;

import com.jalleria.gateway.api.GatewayJobInterface;
import com.jalleria.gateway.api.ResponseException;
import com.dradera.proivbus.DraderaBusReportBlock;
import com.dradera.proivbus.DraderaBusReportListenerInterface;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class BusGatewayJobImpl implements GatewayJobInterface,
		DraderaBusReportListenerInterface {

	protected Properties properties;
	protected Hashtable<String, Object> parameters = new Hashtable<String, Object>();
	private String error;
	/**
	 * All three flags start false, and only done changes them.
	 */
	protected boolean finished, nextCycle, cycleComplete;

	Vector<byte[]> reportRows;
	Vector<Vector<byte[]>> reports;

	public BusGatewayJobImpl(Properties p) throws IllegalArgumentException {
		setProperties(p);
	}

	public Object getParameter(String name) {
		return parameters.get(name);
	}

	public Hashtable<String, Object> getParameters() {
		return parameters;
	}

	public void setParameter(String name, String val) {
		parameters.put(name, val);
	}

	public void setParameter(String name, String[] val) {
		parameters.put(name, val);
	}

	public void setParameters(Hashtable<String, Object> params) {
		// Replaces the whole table by reference, so later setParameter calls write into the
		// caller's table.
		parameters = params;
	}

	public void setProperties(Properties p) throws IllegalArgumentException {
		if (checkProperties(p))
			properties = p;
		else
			throw new IllegalArgumentException("Not all properties are present");
	}

	public byte[] getBytes(Properties p) {
		return null;
	}

	public int getActiveLength() {
		return 0;
	}

	/**
	 * Requires every key in JOB_PROPS; a null set fails, so the constructor throws
	 * IllegalArgumentException.
	 */
	private boolean checkProperties(Properties p) {
		if (p != null) {
			for (int i = 0; i < BusGatewayConstants.JOB_PROPS.length; i++) {
				if (!p.containsKey(BusGatewayConstants.JOB_PROPS[i]))
					return false;
			}
			return true;
		} else
			return false;
	}

	public Properties getProperties() {
		return properties;
	}

	public Object getProperty(String name) {
		return properties.getProperty(name);
	}

	public void setError(String e) {
		error = e;
	}

	public String getError() {
		return error;
	}

	// Method introduced by GatewayJobInterface
	public void done() throws ResponseException {
		finished = true;
		cycleComplete = true;
		nextCycle = false;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isCycleComplete() {
		return cycleComplete;
	}

	public boolean hasNextCycle() {
		return nextCycle;
	}

	public Vector<Vector<byte[]>> getCycleData() {
		return reports;
	}

	/**
	 * Clears the parameters and collected reports but leaves the properties, the error and the
	 * three flags unchanged.
	 */
	public void reset() {
		parameters = new Hashtable<String, Object>();
		reportRows = null;
		reports = null;
	}

	public void receiveReportData(DraderaBusReportBlock reportBlock) {
		byte[] data = reportBlock.getBlockData();
		// reportDataStart must be called first, because it creates the row list this appends to.
		reportRows.addElement(data);
	}

	public void reportDataFinish(String status, boolean hadError) {
		// The report list is created on the first finish, so getCycleData returns null until at
		// least one report has finished.
		if (reports == null) {
			reports = new Vector<Vector<byte[]>>();
		}
		reports.addElement(reportRows);
	}

	public void reportDataStart() {
		reportRows = new Vector<byte[]>();
	}
}
