/*
 * Turns web-service function calls into kernel task runs and kernel task listings into function
 * descriptions. execute builds an exec message from a function and runs it through
 * executeKernelMessage, which takes a pooled kernel connection and blocks until the message
 * acceptor reports it has finished. It then copies output parameter values and report lines back
 * into the function. getFunctions and getRestfulFunctions run info tasks whose first report holds
 * an XML task list, and getTypeOfFunctions parses it into Function objects whose IN and OUT arrays
 * come from getParameters. The constructor fills defaults into the shared config map, and
 * setKernelPool must be called before any execution.
 */
package com.jalleria.dradera.ws.connector.dradera;

import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.gatewaybus.message.ExecMessageInterface;
import com.jalleria.dradera.gatewaybus.message.MessageParamsInterface;
import com.jalleria.dradera.kernel.DRADERAKernelExecTaskException;
import com.jalleria.dradera.kernel.DRADERAKernelInterface;
import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.connector.ConnectorBase;
import com.jalleria.dradera.ws.connector.ConnectorExecutionException;
import com.jalleria.dradera.ws.connector.ConnectorGetFunctionsException;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.Function;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.parameters.ArrayParameter;
import com.jalleria.dradera.ws.parameters.Parameter;
import com.jalleria.dradera.ws.parameters.ParameterValueException;
import com.jalleria.dradera.ws.parameters.StringParameter;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.dradera.ws.utils.XMLUtils;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.PoolableObject;
import com.jalleria.utils.pool.TimedSizedPool;
import com.dradera.proivbus.DraderaBusException;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/*
 * This connector class implements the ws api connector interface using the DRADERA Gateway bus message and local kernel java api 
 * 
 */
public class KernelConnector extends ConnectorBase implements ConnectorInterface {

	// Task name for restful web services.
	protected static final String RESTFUL_GENERATION_TASK = "TK_Z_RESTFULGENERATE";

	// Tasks for retrieving DRADERA task information
	private static final String RESTFUL_FUNCTIONS_TASK = "TK_Z_RWS_TASK_INFO";
	/**
	 * Info task names: getRestfulFunctions uses the first and getFunctions the second, both
	 * through getTypeOfFunctions.
	 */
	private static final String STANDARD_FUNCTION_TASK = "TK_Z_WS_TASK_INFO";

	// Protocol versions
	public static final String PROTOCOL_VERSION_DEFAULT = "4";
	/**
	 * validateAndSetProtocol replaces any protocol outside this list, including null or empty,
	 * with PROTOCOL_VERSION_DEFAULT. execute later parses the stored value with Integer.parseInt.
	 */
	private static final List<String> validProtocols = Arrays.asList("1", "3",
			"4");

	/**
	 * Keys read from connectorConfig; the matching *_DEFAULT values are stored when an entry is
	 * missing or empty.
	 */
	public static final String CODIV_KEY = "codiv";
	public static final String OPERID_KEY = "operId";
	public static final String PASSWORD_KEY = "operPwd";
	public static final String ENCODING_KEY = "encoding";
	public static final String PROTOCOL_KEY = "protocol";
	public static final String CODIV_DEFAULT = "PTI";
	public static final String OPERID_DEFAULT = "TSK";
	public static final String PASSWORD_DEFAULT = "TSK";
	public static final String ENCODING_DEFAULT = "UTF-8";

	/**
	 * Message of the exception that generateRestfulStubs always throws.
	 */
	public static final String UNEXPECTED_METHOD_EXECUTION = "Method not supported by this connector";
	
	/**
	 * Reserved return parameter name: execute skips it when copying output values and fills it
	 * from the report stream, and getParameters appends a parameter with this name as the last OUT
	 * entry.
	 */
	private static final String REPORTS_PARAMETER_NAME = "reports";

	// Log4j logger
	protected static final Logger logger = LogManager
			.getLogger(KernelConnector.class.getCanonicalName());


	/**
	 * Read only through isDelimiterSplit and getDelimiter; nothing in this class changes them.
	 */
	boolean delimiterSplit = false;
	char delimiter = ',';

	// Kernel connection pool
	protected TimedSizedPool kernelPool = null;


