package com.jalleria.dradera.ws.connector.proivv5;

import com.jalleria.dradera.api.DraderaConnectionInterface;
import com.jalleria.dradera.api.DraderaConnectionInterfaceFactory;
import com.jalleria.dradera.api.DraderaConnectionInterfaceFactoryInterface;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.api.DraderaTaskInterface;
import com.jalleria.dradera.api.DraderaTaskInterfaceFactory;
import com.jalleria.dradera.api.DraderaTaskInterfaceFactoryInterface;
import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.connector.ConnectorBase;
import com.jalleria.dradera.ws.connector.ConnectorExecutionException;
import com.jalleria.dradera.ws.connector.ConnectorGetFunctionsException;
import com.jalleria.dradera.ws.connector.ConnectorInstantiationException;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.Function;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.parameters.ArrayParameter;
import com.jalleria.dradera.ws.parameters.Parameter;
import com.jalleria.dradera.ws.parameters.ParameterValueException;
import com.jalleria.dradera.ws.parameters.StringParameter;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * A Connector that allows functions to be executed within the DRADERA environment.
 * 
 */
public class DRADERAConnector extends ConnectorBase implements ConnectorInterface {

	private FunctionInterface[] functionCache = new FunctionInterface[0];

	String codiv;
	String host;
	String port;
	String operId;
	String operPwd;
	String sysId;
	String sysPwd;
	String env;
	// The bus's own default, used when the optional encoding parameter is not given.
	String encoding = "UTF8";

	ValueParameterInterface[] parameters;

	/**
	 * Instantiates a new dradera connector.
	 */
	public DRADERAConnector() {
	}

