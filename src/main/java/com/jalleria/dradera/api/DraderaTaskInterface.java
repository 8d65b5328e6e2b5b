package com.jalleria.dradera.api;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This interface must be implemented by all DRADERA tasks. It is expected that
 * this class is passed to a proxy equivalent, which will implement
 * {@link DraderaConnectionInterface}.
 * 
 *
 */
public interface DraderaTaskInterface
{

	/**
	 * Set the delimiter split flag.
	 * This indicates weather or not an entire return report is
	 * to be split (delimiterSplit = true) or returned as a single
	 * entry (delimiterSplit = false).
	 * @param split True to split the delimited return record.
	 */
	public void setDelimiterSplit(boolean split);


	/**
	 * Return the state of the delimiter split flag.
	 * If true, this indicates that the return data should be split into
	 * an array of strings.
	 * @return The state of the delimiterSplit flag.
	 */
	public boolean getDelimiterSplit();


	/**
	 * Set the report data delimiter.
	 * @param delimiter The delimiter to set.
	 */
	public void setDelimiter(char delimiter);


	/**
	 * Get the report data delimiter.
	 * @return The delimiter
	 */
	public char getDelimiter();


	/**
	 * Sets the parameter data.
	 * @param params java.util.Hashtable
	 */
	public void setParameters(Hashtable<String,Object> params);


	/**
	 * Returns the parameter data.
	 * @return java.util.Hashtable
	 */
	public Hashtable<String,Object> getParameters();

	/**
	 * Returns codiv.
	 * @return String
	 */
	public String getCodiv();

	/**
	 * Returns operator ID.
	 * @return String
	 */
	public String getOperId();

	/**
	 * Returns operator password.
	 * @return String
	 */
	public String getOperPwd();

	/**
	 * Returns system user ID.
	 * @return String
	 */
	public String getSysId();

	/**
	 * Returns system password.
	 * @return String
	 */
	public String getSysPwd();

	/**
	 * Returns task name.
	 * @return String
	 */
	public String getTaskName();

	/**
	 * Returns system environment.
	 * @return String
	 */
	public String getEnvironment();

	/**
	 * Sets codiv
	 */
	public void setCodiv(String codiv);

	/**
	 * Sets operator ID
	 */
	public void setOperId(String operId);

	/**
	 * Sets operator password
	 */
	public void setOperPwd(String operPwd);

	/**
	 * Sets system user ID.
	 */
	public void setSysId(String sysId);

	/**
	 * Sets system password.
	 */
	public void setSysPwd(String sysPwd);

	/**
	 * Sets task name.
	 */
	public void setTaskName(String taskName);

	/**
	 * Sets system environment.
	 */
	public void setEnvironment(String environment);

	/**
	 * Gets the next report data.
	 * 
	 * @return Vector of reports
	 * @throws DraderaException
	 */
	public Vector<Object> getNextReport() throws DraderaException;

	/**
	 * This method flags if another report is ready or due.
	 * 
	 * @return boolean, true if another report is available from
	 *         {@link #getNextReport()}.
	 */
	public boolean hasNextReport();

	/**
	 * Return the entire properties object for the DraderaTask.
	 * @return Properties, the task properties.
	 */
	public Properties getProperties();
	
	/**
	 * Sets the task timeout.
	 * @param timeoutMillis timeout in millis.
	 */
	public void setTimeoutMillis (long timeoutMillis);
	
	/**
	 * Gets the current timeout as set by {@link #setTimeoutMillis(long)}.
	 * @return long, timeout in millis.
	 */
	public long getTimeoutMillis ();
	
	
	/**
	 * This flag indicates whether the tasks return data should gathered instantly for  {@link #getNextReport()}
	 * , before returning the report.
	 * 
	 * @param gatherReportDataInstantly
	 */
	public void setGatherReportDataInstantly(boolean gatherReportDataInstantly);
	
	
	/**
	 * Whether the {@link #getNextReport()} will collect all the data instantly.
	 * @return boolean, true indicates that the data will be gathered instantly.
	 */
	public boolean getGatherReportDataInstantly();
	
	/**
	 * The properties that will be required to initialise a connection.
	 * 
	 * @return the required property names.
	 */
	public String [] getRequiredProperties();
}