	// Caches
	private FunctionInterface[] functionCache = new FunctionInterface[0];
	/**
	 * Starts empty, and getTypeOfFunctions queries the kernel whenever the array it receives has
	 * length 0.
	 */
	private FunctionInterface[] restFunctionCache = new FunctionInterface[0];
	protected HashMap<String, String> connectorConfig;
	/**
	 * Post-incremented on every message build and passed to KernelMessageUtils, so the first
	 * message carries 0 for both and the next carries 1.
	 */
	protected int requestId = 0;
	protected int sessionId = 0;


	/**
	 * The KernelConnector constructor
	 * 
	 * @param config
	 */
	public KernelConnector(HashMap<String, String> config) {
		// The caller's map is kept by reference, so the defaults put in by setConfigDefaults also
		// appear in the caller's map.
		this.connectorConfig = config;
		setConfigDefaults();

	}

	/**
	 * Set all defaults not specified in the config.
	 */
	private void setConfigDefaults() {
		// A null config is replaced by an empty map so the key checks below cannot hit a null map.
		if (this.connectorConfig == null) {
			this.connectorConfig = new HashMap<String, String>();
		}
		// An empty string counts as absent, so "" for codiv is replaced by "PTI".
		if (this.connectorConfig.get(CODIV_KEY) == null
				|| this.connectorConfig.get(CODIV_KEY).isEmpty()) {
			this.connectorConfig.put(CODIV_KEY, CODIV_DEFAULT);
		}
		if (this.connectorConfig.get(OPERID_KEY) == null
				|| this.connectorConfig.get(OPERID_KEY).isEmpty()) {
			this.connectorConfig.put(OPERID_KEY, OPERID_DEFAULT);
		}
		if (this.connectorConfig.get(PASSWORD_KEY) == null
				|| this.connectorConfig.get(PASSWORD_KEY).isEmpty()) {
			this.connectorConfig.put(PASSWORD_KEY, PASSWORD_DEFAULT);
		}
		if (this.connectorConfig.get(ENCODING_KEY) == null
				|| this.connectorConfig.get(ENCODING_KEY).isEmpty()) {
			this.connectorConfig.put(ENCODING_KEY, ENCODING_DEFAULT);
		}
		// The protocol is handled separately because its value must also be one of validProtocols.
		validateAndSetProtocol(this.connectorConfig.get(PROTOCOL_KEY));
	}

	private void validateAndSetProtocol(String val) {
		// For example, "2" is not in the list, so "4" is stored; "3" is kept unchanged.
		if (val == null || val.isEmpty() || !validProtocols.contains(val)) {
			this.connectorConfig.put(PROTOCOL_KEY, PROTOCOL_VERSION_DEFAULT);
		}
	}

