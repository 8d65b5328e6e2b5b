package com.solvelio.aurora.dradera;

import com.solvelio.aurora.common.AbstractManager;
import com.jalleria.dradera.api.DraderaException;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Runs DRADERA kernel tasks for Aurora.
 */
public interface DraderaTaskManager extends AbstractManager {

	/**
	 * Runs a task and returns its output parameters. A value is a String, or a String[] for an
	 * array parameter.
	 *
	 * @param taskName the kernel task
	 * @param params the input parameters
	 * @return the output parameters
	 * @throws DraderaException if the task cannot be run
	 */
	@SuppressWarnings("rawtypes")
	public HashMap execUpdateTask(String taskName, Hashtable<String, String> params) throws DraderaException;

	/**
	 * Runs a task that writes an XML report and returns the report.
	 *
	 * @param taskName the kernel task
	 * @param params the input parameters, may be null
	 * @return the report text, empty when the task wrote none
	 * @throws DraderaException if the task cannot be run
	 */
	public String execXMLReportTask(String taskName, Hashtable<String, String> params) throws DraderaException;

	/**
	 * Runs a task for its effect only.
	 */
	public void execTask(String taskName, Hashtable<String, String> params) throws DraderaException;
}