	/**
	 * Instantiates a new dradera connector.
	 * @param parameters the parameters
	 * @throws ConnectorInstantiationException the connector instantiation exception
	 */
	public DRADERAConnector(ValueParameterInterface[] parameters) throws ConnectorInstantiationException {

		boolean codivFound = false;
		boolean hostFound = false;
		boolean portFound = false;
		boolean operIdFound = false;
		boolean operPwdFound = false;
		boolean sysIdFound = false;
		boolean sysPwdFound = false;
		boolean envFound = false;
		boolean encodingFound = false;

		// Check that the correct number of parameters have been passed.
		if (parameters.length != 8 && parameters.length != 9) {
			// Nine entries are accepted because encoding is the optional ninth parameter; any
			// other count fails before names are checked.
			throw new ConnectorInstantiationException("The DRADERAConnector requires 8 parameters in the contructor");
		}

		for (int i = 0; i < parameters.length; i++) {

			// Names are matched exactly and case-sensitively, and a repeated name simply
			// overwrites the earlier value.
			if (parameters[i].getName().equals("codiv")) {
				codivFound = true;
				// A parameter present with a null value still counts as found, leaving the field
				// null.
				if(parameters[i].getValue() != null) {
					setCodiv((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("host")) {
				hostFound = true;
				if(parameters[i].getValue() != null) {
					setHost((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("port")) {
				portFound = true;
				if(parameters[i].getValue() != null) {
					setPort((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("operId")) {
				operIdFound = true;
				if(parameters[i].getValue() != null) {
					setOperId((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("operPwd")) {
				operPwdFound = true;
				if(parameters[i].getValue() != null) {
					setOperPwd((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("sysId")) {
				sysIdFound = true;
				if(parameters[i].getValue() != null) {
					setSysId((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("sysPwd")) {
				sysPwdFound = true;
				if(parameters[i].getValue() != null) {
					setSysPwd((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("env")) {
				envFound = true;
				if(parameters[i].getValue() != null) {
					setEnv((String) parameters[i].getValue());
				}
			}

			if (parameters[i].getName().equals("encoding")) {
				encodingFound = true;
				if(parameters[i].getValue() != null) {
					setEncoding((String) parameters[i].getValue());
				}
			}
		}

		// Encoding has no presence check, so eight parameters without it pass and the field keeps
		// its UTF8 default.
		if (!codivFound) {
			throw new ConnectorInstantiationException("A required parameter (codiv) was not found in the constructor parameters");
		}

		if (!hostFound) {
			throw new ConnectorInstantiationException("A required parameter (host) was not found in the constructor parameters");
		}

		if (!portFound) {
			throw new ConnectorInstantiationException("A required parameter (port) was not found in the constructor parameters");
		}

		if (!operIdFound) {
			throw new ConnectorInstantiationException("A required parameter (operId) was not found in the constructor parameters");
		}

		if (!operPwdFound) {
			throw new ConnectorInstantiationException("A required parameter (operPwd) was not found in the constructor parameters");
		}

		if (!sysIdFound) {
			throw new ConnectorInstantiationException("A required parameter (sysId) was not found in the constructor parameters");
		}

		if (!sysPwdFound) {
			throw new ConnectorInstantiationException("A required parameter (sysPwd) was not found in the constructor parameters");
		}

		if (!envFound) {
			throw new ConnectorInstantiationException("A required parameter (env) was not found in the constructor parameters");
		}

		// Stored only for reference; the setters above have already copied each value into its
		// field.
		this.parameters = parameters;
	}

	/**
	 * Gets the contructor params.
	 * @return the contructor params
	 */
	public static ValueParameterInterface[] getContructorParams() {
		// Order and names here must match the names the constructor looks for, with encoding as
		// the ninth entry.
		ValueParameterInterface[] parameters = new ValueParameterInterface[9];
		parameters[0] = new StringParameter("codiv", null, "Company/Division", null);
		parameters[1] = new StringParameter("host", null, "DRADERA Host", null);
		parameters[2] = new StringParameter("port", null, "DRADERA Bus listen port", null);
		parameters[3] = new StringParameter("operId", null, "DRADERA Operator ID", null);
		parameters[4] = new StringParameter("operPwd", null, "DRADERA Operator Password", null);
		parameters[5] = new StringParameter("sysId", null, "System User ID", null);
		parameters[6] = new StringParameter("sysPwd", null, "System Password", null);
		parameters[7] = new StringParameter("env", null, "DRADERA Environment", null);
		parameters[8] = new StringParameter("encoding", null, "Character Encoding (Optional)", null);
		return parameters;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.ws.connector.ConnectorInterface#execute(com.jalleria.dradera.ws.connector.FunctionInterface)
	 */
	@SuppressWarnings("unchecked")
	public FunctionInterface execute(FunctionInterface function) throws ConnectorExecutionException {

		ValueParameterInterface[] returnParams = null;
		
		DraderaTaskInterfaceFactoryInterface taskFactory = null;
		
		DraderaConnectionInterfaceFactoryInterface connectionFactory = null;
		
		DraderaConnectionInterface connection = null;
		
		DraderaTaskInterface task = null;

		// Connect...
		try {
			// Set Connection parameters...
			Properties props = new Properties();
			// Properties.setProperty rejects null values, so a required field given with a null
			// value fails here with a NullPointerException; an omitted encoding is UTF8.
			props.setProperty("machine", getHost());
			props.setProperty("port", getPort());
			props.setProperty("env", getEnv());
			props.setProperty("encoding", getEncoding());
			props.setProperty("systemUserId", getSysId());
			props.setProperty("systemPassword", getSysPwd());

			connectionFactory = DraderaConnectionInterfaceFactory
					.getInstance("com.jalleria.dradera.bus.DraderaBusConnectionInterfaceFactoryImpl");
			connection = connectionFactory.getConnection(props);

			// Create task...
			Properties taskProps = new Properties();
			taskProps.setProperty("coDiv", getCodiv());
			taskProps.setProperty("operId", getOperId());
			taskProps.setProperty("operPassword", getOperPwd());
			taskProps.setProperty("taskName", function.getName());

			taskFactory = DraderaTaskInterfaceFactory.getInstance("com.jalleria.dradera.bus.DraderaBusTaskInterfaceFactoryImpl");
			task = taskFactory.getTask(taskProps);
			// Delimiter splitting is off here, so each report line comes back as one String, which
			// the cast further down relies on.
			task.setDelimiterSplit(false);

			// Create parameter hash for task...
			Hashtable<String, Object> funcParams = new Hashtable<String, Object>();

			// Iterate over input parameters and add to hash...
			ValueParameterInterface[] inputParams = function.getParameters();
			for (int i = 0; i < inputParams.length; i++) {
				ValueParameterInterface param = inputParams[i];
				// Hashtable rejects null values, so an input parameter with no value is left out,
				// as the bus leaves out a null array element.
				if(param.getValue() != null) {
					funcParams.put(param.getName(), param.getValue());
				}
			}

			// Set the parameters in the task...
			task.setParameters(funcParams);

			// Execute the task...
			connection.execute(task);

			// Construct the output parameters...
			Hashtable taskReturnParams = task.getParameters();
			returnParams = function.getReturnParameters();

			// The last return parameter is reserved for reports and is filled separately below, so
			// this loop stops one short.
			for (int i = 0; i < returnParams.length - 1; i++) {
				ValueParameterInterface returnParam = returnParams[i];
					returnParam.setValue(taskReturnParams.get(returnParam
								.getName()));
			}

			
			Object[] reports = new Object[0];
			Vector report = null;
			String[] reportLines = null;
			// The array grows by one per report, copying every time, so cost is quadratic in the
			// report count.
			while(task.hasNextReport()) {
				reports = growReportArray(reports);
				report = task.getNextReport();
				reportLines = new String[report.size()];
				for(int i = 0; i < report.size(); i++) {
					reportLines[i] = (String) report.elementAt(i);			
				}
				reports[reports.length-1] = reportLines;
			}

			String[][] reportsArr = new String[reports.length][];
			for(int i = 0; i < reports.length; i++) {
				reportsArr[i] = (String[]) reports[i];
			}
			
			// Every report, including an empty set, is written into the final return slot; with no
			// reports this is an empty array.
			ValueParameterInterface rp = returnParams[returnParams.length-1];
			rp.setValue(reportsArr);
			
			taskFactory = null;
			connectionFactory = null;
		} catch (DraderaException e) {
			throw new ConnectorExecutionException(e.getClass() + ":" + e.getMessage());
		} catch (ParameterValueException e) {
			throw new ConnectorExecutionException(e.getClass() + ":" + e.getMessage());
		} finally {
			taskFactory = null;
			connectionFactory = null;
		}

		// Runs only when no exception was thrown, so a failed execution leaves the function's
		// return parameters untouched.
		function.setReturnParameters(returnParams);
		return function;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.ws.connector.ConnectorInterface#getFunctions(boolean)
	 */
	@SuppressWarnings("unchecked")
	public FunctionInterface[] getFunctions(boolean refreshCache) throws ConnectorGetFunctionsException {
		
		if(refreshCache) {
			// An empty cache means "not loaded", so a server listing no functions is queried again
			// on every call.
			functionCache = new FunctionInterface[0];
		}
		
		if(functionCache.length == 0) {
		
			FunctionInterface[] functs = null;

			DraderaTaskInterfaceFactoryInterface taskFactory = null;
			
			DraderaConnectionInterfaceFactoryInterface connectionFactory = null;
			
			DraderaConnectionInterface connection = null;
			
			DraderaTaskInterface task = null;
	
			try {
				functs = new FunctionInterface[0];
				int funcIndex = 0;
	
				// Set Connection parameters...
				Properties props = new Properties();
				props.setProperty("machine", getHost());
				props.setProperty("port", getPort());
				props.setProperty("env", getEnv());
				props.setProperty("encoding", getEncoding());
				props.setProperty("systemUserId", getSysId());
				props.setProperty("systemPassword", getSysPwd());
	
				connectionFactory = DraderaConnectionInterfaceFactory
						.getInstance("com.jalleria.dradera.bus.DraderaBusConnectionInterfaceFactoryImpl");
				connection = connectionFactory.getConnection(props);
	
				// Create task...
				Properties taskProps = new Properties();
				taskProps.setProperty("coDiv", getCodiv());
				taskProps.setProperty("operId", getOperId());
				taskProps.setProperty("operPassword", getOperPwd());
				taskProps.setProperty("taskName", "TK_Z_TASKREP");
	
				taskFactory = DraderaTaskInterfaceFactory.getInstance("com.jalleria.dradera.bus.DraderaBusTaskInterfaceFactoryImpl");
				task = taskFactory.getTask(taskProps);
				// Splitting is on here, so each report entry is a String array whose first element
				// is the task name.
				task.setDelimiterSplit(true);
	
				// Execute the task...
				connection.execute(task);
	
				// Construct the functions from the task return lines...
				Vector results = null;
				if(task.hasNextReport()) {
					results = (Vector) task.getNextReport();
				}
	
				String fname = ""; // Function name		
				String fdesc = ""; // Function description
	
				Hashtable<String, ValueParameterInterface[]> params = null;
				// If the listing task produced no report, results is still null and this line
				// throws a NullPointerException.
				functs = new Function[results.size()];
	
				for (int i = 0; i < results.size(); i++) {
	
					fname = ((String[]) results.get(i))[0];
	
					/*
					 **********************************
					 * Get Function Description
					 ***********************************
					 */
					fdesc = getFunctionDescription(fname, connection, taskFactory);
	
					// Function signature...
					params = this.getParameters(fname, connection, taskFactory);
					
					// When the parameter lookup returned no report, params is empty and both
					// signature arrays are null.
					Function funct = new Function(
							fname, "", fdesc, 
							params.get("IN"), 
							params.get("OUT"));
					
					functs[funcIndex++] = funct;
				}
			} catch (DraderaException e) {
				throw new ConnectorGetFunctionsException(e.getClass() + ":" + e.getMessage());
			} finally {
				taskFactory = null;
				connectionFactory = null;
			}
			
			// Only a complete successful listing is cached; an exception leaves the previous cache
			// unchanged.
			functionCache = functs;
			
			return functs;
		}
		return functionCache;
	}
	
	
	private String getFunctionDescription(String functionName, DraderaConnectionInterface connection, DraderaTaskInterfaceFactoryInterface taskFactory) throws DraderaException {

		StringBuffer fdesc = new StringBuffer();

		// TK_Z_TASKDESC: Retrieve description
		Properties taskDescProps = new Properties();
		taskDescProps.setProperty("coDiv", getCodiv());
		taskDescProps.setProperty("operId", getOperId());
		taskDescProps.setProperty("operPassword", getOperPwd());
		taskDescProps.setProperty("taskName", "TK_Z_TASKDESC");
		Hashtable<String, Object> tdpParams = new Hashtable<String, Object>();
		tdpParams.put("TASK_NAME", functionName);

		DraderaTaskInterface task = null;
		// Delimiter splitting is not set on this task, so the String casts below assume the task's
		// default yields whole lines.
		task = taskFactory.getTask(taskDescProps);
		task.setParameters(tdpParams);

		connection.execute(task);

		Vector desclines = new Vector();
		if(task.hasNextReport()) {
			desclines = task.getNextReport();
		}
		
		for (int j = 0; j < desclines.size(); j++) {
			// Lines are joined with one space after each, so the result has a trailing space; with
			// no report it is an empty string.
			fdesc.append(((String) desclines.get(j)) + " ");
		}
		
		return fdesc.toString();
		
	}

	/**
	 * Gets the parameters.
	 * 
	 * @param functionName the function name
	 * @param connection the connection
	 * @param taskFactory the task factory
	 * @return the parameters
	 * @throws DraderaException the dradera exception
	 */
	private Hashtable<String, ValueParameterInterface[]> getParameters(String functionName, 
			DraderaConnectionInterface connection, 
			DraderaTaskInterfaceFactoryInterface taskFactory) throws DraderaException {
		
		// Holds "IN" and "OUT" arrays only when a report is returned; otherwise it is returned
		// empty.
		Hashtable<String, ValueParameterInterface[]> retVal = new Hashtable<String, ValueParameterInterface[]>();
		
		// TK_Z_TASKPARS_WITH_DETS: Retrieve parameters
		Properties taskParsProps = new Properties();
		taskParsProps.setProperty("coDiv", getCodiv());
		taskParsProps.setProperty("operId", getOperId());
		taskParsProps.setProperty("operPassword", getOperPwd());
		taskParsProps.setProperty("taskName", "TK_Z_TASKPARS_WITH_DETS");

		Hashtable<String, Object> tppParams = new Hashtable<String, Object>();
		
		DraderaTaskInterface task = null;
		
		tppParams.put("TASK_NAME", functionName);
		task = taskFactory.getTask(taskParsProps);
		task.setDelimiterSplit(true);
		task.setParameters(tppParams);

		connection.execute(task);

		Vector paramlines = new Vector();
		if(task.hasNextReport()) {
			paramlines = task.getNextReport();
			
			int pinc = 0;
			int poutc = 0;
			for (int j = 0; j < paramlines.size(); j++) {
				String dir = ((String[]) paramlines.get(j))[1];
				if (dir.equals("I") || dir.equals("B")) {
					pinc++;
				}
				if (dir.equals("O") || dir.equals("B")) {
					poutc++;
				}
			}
	
			ValueParameterInterface[] pin = new ValueParameterInterface[pinc];
	
			// Make some room for the Report return parameter...
			ValueParameterInterface[] pout = new ValueParameterInterface[poutc + 1];
	
			pinc = 0;	
			poutc = 0;	
			for (int j = 0; j < paramlines.size(); j++) {
				String[] pdetails = ((String[]) paramlines.get(j));
				// The description column is optional; rows of five columns or fewer get an empty
				// description.
				String description = pdetails.length > 5 ? pdetails[5] : "";
				ValueParameterInterface p;
				// An empty column 4 means a scalar limited by the length in column 3; otherwise
				// column 4 is the array size and column 3 the element length. Non-numeric values
				// throw NumberFormatException.
				if (pdetails[4].length() == 0) {
					p = new StringParameter(pdetails[0], null, description, new Bounds(0, Integer.parseInt(pdetails[3])));
				} else {
					p = new ArrayParameter(pdetails[0], null, description, new Bounds(0, Integer.parseInt(pdetails[4]))); 
					Parameter elementParam = new StringParameter(pdetails[0] + "_EL", null, "Array elements", new Bounds(0, Integer.parseInt(pdetails[3])));
					((ArrayParameter) p).setParameter(elementParam);
				}
				if (pdetails[1].equals("I")) {
					pin[pinc++] = p;
				}
				if (pdetails[1].equals("O")) {
					pout[poutc++] = p;
				}
				if (pdetails[1].equals("B")) {
					pin[pinc++] = p;
					// Cloned so the input and output copies of a two-way parameter carry separate
					// values.
					pout[poutc++] = (ValueParameterInterface) p.clone();
				}
			}
	
			// An upper bound of -1 is passed for the nested reports structure of lists of lines,
			// each level unbounded in the same way.
			ArrayParameter reports = new ArrayParameter("reports", null, "Reports", new Bounds(0, -1));
			ArrayParameter report = new ArrayParameter("report", null, "Report", new Bounds(0, -1));
			StringParameter report_el = new StringParameter("report_el", null, "Report Items", new Bounds(0, -1));
			reports.setParameter(report);
			report.setParameter(report_el);
			pout[poutc] = reports;
			retVal.put("IN", pin);
			retVal.put("OUT", pout);
			return retVal;
		} else {
			return retVal;
		}
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.ws.connector.ConnectorInterface#done()
	 */
	public void done() {

	}


	/**
	 * Gets the codiv.
	 * @return the codiv
	 */
	public String getCodiv() {
		return codiv;
	}

	/**
	 * Sets the codiv.
	 * @param codiv the new codiv
	 */
	public void setCodiv(String codiv) {
		this.codiv = codiv;
	}


	/**
	 * Gets the encoding.
	 * @return the encoding
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets the encoding.
	 * @param encoding the new encoding
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}


	/**
	 * Gets the env.
	 * @return the env
	 */
	public String getEnv() {
		return env;
	}

	/**
	 * Sets the env.
	 * @param env the new env
	 */
	public void setEnv(String env) {
		this.env = env;
	}


	/**
	 * Gets the host.
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Sets the host.
	 * @param host the new host
	 */
	public void setHost(String host) {
		this.host = host;
	}


	/**
	 * Gets the oper id.
	 * @return the oper id
	 */
	public String getOperId() {
		return operId;
	}

	/**
	 * Sets the oper id.
	 * @param operId the new oper id
	 */
	public void setOperId(String operId) {
		this.operId = operId;
	}


	/**
	 * Gets the oper pwd.
	 * @return the oper pwd
	 */
	public String getOperPwd() {
		return operPwd;
	}

	/**
	 * Sets the oper pwd.
	 * @param operPwd the new oper pwd
	 */
	public void setOperPwd(String operPwd) {
		this.operPwd = operPwd;
	}


	/**
	 * Gets the port.
	 * @return the port
	 */
	public String getPort() {
		return port;
	}

	/**
	 * Sets the port.
	 * @param port the new port
	 */
	public void setPort(String port) {
		this.port = port;
	}


	/**
	 * Gets the sys id.
	 * @return the sys id
	 */
	public String getSysId() {
		return sysId;
	}

	/**
	 * Sets the sys id.
	 * @param sysId the new sys id
	 */
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	/**
	 * Gets the sys pwd.
	 * @return the sys pwd
	 */
	public String getSysPwd() {
		return sysPwd;
	}


	/**
	 * Sets the sys pwd.
	 * @param sysPwd the new sys pwd
	 */
	public void setSysPwd(String sysPwd) {
		this.sysPwd = sysPwd;
	}

	
	/**
	 * Returns a copy one slot longer, leaving the last slot null for the caller to fill.
	 */
	private Object[] growReportArray(Object[] reports) {
		Object[] newArray = new Object[reports.length + 1];
		for(int i = 0; i < reports.length; i++) {
			newArray[i] = reports[i]; 
		}
		return newArray;
	}
	
	/**
	 * Restful functions are not supported by this connector.
	 * 
	 * @return always an empty array.
	 */
	public FunctionInterface[] getRestfulFunctions(boolean refreshCache) throws ConnectorGetFunctionsException {
		return new FunctionInterface[0];
	}

	/**
	 * Restful stubs are not supported by this connector; does nothing.
	 */
	public void generateRestfulStubs(String name, String description, String type) throws ConnectorExecutionException, ParameterValueException, DraderaException {
		
	}
}