	/**
	 * Execute a DRADERA Task
	 * 
	 * @param function
	 *            containing details relevant to the task execution.
	 * @return The function with output parameters and reports populated with
	 *         values returned by the DRADERA Kernel.
	 * @throws ConnectorExecutionException
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public FunctionInterface execute(FunctionInterface function)
			throws ConnectorExecutionException {

		// Initialise objects
		ExecMessageInterface execMsg = null;
		// Used only to label log messages.
		String funcName = function.getName();
		
		// fetch a reference to the PPM object for this execution
		int sequenceNumber = 0;
		String transactionId = "";
		PPMTransactionSettingsInterface ppmtsi = null; // if required from the function  

		// Only the concrete Function class carries PPM transaction settings; other
		// FunctionInterface implementations run without transaction logging.
		if (function instanceof Function) {
			Function newFunction = (Function) function;
			ppmtsi = newFunction.getPPMTransactionSettings();
		}
		
		// GTW_START is recorded only when transaction logging is on. addTransactionEvent returns
		// the next sequence number, which is written back so that later events continue the same
		// sequence.
		if ((ppmtsi != null) && (ppmtsi.getPpmAccess() != null) && (ppmtsi.getPpmAccess().isTransactionLogging())) {
			transactionId = ppmtsi.getTransactionId();
			sequenceNumber = ppmtsi.getSequenceNumber();
			sequenceNumber = ppmtsi.getPpmAccess().addTransactionEvent(transactionId, "GTW_START", null,sequenceNumber);
			ppmtsi.setSequenceNumber(sequenceNumber);
		}
		
		KernelConnectionMessageAcceptor kernelMsgAcceptor = null;
		try {

			Log4jSupport.log(logger, "debug", "SOAP", getClass()
					.getSimpleName(), "KernelConnector",
					"Build Execute Message for function- " + funcName);
			// Build errors are raised before any kernel connection is taken, so nothing needs
			// releasing in the catch.
			execMsg = new KernelMessageUtils().getExecMessage(function,
					this.connectorConfig, this.requestId++, this.sessionId++);
			kernelMsgAcceptor = null;
		} catch (MessageException | DraderaBusException e) {
			Log4jSupport.log(logger, "error", "SOAP", getClass()
					.getSimpleName(), "KernelConnector",
					"Error building Execute Message- " + e.getMessage());
			throw new ConnectorExecutionException(e.getMessage());
		}
		ValueParameterInterface[] rps;
		try {
			// A fresh acceptor per call collects this execution's response. executeKernelMessage
			// returns only once the acceptor reports it has finished.
			kernelMsgAcceptor = new KernelConnectionMessageAcceptor(this);
			executeKernelMessage(execMsg, kernelMsgAcceptor);

			if (kernelMsgAcceptor.isSuccess()) {
				
				// if running protocol 8.3 we can log a return PPM event 
				// returned PPM transaction Id should match the one sent
				// add GTW_FROM_VM and GTW_END events
				int protocolVersion = Integer.parseInt(this.connectorConfig.get(PROTOCOL_KEY));
				
				// Return-side PPM events are logged only when the configured protocol is at least
				// KernelMessageUtils.BUS_VERSION_V8_3_PPM.
				if (protocolVersion >= KernelMessageUtils.BUS_VERSION_V8_3_PPM) {
					transactionId = "disabled"; // Default when protocol not used or failure
					if ((ppmtsi != null) && (ppmtsi.getPpmAccess() != null) && (ppmtsi.getPpmAccess().isTransactionLogging())) {
						transactionId = ppmtsi.getTransactionId();
						// The kernel echoes a transaction id. Events are added only when it
						// matches the id that was sent, continuing from the sequence number the
						// kernel returned rather than the local one.
						transactionId = kernelMsgAcceptor.getReturnPPMTransactionId();
						if (transactionId.equals(ppmtsi.getTransactionId())) {
							sequenceNumber = Integer.parseInt(kernelMsgAcceptor.getReturnPPMSequenceNumber());
							sequenceNumber = ppmtsi.getPpmAccess().addTransactionEvent(transactionId, "GTW_FROM_VM", null,sequenceNumber);
							ppmtsi.setSequenceNumber(sequenceNumber);
							sequenceNumber = ppmtsi.getPpmAccess().addTransactionEvent(transactionId, "GTW_END", null,sequenceNumber);
							ppmtsi.setSequenceNumber(sequenceNumber);						
						} else {
							// A mismatch is only logged; output collection below still proceeds.
							Log4jSupport.log(logger, "error", "SOAP", getClass()
									.getSimpleName(),			
									"KernelConnector",  "Error unable to log PPM, returned transactionId not as expected. Got " + transactionId + " Expected " + ppmtsi.getTransactionId() );
						}
					}
									
				}
				
				Log4jSupport.log(logger, "debug", "SOAP", getClass()
						.getSimpleName(), "KernelConnector",
						"Execution successfully completed for function- "
								+ funcName);
				MessageParamsInterface taskrps = kernelMsgAcceptor
						.getOutputParameters();
				Log4jSupport.log(logger, "debug", "SOAP", getClass()
						.getSimpleName(), "KernelConnector",
						"Collect Output Parameters for function- " + funcName);
				// rps is the function's own array, so the values set below land on the function's
				// parameters.
				rps = function.getReturnParameters();
				for (int i = 0; i < rps.length; i++) {
					ValueParameterInterface rp = rps[i];

					String rpName = rp.getName();
					
					// The reports parameter is filled later from the acceptor's report stream, not
					// from named output values.
					if (!rpName.equals(REPORTS_PARAMETER_NAME)) {
						if (rp instanceof ArrayParameter) {
							// Array outputs are looked up with a "()" suffix, so parameter ITEMS
							// reads the values stored under "ITEMS()". Scalars take the first
							// value stored under the plain name.
							String vals[] = taskrps.getParamValues(rpName + "()");
							rp.setValue(vals);
						} else {
							String vals[] = taskrps.getParamValues(rpName);
							rp.setValue(vals[0]);
						}
					}
				}
				Log4jSupport.log(logger, "debug", "SOAP", getClass()
						.getSimpleName(), "KernelConnector",
						"Collect Output Reports for function- " + funcName);
				// Each kernel report becomes one String[] of its lines, and the holder array grows
				// by one slot per report.
				Object[] reports = new Object[0];
				Vector report = null;
				String[] reportLines = null;
				while (kernelMsgAcceptor.hasNextReport()) {
					// make space
					reports = growReportArray(reports);
					report = kernelMsgAcceptor.getNextReport();
					reportLines = new String[report.size()];
					for (int i = 0; i < report.size(); i++) {
						reportLines[i] = (String) report.elementAt(i);
					}
					// growReportArray left the new last slot empty, so this report is stored
					// there, keeping reports in arrival order.
					reports[reports.length - 1] = reportLines;
				}

				// Converts to String[][] for setValue; for example, two reports with lines a, b, c
				// and d give {{a,b,c},{d}}. With no reports this is an empty outer array.
				String[][] reportsArr = new String[reports.length][];
				for (int i = 0; i < reports.length; i++) {
					reportsArr[i] = (String[]) reports[i];
				}
				
				ValueParameterInterface repsOutParam = null;
				// If more than one parameter is named reports, the last one found is used.
				for (int i = 0; i<rps.length; i++){
					ValueParameterInterface outP =  rps[i];
					if (outP.getName().equals(REPORTS_PARAMETER_NAME)){
						repsOutParam = outP;
					}
				}
				// A function whose return list has no reports entry gets one appended, with the
				// same reports, report, report_el nesting and -1 upper bounds that getParameters
				// builds.
				if (repsOutParam == null){
					ValueParameterInterface[] newArray = new ValueParameterInterface[rps.length+1];
					for (int i = 0; i< rps.length; i++){
						newArray[i] = rps[i];
					}
					rps = newArray;
					ArrayParameter reportsParameter = new ArrayParameter(REPORTS_PARAMETER_NAME, null, "Reports", new Bounds(0, -1));
					ArrayParameter reportParameter = new ArrayParameter("report", null, "Report", new Bounds(0, -1));
					StringParameter report_el = new StringParameter("report_el", null, "Report Items", new Bounds(0, -1));
					reportParameter.setParameter(report_el);
					reportsParameter.setParameter(reportParameter);
					
					rps[rps.length-1] = reportsParameter;
					repsOutParam = reportsParameter;
					
				}

				// Always set, so callers receive a reports value even when it is empty.
				repsOutParam.setValue(reportsArr);
			} else {
				// The kernel reported failure, so the acceptor's failure message becomes the
				// exception text.
				Log4jSupport.log(logger, "error", "SOAP", getClass()
						.getSimpleName(), "KernelConnector",
						"Error execution failed- "
								+ kernelMsgAcceptor.getFailureMessage());
				throw new ConnectorExecutionException(
						kernelMsgAcceptor.getFailureMessage());
			}
		} catch (DraderaException | ParameterValueException
				| PoolException | DRADERAKernelExecTaskException
				| InterruptedException e) {
			// The wrapped exception text is the exception class followed by its message, so the
			// cause type survives in the text.
			Log4jSupport.log(logger, "error", "SOAP", getClass()
					.getSimpleName(),			
					"KernelConnector",  "Error executing " + funcName +" exception caught - " + e.getMessage() );
			throw new ConnectorExecutionException(e.getClass() + ":"+ e.getMessage());
		}
		finally{
			// Runs on success and on failure, detaching the acceptor from this connector after
			// each execution.
			kernelMsgAcceptor.removeConnector();
		}

		// rps may be a new, longer array when a reports parameter was appended, so it is set back
		// onto the function.
		function.setReturnParameters(rps);
		return function;
	}

	/**
	 * This method is used to notify the Connector that the WS-Agent has
	 * finished using it.
	 */
	public void done() {
	}

