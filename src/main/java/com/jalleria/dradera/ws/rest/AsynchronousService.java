package com.jalleria.dradera.ws.rest;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.zalbenix.performancemonitor.transactionHelpers.RestPPMTransactionSettings;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.parameters.ArrayParameter;
import com.jalleria.dradera.ws.parameters.ParameterInterface;
import com.jalleria.dradera.ws.parameters.StringParameter;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.dradera.ws.servlet.ExecutableFunction;
import com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface;
import com.jalleria.utils.Log4jSupport;

import java.io.File;
import java.io.FileWriter;

import org.apache.commons.codec.binary.Base64;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.Request;

public class AsynchronousService implements Runnable {

	/*
	**********************************************
	 * Constants
	**********************************************
	*/

	protected final static Logger logger = LogManager.getLogger(AsynchronousService.class.getCanonicalName());
	protected final static String CLASS_NAME = "AsynchronousService";
	protected final static String SERVICE_LOG_GROUP = "Asynchronous Service";
	
	/*
	**********************************************
	 * Data fields
	**********************************************
	*/
	
	protected Request request;
	protected AsynchronousObject asyncObject;
	protected IPPMAccess ppmAccess;
	protected String resultsFolderPath;
	protected int maxRequestSize;
	
	/*
	**********************************************
	 * Constructors
	**********************************************
	*/
	
	public AsynchronousService(Request request, AsynchronousObject asyncObject, IPPMAccess ppmAccess, 
			String resultsFolderPath, int maxRequestSize) {
		super();
		this.request = request;
		this.asyncObject = asyncObject;
		this.ppmAccess = ppmAccess;
		this.resultsFolderPath = resultsFolderPath;
		this.maxRequestSize = maxRequestSize;
	}

	/*
	**********************************************
	 * Methods
	**********************************************
	*/
	
	@Override
	public void run() {

		// Get the service path from the request
		log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "started asynchronous service thread");
		int delayTime = asyncObject.getDelayTime();
		if (delayTime > 0) {
			log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service delayed by " + delayTime + "ms");
			try {
				// An interrupt during the delay is swallowed and the service runs at once.
				Thread.sleep(delayTime);
			} catch (InterruptedException e) {
				// ignore
			}
		}
		String path = request.getResourceRef().getPath();
		// Only a single leading backslash is stripped; a leading forward slash is kept.
		if (path.startsWith("\\")) {
			path = path.substring(1);
		}
		String method = request.getMethod().toString();
		
