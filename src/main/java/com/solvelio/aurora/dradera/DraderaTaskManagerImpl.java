/*
 * Executes a named kernel task by opening a connection and building a task from settings that are
 * read on every call. It then hands back the task's output in one of three shapes: its output
 * parameters, its concatenated reports, or nothing. All three public methods go through run, so
 * each call opens a fresh connection and a fresh task, and nothing is cached between calls. A
 * setting that is absent is sent as an empty string.
 */
package com.solvelio.aurora.dradera;

import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.session.AuroraProperties;
import com.jalleria.dradera.api.DraderaConnectionInterface;
import com.jalleria.dradera.api.DraderaConnectionInterfaceFactory;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.api.DraderaTaskInterface;
import com.jalleria.dradera.api.DraderaTaskInterfaceFactory;
import com.jalleria.utils.Log4jSupport;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs kernel tasks on the DRADERA bus through the task API (DraderaConnectionInterface and
 * DraderaTaskInterface of the bus implementation). It needs no Aurora session: the bus address
 * and the credentials the tasks run under come from the settings
 * dradera.clientConnector.aurora.kernel.*.
 */
public class DraderaTaskManagerImpl extends AbstractManagerImpl implements DraderaTaskManager {

	protected static final Logger logger = LogManager.getLogger(DraderaTaskManagerImpl.class.getCanonicalName());
	protected static String className = "DraderaTaskManagerImpl";

	private static final String CONNECTION_FACTORY = "com.jalleria.dradera.bus.DraderaBusConnectionInterfaceFactoryImpl";
	private static final String TASK_FACTORY = "com.jalleria.dradera.bus.DraderaBusTaskInterfaceFactoryImpl";
	private static final String KERNEL = "dradera.clientConnector.aurora.kernel.";
	/**
	 * Each key is looked up with the KERNEL prefix, e.g. machine is read from
	 * dradera.clientConnector.aurora.kernel.machine, and is handed to the connection under the
	 * bare key.
	 */
	private static final String[] CONNECTION_KEYS = { "machine", "port", "env", "encoding", "systemUserId", "systemPassword" };
	/**
	 * Read the same way, but set on the task next to taskName instead of on the connection.
	 */
	private static final String[] TASK_KEYS = { "coDiv", "operId", "operPassword" };

	public DraderaTaskManagerImpl() {
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public HashMap execUpdateTask(String taskName, Hashtable<String, String> params) throws DraderaException {
		DraderaTaskInterface task = run(taskName, params);
		HashMap results = new HashMap();
		// Copying into a new HashMap means a task with no output parameters gives an empty map,
		// not null.
		if (task.getParameters() != null) {
			results.putAll(task.getParameters());
		}
		return results;
	}

	public String execXMLReportTask(String taskName, Hashtable<String, String> params) throws DraderaException {
		DraderaTaskInterface task = run(taskName, params);
		StringBuilder xml = new StringBuilder();
		// Reports are drained in order, and every line of every report is appended with no
		// separator; with no reports the result is the empty string.
		while (task.hasNextReport()) {
			Vector<Object> report = task.getNextReport();
			for (Object line : report) {
				xml.append(line);
			}
		}
		return xml.toString();
	}

	public void execTask(String taskName, Hashtable<String, String> params) throws DraderaException {
		run(taskName, params);
	}

	private DraderaTaskInterface run(String taskName, Hashtable<String, String> params) throws DraderaException {
		Properties connectionProps = new Properties();
		for (String key : CONNECTION_KEYS) {
			connectionProps.setProperty(key, AuroraProperties.getProperty(KERNEL + key, ""));
		}
		DraderaConnectionInterface connection =
				DraderaConnectionInterfaceFactory.getInstance(CONNECTION_FACTORY).getConnection(connectionProps);

		Properties taskProps = new Properties();
		for (String key : TASK_KEYS) {
			taskProps.setProperty(key, AuroraProperties.getProperty(KERNEL + key, ""));
		}
		taskProps.setProperty("taskName", taskName);
		DraderaTaskInterface task = DraderaTaskInterfaceFactory.getInstance(TASK_FACTORY).getTask(taskProps);
		task.setDelimiterSplit(false);
		// The params are copied into a new Hashtable, so later changes to the caller's table do
		// not reach the task; null becomes an empty table.
		task.setParameters(params != null ? new Hashtable<String, Object>(params) : new Hashtable<String, Object>());

		Log4jSupport.log(logger, "debug", "", className, "", "dradera", "Running task " + taskName);
		// Callers read parameters and reports from the task object that the connection returns
		// here.
		return connection.execute(task);
	}
}