	/*
	 * Get a list of all Functions which have a RestfulStub generated. When
	 * refreshing, the standard function list is queried as well.
	 */
	public FunctionInterface[] getRestfulFunctions(boolean refreshCache)
			throws ConnectorGetFunctionsException {

		// Refreshing the restful list also reloads the standard list first; that result is
		// discarded.
		if (refreshCache) {
			this.getTypeOfFunctions(STANDARD_FUNCTION_TASK,
					this.functionCache, refreshCache);
		}

		return this.getTypeOfFunctions(RESTFUL_FUNCTIONS_TASK,
				this.restFunctionCache, refreshCache);
	}

	/*
	 * Get a list of all standard Functions. When refreshing, the restful
	 * function list is queried as well; failures there are ignored.
	 */
	public FunctionInterface[] getFunctions(boolean refreshCache)
			throws ConnectorGetFunctionsException {

		// A failed restful refresh is ignored so that the standard list is still returned.
		if (refreshCache) {
			try {
				this.getTypeOfFunctions(RESTFUL_FUNCTIONS_TASK,
						this.restFunctionCache, refreshCache);
			} catch (ConnectorGetFunctionsException e) {
			}

		}

		return this.getTypeOfFunctions(STANDARD_FUNCTION_TASK,
				this.functionCache, refreshCache);
	}