		// Get the function for this service from the passed in request
		ExecutableFunctionInterface efi = null;
		try {
			 RestfulWebServiceInterface restfulService = asyncObject.getRestfulService();
			 efi = restfulService.asExecutableFunction(request);
		} catch (Exception e) {
			String errMsg = "error getting executable function for service: " + e.getMessage();
			log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg + "," + Log4jSupport.dumpException(e));
			asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
			// Expiry is started on every failure path so a failed job is still cleaned up.
			asyncObject.startExpiry();
			return;
		}
		
		// Special check for request size exceeding maximum configured request size. Only the first
		// argument (expected to be a JSON string) is checked.
		ExecutableFunction fun = (ExecutableFunction) efi;
		log("info", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service function is " + fun.getName());
		// The first parameter's value is cast to String and measured in characters, so a
		// missing, non-string or null first parameter fails the job with an error status.
		int reqSize;
		try {
			reqSize = ((String) efi.getParameters()[0].getValue()).length();
		} catch (Exception e) {
			String errMsg = "error reading request for service: " + e.getMessage();
			log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg + "," + Log4jSupport.dumpException(e));
			asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
			asyncObject.startExpiry();
			return;
		}
		// A request exactly maxRequestSize characters long is accepted; only a larger one is
		// refused.
		if (reqSize > maxRequestSize) {
			String errMsg = "request size exceeds maximum configured size of " + maxRequestSize;
			log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg);
			asyncObject.setErrorMessageAndStatus(errMsg, "Client Error");
			asyncObject.startExpiry();
			return;
		}
		
		// Transaction start section (will only perform logging if PPM access provided)
		String transactionId = "";
		int sequenceNumber = 0;
		if (ppmAccess != null  &&  ppmAccess.isTransactionLogging()) {
			transactionId = ppmAccess.getTransactionID();
			// Order is fixed: service kind, path, HTTP method, function name.
			String[] transactionDetails = { "REST Web Service", path, method, efi.getName() };
			ppmAccess.addTransactionDetails(transactionId, transactionDetails);
			sequenceNumber = ppmAccess.addTransactionEvent(transactionId, "REST_START", null, 1);
		}
		
		// Perform the function & return the result
		try {
			
			// Add the transaction settings for the function
			if (ppmAccess != null  &&  ppmAccess.isTransactionLogging()) {
				PPMTransactionSettingsInterface tsi = new RestPPMTransactionSettings(transactionId, sequenceNumber, ppmAccess);
				fun.setPPMTransactionSettings(tsi);
			}
			
			// Perform the function
			FunctionInterface funcInterface = efi.getConnector().execute(efi);
			
			// NOTE 1: The return parameter can be a string or array. If it is a string, the string
			// is expected to contain a JSON return (in which case we decode & create a JSON file
			// to contain it). If it is an array, it is expected to be a report with the report
			// contents returned in the array parameter. In this case, the JSON file is expected
			// to contain an indication of a report being present.
			log("info", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service task complete");
			// The status is read after the function finishes, so a job set to "Blocked" while the
			// function ran keeps that status, writes no results file and starts no expiry.
			if (asyncObject.getStatus().equals("Blocked")) {
				log("info", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service blocked so ignoring results");
			} else {
				decodeOutputParameters(funcInterface.getReturnParameters(), asyncObject);
				asyncObject.startExpiry();
			}
			
		} catch (Exception e) {
			String errMsg = "error executing function for service: " + e.getMessage();
			log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg + "," + Log4jSupport.dumpException(e));
			asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
			asyncObject.startExpiry();
		} finally {
			
			// Transaction end section (will only perform logging if PPM access provided)
			if (ppmAccess != null  &&  ppmAccess.isTransactionLogging()) {
				// The end event uses the sequence number held by the function's transaction
				// settings, not the local one, so it follows any events the function added. This
				// runs even when execution failed.
				sequenceNumber = ppmAccess.addTransactionEvent(transactionId, "REST_END", null, fun.getPPMTransactionSettings().getSequenceNumber());
			}
		}

		asyncObject.setEndTime();
		log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service thread completed");
	}
	
	public void decodeOutputParameters(ValueParameterInterface[] parameters, AsynchronousObject asyncObject) {
		
		log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "decode asynchronous service task output parameters");
		// See note 1 in method 'run' for details on decode process
		if (parameters.length == 0) {
			String errMsg = "asynchronous service did not return any parameters";
			log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg);
			asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
			return;
		}
		// Result files share this base path and differ by suffix: base + ".json" for the output
		// and base + ".report" for any report. The base path without a suffix is what the job
		// records as its result file.
		String filePath = resultsFolderPath + File.separatorChar + asyncObject.getGuid();
		
		// Store the JSON string as a file named after the GUID
		ParameterInterface jsonParam = parameters[0];
		String jsonString = "";
		if (jsonParam instanceof StringParameter) {
			try {
				jsonString = (String) (((StringParameter) jsonParam).getValue());
				File jsonFile = new File(filePath + ".json");
				writeStringToFile(jsonFile, jsonString);
				// Result files are removed when the JVM exits, so they do not outlive the server
				// process.
				jsonFile.deleteOnExit();
				// The result file is recorded only after the JSON file has been written.
				asyncObject.setResultFile(filePath);
			} catch (Exception e) {
				String errMsg = "error writing to asynchronous service results file: " + e.getMessage();
				log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg + "," + Log4jSupport.dumpException(e));
				asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
				return;
			}
		} else {
			String errMsg = "asynchronous service returned an unexpected parameter type (not string type)";
			log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg);
			asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
			return;
		}
		log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service task JSON output written to results file " + filePath + ".json");
		
		// Retrieve the 'useReport' flag from the '.json' file (it will be zero or missing if
		// there is no report, and non-zero if there is a report). Note that if there is a report,
		// it should be the second parameter returned from the function. Also note that if something
		// goes wrong here, default to treating this as a non-report request.
		String useReportFlag = "0";
		try { 
			JSONObject object = new JSONObject(jsonString);
			JSONObject header = object.optJSONObject("header");
			// Any useReport value other than the text "0", such as "1" or "true", marks a report
			// as present. A missing header or missing flag counts as "0".
			useReportFlag = header != null ? header.optString("useReport", "0") : "0";
			log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service useReport flag is " + useReportFlag);
		} catch (JSONException e) {
			// ignore
		}
		// A report flag with no second parameter is treated as a plain completion, not an error.
		if (useReportFlag.equals("0") ||  parameters.length < 2) {
			log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service does not have any report data");
			log("info", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service status set to 'Completed'");
			asyncObject.setStatus("Completed OK");
			return;
		}
		
		// Store the report string as a file
		ParameterInterface reportParam = parameters[1];
		if (reportParam instanceof ArrayParameter) {
			String reportString = getContentFromArrayParameter((ArrayParameter) reportParam);
			// An empty report writes no ".report" file but still completes OK.
			if (!reportString.isEmpty()) {
				try {
					File reportFile = new File(filePath + ".report");
					writeStringToFile(reportFile, reportString);
					reportFile.deleteOnExit();
					log("trace", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service task report written to results file " + filePath + ".report");
				} catch (Exception e) {
					String errMsg = "error writing to asynchronous service report file: " + e.getMessage();
					log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg + "," + Log4jSupport.dumpException(e));
					asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
					return;
				}
			}
		} else {
			String errMsg = "asynchronous service returned an unexpected report parameter type (not array type)";
			log("error", asyncObject.getGuid(), SERVICE_LOG_GROUP, errMsg);
			asyncObject.setErrorMessageAndStatus(errMsg, "Server Error");
			return;
		}
		
		log("info", asyncObject.getGuid(), SERVICE_LOG_GROUP, "asynchronous service status set to 'Completed'");
		asyncObject.setStatus("Completed OK");
		return;
	}
	
	public String getContentFromArrayParameter(ArrayParameter param) {
		
		StringBuffer retVal = new StringBuffer();
		// Only the first row of the two-dimensional array is joined, with no separator; other rows
		// are ignored.
		String[][] reports = (String[][]) param.getValue();
		if (reports != null) {
			String[] report = reports[0];
			if (report != null) {
				for (int i = 0; i < report.length; i++) {
					retVal.append(report[i]);
				}
			}
		}
		return retVal.toString();
	}

	public void writeStringToFile(File file, String contents) throws Exception {
		
		// The contents are stored Base64 encoded
		FileWriter writer = new FileWriter(file);
		// getBytes uses the platform default charset, so the bytes written can differ between
		// hosts for non-ASCII text. The file holds Base64 text, not raw JSON.
		writer.write(Base64.encodeBase64String(contents.getBytes()));
		writer.close();
	}

	public void log(String logLevel, String guid, String logGroup, String logMessage) {
		// A null or empty GUID leaves the GUID prefix out of the log entry.
		String guidStr = (guid != null && guid.length() > 0) ? "GUID:" + guid : "";
		Log4jSupport.log(logger, logLevel, guidStr, AsynchronousService.CLASS_NAME, "", logGroup, logMessage);
	}
}