	/**
	 * Generating restful service stubs is not supported by this connector.
	 * 
	 * @throws ConnectorExecutionException
	 */
	public void generateRestfulStubs(String name, String description,
			String type) throws ConnectorExecutionException,
			ParameterValueException, DraderaException {
		// This connector always rejects stub generation.
		throw new ConnectorExecutionException(UNEXPECTED_METHOD_EXECUTION);
	}

	/**
	 * Must be set before execute or any function query, because executeKernelMessage takes
	 * connections from this pool.
	 */
	public void setKernelPool(TimedSizedPool kPool) {
		this.kernelPool = kPool;
	}

	/**
	 * Runs the named info task, joins the lines of its first report into one XML string, and turns
	 * each tasks/task element with a name into a Function. The fCache argument is returned as is
	 * only when it is non-empty and refreshCache is false.
	 */
	protected FunctionInterface[] getTypeOfFunctions(String taskName,
			FunctionInterface[] fCache, boolean refreshCache)
			throws ConnectorGetFunctionsException {
		if (refreshCache) {
			// Emptying the array forces the kernel query below.
			fCache = new FunctionInterface[0];
		}
		if (fCache.length == 0) {
			FunctionInterface[] functs = null;
			ExecMessageInterface execMsg = null;

			try {

				// The task-name variant of getExecMessage sends no function parameters.
				execMsg = new KernelMessageUtils().getExecMessage(taskName,
						this.connectorConfig, this.requestId++, this.sessionId++);

			} catch (MessageException | DraderaBusException e) {
				throw new ConnectorGetFunctionsException(e.getMessage());
			}
			try {

				KernelConnectionMessageAcceptor kernelMsgAcceptor = new KernelConnectionMessageAcceptor(
						this);
				executeKernelMessage(execMsg, kernelMsgAcceptor);

				if (kernelMsgAcceptor.isSuccess()) {

					Vector results = null;

					// Only the first report is read; any further reports are ignored.
					if (kernelMsgAcceptor.hasNextReport()) {
						results = kernelMsgAcceptor.getNextReport();
					}

					StringBuffer xml = new StringBuffer();
					if (results != null) {
						for (int i = 0; i < results.size(); i++) {
							xml.append((String) results.elementAt(i));
						}
					}

					// No report, or a report made only of empty lines, is treated as a failed
					// query.
					if (xml.length() <= 0) {
						// DRADERA failed to return data.
						throw new ConnectorGetFunctionsException(
								"No report data returned for TASK query.");
					}

					// Process the data into objects
					Document doc;
					try {
						// External general and parameter entities, XInclude and entity-reference
						// expansion are all switched off before the kernel's XML is parsed.
						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();
						// Do not resolve external entities
						dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						dbf.setXIncludeAware(false);
						dbf.setExpandEntityReferences(false);
						DocumentBuilder db = dbf.newDocumentBuilder();
						InputSource is = new InputSource(new StringReader(
								xml.toString()));
						doc = db.parse(is);

					} catch (ParserConfigurationException e) {
						throw new ConnectorGetFunctionsException(
								"DRADERA Connector cannot create XML parser.");
					} catch (Exception e) {
						e.printStackTrace();
						throw new ConnectorGetFunctionsException(
								"DRADERA Connector cannot parse the XML returned by DRADERA.");
					}

					
					// Tasks are read from the first tasks element; each task element supplies
					// name, description and task-params children.
					Element[] tasksEls = XMLUtils.getChildElementsByTagName(
							doc, "tasks");
					Element rootNode = null;
					Element[] taskEls = null;

					if (tasksEls.length > 0) {
						rootNode = tasksEls[0];
						taskEls = XMLUtils.getChildElementsByTagName(rootNode,
								"task");
					}

					if (taskEls != null) {
						String fdesc = "";
						String fname = "";
						Hashtable<String, ValueParameterInterface[]> params = null;

						// The array is sized to all task elements, but slots are filled in order
						// through func, and only for tasks that have a name element.
						functs = new Function[taskEls.length];
						int func = 0;
						for (int i = 0; i < taskEls.length; i++) {
							Element taskEl = taskEls[i];
							Element[] nameEls = XMLUtils
									.getChildElementsByTagName(taskEl, "name");

							if (nameEls.length > 0) {
								fname = XMLUtils.getNodeValue(nameEls[0]);

								Element[] descEls = XMLUtils
										.getChildElementsByTagName(taskEl,
												"description");

								if (descEls.length > 0) {
									fdesc = XMLUtils.getNodeValue(descEls[0]);
								}

								// Supplies the IN and OUT arrays; OUT always ends with the reports
								// parameter.
								params = getParameters(taskEl);

								Function funct = new Function(fname, "", fdesc,
										params.get("IN"), params.get("OUT"));

								functs[func++] = funct;
							}

						}
					}

				} else {
					throw new ConnectorGetFunctionsException(
							kernelMsgAcceptor.getFailureMessage());
				}

			} catch (PoolException | DRADERAKernelExecTaskException
					| DraderaException | InterruptedException e) {
				// Pool, kernel, bus and interrupt failures are all reported as one exception type
				// whose text starts with the cause's class.
				throw new ConnectorGetFunctionsException(e.getClass() + ":"
						+ e.getMessage());
			}

			fCache = functs;
		}
		return fCache;
	}

	/**
	 * Takes a kernel connection from the pool, registers the acceptor and runs the task, then
	 * waits until the acceptor reports it has finished.
	 */
	protected void executeKernelMessage(ExecMessageInterface execMsg,
			KernelConnectionMessageAcceptor kernelMsgAcceptor)
			throws PoolException, DRADERAKernelExecTaskException,
			InterruptedException {
		DRADERAKernelInterface kernel = null;
		try {
			// Reserve a kernel connection from the pool
			kernel = (DRADERAKernelInterface) this.kernelPool.get();
			kernel.registerMessageAcceptor(kernelMsgAcceptor);
			// The monitor is handed to the acceptor before execTask so that a response arriving at
			// once can already find it.
			Object monitor = new Object();
			kernelMsgAcceptor.setMonitor(monitor);
			Log4jSupport.log(logger, "debug", "SOAP", getClass()
					.getSimpleName(), "KernelConnector",
					"Executing ExecMessage via Kernel Connector");
			kernel.execTask(execMsg);
			// wait for Message Acceptor to signal finished
			synchronized (monitor) {
				// isFinished is rechecked after every wake-up; if the acceptor finished before
				// this point, no wait happens.
				while (!kernelMsgAcceptor.isFinished()) {
					Log4jSupport.log(logger, "debug", "SOAP", getClass()
							.getSimpleName(), "KernelConnector",
							"Waiting for KernelMessageAcceptor to collect Kernel Response");
					monitor.wait();
				}
			}

		} finally {
			// Finished with kernel connection so return it to the pool (if
			// connection retrieved successfully)
			if (kernel != null) {
				// Runs even on exceptions or interrupts, so the acceptor is detached before the
				// connection is reset.
				kernel.deregisterMessageAcceptor(kernelMsgAcceptor);
				((PoolableObject) kernel).reset();
			}
		}

	}

	public boolean isDelimiterSplit() {
		return delimiterSplit;
	}

	public char getDelimiter() {
		return delimiter;
	}

	/**
	 * Copies into an array one slot longer; for example, length 2 becomes length 3 with a null
	 * last slot for the caller to fill.
	 */
	private Object[] growReportArray(Object[] reports) {
		Object[] newArray = new Object[reports.length + 1];
		for (int i = 0; i < reports.length; i++) {
			newArray[i] = reports[i];
		}
		return newArray;
	}

	/**
	 * Two passes over the task-param elements: the first counts inputs and outputs to size the
	 * arrays, the second builds and places each parameter.
	 */
	private Hashtable<String, ValueParameterInterface[]> getParameters(
			Element taskEl) throws DraderaException {

		Hashtable<String, ValueParameterInterface[]> retVal = new Hashtable<String, ValueParameterInterface[]>();

		int pinc = 0;
		int poutc = 0;
		ValueParameterInterface pin[] = null;
		ValueParameterInterface pout[] = null;

		Element[] parametersEl = XMLUtils.getChildElementsByTagName(taskEl,
				"task-params");

		if (parametersEl.length > 0) {
			Element[] parmeterEls = XMLUtils.getChildElementsByTagName(
					parametersEl[0], "task-param");
			if (parmeterEls.length > 0) {
				for (int j = 0; j < parmeterEls.length; j++) {
					String dir = XMLUtils
							.getNodeValue(XMLUtils.getChildElementsByTagName(
									parmeterEls[j], "direction")[0]);

					// Direction B counts toward both sides. For directions I, O and B, pinc is 2
					// and poutc is 2, so pin gets length 2 and pout gets length 3.
					if (dir.equals("I") || dir.equals("B")) {
						pinc++;
					}
					if (dir.equals("O") || dir.equals("B")) {
						poutc++;
					}
				}
				pin = new ValueParameterInterface[pinc];
				// The extra slot is reserved for the reports parameter added at the end.
				pout = new ValueParameterInterface[poutc + 1];

				// The counters are reused as fill positions; after the second pass poutc is the
				// index of the reserved reports slot.
				pinc = 0;
				poutc = 0;

				for (int j = 0; j < parmeterEls.length; j++) {
					// Each task-param is read through the first element of its name, description,
					// direction, var-len and array-size children.
					String name = XMLUtils
							.getNodeValue(XMLUtils.getChildElementsByTagName(
									parmeterEls[j], "name")[0]);

					String description = XMLUtils
							.getNodeValue(XMLUtils.getChildElementsByTagName(
									parmeterEls[j], "description")[0]);

					String direction = XMLUtils
							.getNodeValue(XMLUtils.getChildElementsByTagName(
									parmeterEls[j], "direction")[0]);

					String varLength = XMLUtils
							.getNodeValue(XMLUtils.getChildElementsByTagName(
									parmeterEls[j], "var-len")[0]);

					String arraySize = XMLUtils
							.getNodeValue(XMLUtils.getChildElementsByTagName(
									parmeterEls[j], "array-size")[0]);

					ValueParameterInterface p = null;
					// An empty array-size gives a string bounded by var-len. Otherwise the array
					// is bounded by array-size and holds name_EL strings bounded by var-len;
					// var-len "10" with array-size "5" gives an array bound of 5 and element
					// bounds of 10.
					if (arraySize.length() == 0) {
						p = new StringParameter(name, null, description,
								new Bounds(0, Integer.parseInt(varLength)));
					} else {
						p = new ArrayParameter(name, null, description,
								new Bounds(0, Integer.parseInt(arraySize)));
						Parameter p_elements = new StringParameter(name + "_EL", null, "Array elements",
								new Bounds(0, Integer.parseInt(varLength)));
						((ArrayParameter)p).setParameter(p_elements);
						
					}

					if (direction.equals("I")) {
						pin[pinc++] = p;
					}
					if (direction.equals("O")) {
						pout[poutc++] = p;
					}
					// The IN array holds the parameter itself and the OUT array holds its clone, a
					// separate object.
					if (direction.equals("B")) {
						pin[pinc++] = p;
						pout[poutc++] = (ValueParameterInterface) p.clone();
					}
				}
			} else {
				// A task-params element with no entries gives no inputs and a single OUT slot,
				// which receives the reports parameter.
				pin = new ValueParameterInterface[0];
				pout = new ValueParameterInterface[1];
			}
		}
		// A task without a task-params element has no parameters either
		if (pout == null) {
			pin = new ValueParameterInterface[0];
			pout = new ValueParameterInterface[1];
		}
		ArrayParameter reports = new ArrayParameter(REPORTS_PARAMETER_NAME, null, "Reports",
				new Bounds(0, -1));
		ArrayParameter report = new ArrayParameter("report", null, "Report",
				new Bounds(0, -1));
		StringParameter report_el = new StringParameter("report_el", null, "Report Items",
				new Bounds(0, -1));
		reports.setParameter(report);
		report.setParameter(report_el);
		
		// poutc equals the number of output parameters here, which is the index of the slot
		// reserved for reports.
		pout[poutc] = reports;
		retVal.put("IN", pin);
		retVal.put("OUT", pout);

		return retVal;
	}
}
