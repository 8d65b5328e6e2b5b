/*
 * Tracks one asynchronous REST operation, keyed by a GUID, holding its status, progress, result
 * file path, error text and start and end times. startService runs an AsynchronousService on a new
 * thread, passing it this object and the stored request. startExpiry then arms a timer thread
 * that, after resultsExpireTime seconds, removes the object from AsynchronousRestfulServices
 * unless it has already been destroyed. destroy deletes the result files and drops the held
 * references. Once the status is Blocked, setStatus leaves it unchanged.
 */
package com.jalleria.dradera.ws.rest;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.jalleria.utils.Log4jSupport;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.restlet.Request;

public class AsynchronousObject {

	public final static String IN_PROGRESS_STATUS = "In Progress";
	public final static String COMPLETED_STATUS =   "Completed OK";
	public final static String SERVER_ERROR_STATUS = "Server Error";
	public final static String CLIENT_ERROR_STATUS = "Client Error";
	public final static String BLOCKED_STATUS = "Blocked";
	
	public final static String JSON_FILE_SUFFIX = ".json";
	public final static String REPORT_FILE_SUFFIX = ".report";
	
	protected static final Logger logger = LogManager.getLogger(AsynchronousObject.class.getCanonicalName());

	protected static final String className = "AsynchronousObject";
	protected static final String ASYNC_OBJECT_LOG_GROUP = "Asynchronous Object";
	
	/**
	 * Set once by the constructor; toString, the log lines and the expiry removal all use it.
	 */
	protected String guid = "";
	protected RestfulWebServiceInterface restfulService = null;	
	protected String operationHeader = "";
	protected String status = "";
	protected String serialNumber = "";
	protected int progress = 0;
	protected String resultFile = "";
    protected String errorMessage = "";   // populated if status ends up being in error
    protected Request request = null;
    protected long startTime = 0;
    protected long endTime = 0;
    protected RandomNumberString serialNumberGenerator;

    protected Thread expireThread = null;
    /**
     * Copied in by startService; startExpiry reads it, so startService must come first for expiry
     * to run at all.
     */
    protected int resultsExpireTime = 0;   // Expire completed results time in seconds
    
    protected boolean destroyed = false;
    
	
	public AsynchronousObject(String guid)
	{
		// A new object starts In Progress, with its start time set to now and a 32-character
		// all-digit serial number.
		this.guid = guid;
		serialNumberGenerator = new RandomNumberString(32);
		status = IN_PROGRESS_STATUS;
		startTime = System.currentTimeMillis();
		serialNumber = serialNumberGenerator.next();
	}
	
	public String getOperationHeader() {
		return operationHeader;
	}
	public void setOperationHeader(String operationHeader) {
		this.operationHeader = operationHeader;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		// Blocked is sticky here, but setErrorMessageAndStatus writes the status directly and can
		// still replace it.
		if(this.status.equals(AsynchronousObject.BLOCKED_STATUS)) return;
		this.status = status;
	}
	
	public String getSerialNumber() {
		return serialNumber;
	}
	
	public void setSerialNumber() {
		// Replaces the serial number drawn in the constructor with a fresh one from the same
		// generator.
		this.serialNumber = serialNumberGenerator.next();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getResultFile() {
		return resultFile;
	}

	public void setResultFile(String resultFile) {
		this.resultFile = resultFile;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public void setErrorMessageAndStatus(String errorMessage, String status) {
		this.errorMessage = errorMessage;
		this.status = status;
	}
	
	public boolean hasErrorMessage() {
		
		// Both null and an empty string count as having no error message.
		if(errorMessage == null || errorMessage.length() <= 0) return false;
		
		return true;
	}

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime() {
		this.endTime = System.currentTimeMillis();
	}

	public String getGuid() {
		return guid;
	}

	public RestfulWebServiceInterface getRestfulService() {
		return restfulService;
	}

	public void setRestfulService(RestfulWebServiceInterface restfulService) {
		this.restfulService = restfulService;
	}

	public long getStartTime() {
		return startTime;
	}
	
	public boolean isDestroyed() {
		return destroyed;
	}
	
	public void startService(IPPMAccess ppmAccess, String resultsFolderPath, int resultsExpireTime, int maxRequestSize) {
		this.resultsExpireTime = resultsExpireTime;
		// The request must already be set by setRequest, because it is handed to the service at
		// this point. The thread is not kept, so this object cannot interrupt or join it.
		Thread asyncServiceThread = new Thread(new AsynchronousService(request, this, ppmAccess, resultsFolderPath, maxRequestSize));
		asyncServiceThread.start();
	}
	
	public void startExpiry() {
		
		// Any earlier timer is interrupted first, so at most one expiry timer is pending. Its run
		// method treats the interrupt as a cancellation.
		if(this.expireThread != null) {
			this.expireThread.interrupt();
			this.expireThread = null;
		}
		// A value of zero or less leaves no timer running, so the object never expires by itself.
		if(this.resultsExpireTime > 0) {
			this.expireThread = new Thread(new AsyncExpire(this, this.resultsExpireTime));
			this.expireThread.start();
		}
	}

	public void stopExpiry() {
		if(this.expireThread != null) {
			this.expireThread.interrupt();
			this.expireThread = null;
		}
	}

	public synchronized void destroy(boolean expired) {
		
		Log4jSupport.log(logger, "trace", "GUID:" + guid, className, "", ASYNC_OBJECT_LOG_GROUP, "asynchronous service object destroyed");
		// The flag is set before anything else, so a timer that wakes up during or after this
		// method sees it and does not remove the object again.
		destroyed = true;
		// When the timer itself triggered the destroy, it is already ending, so only a
		// caller-initiated destroy cancels it.
		if(expired == false) stopExpiry();
        // Both companion files are derived from resultFile by adding a suffix. Each deletion is
        // tried separately, so a failure on the JSON file still lets the report file be deleted.
        if(this.resultFile != null) {
       	 try {
       		 File jsonFile = new File(this.resultFile + JSON_FILE_SUFFIX);
       		 jsonFile.delete();
       	 } catch(Exception e) {
        		String errMsg = "there was a problem removing the JSON file for '" + getServiceName() + "', "  + this.resultFile 
        				+ JSON_FILE_SUFFIX + ", " + Log4jSupport.dumpException(e);
        		Log4jSupport.log(logger, "warn", "GUID:" + guid, className, "", ASYNC_OBJECT_LOG_GROUP, errMsg);
        	}
       	 try {
       		File reportFile = new File(this.resultFile + REPORT_FILE_SUFFIX);
       		reportFile.delete();
       	} catch(Exception e) {
        	String errMsg = "there was a problem removing the report file for '" + getServiceName() + "', "  + this.resultFile 
        			+ REPORT_FILE_SUFFIX + ", " + Log4jSupport.dumpException(e);
        	Log4jSupport.log(logger, "warn", "GUID:" + guid, className, "", ASYNC_OBJECT_LOG_GROUP, errMsg);
        	}
       }
		expireThread = null;
		restfulService = null;
		request = null;
		// After this point, setSerialNumber and getServiceName have nothing to work with;
		// getServiceName returns its fallback text.
		serialNumberGenerator = null;
	}
	
	public int getDelayTime() {
		int delayTime = 0;
		if(this.operationHeader != null) {
			// The second underscore-separated part is read as the delay. For example, "op_250"
			// gives 250, "op" gives 0, and "op_x" gives 0 because the parse exception is
			// swallowed.
			String elements[] = this.operationHeader.split("_");
			if(elements.length > 1) {
				try {
					delayTime = Integer.parseInt(elements[1]);
				} catch(Exception e) {}
			}
		}
		return delayTime;
	}
	
	public String getServiceName() {
		if(this.restfulService != null) {
			if(this.restfulService.getRWSCollection() != null) {
				return this.restfulService.getRWSCollection().getName();
			}
		}
		return "name unknown";
	}
	
    /**
     * return a simplified JSON Object with some of the object fields
     */
	
	@Override
	public String toString() {
		// Builds a JSON-like string by hand. Text fields are placed inside quotes exactly as
		// stored, while progress and the two times are written unquoted as numbers.
		StringBuilder strBuf = new StringBuilder();
		
		strBuf.append("{");
		strBuf.append("\"guid\":\"" + guid + "\",");
		strBuf.append("\"operationHeader\":\"" + operationHeader + "\",");
		strBuf.append("\"serviceName\":\"" + getServiceName() + "\",");
		strBuf.append("\"status\":\"" + status + "\",");
		strBuf.append("\"serialNumber\":\"" + serialNumber + "\",");
		strBuf.append("\"progress\":" + progress + ",");
		strBuf.append("\"resultFile\":\"" + resultFile + "\",");
		strBuf.append("\"errorMessage\":\"" + errorMessage + "\",");
		strBuf.append("\"startTime\":" + startTime + ",");
		strBuf.append("\"endTime\":" + endTime);
		strBuf.append("}");
		
		return strBuf.toString();
	}
	
	/**
	 * random serial number generator
	 *
	 */
	
	class RandomNumberString extends Random {
		
		private static final long serialVersionUID = 1L;
		private int len;
		private final SecureRandom source = new SecureRandom();
		
		public RandomNumberString(int len) {
			super();
			// The absolute value is used, so a negative length still gives a positive string
			// length.
			this.len = Math.abs(len);
		}
		
		/**
		 * Appends the absolute values of secure random longs until the buffer reaches len, then
		 * truncates to exactly len. For example, 19 digits plus 18 digits gives 37 characters,
		 * which are cut to 32.
		 */
		public String next() {
			StringBuilder sb = new StringBuilder();
			while(sb.length() < this.len) {
				sb.append(Math.abs(source.nextLong()));
			}
			sb.setLength(len);
			return sb.toString();
		}
	}

	class AsyncExpire implements Runnable {
    	
    	protected AsynchronousObject asyncObject;
    	protected int resultsExpireTime;

    	public AsyncExpire(AsynchronousObject asyncObject, int resultsExpireTime) {
    		this.asyncObject = asyncObject;
    		this.resultsExpireTime = resultsExpireTime;
    	}
    	
		@Override
		public void run() {

			if(resultsExpireTime > 0) {
				try {
					// The expiry time is in seconds, so 60 becomes a sleep of 60000 ms.
					long timeToSleep_ms = resultsExpireTime*1000;
					Thread.sleep(timeToSleep_ms);
				} catch(InterruptedException ie) {
					return;   // expiry was cancelled
				}
			}
			// guid here is the enclosing object's field; startExpiry passes that same enclosing
			// object as asyncObject, so both refer to one operation.
			if(asyncObject.isDestroyed() == false) {
				AsynchronousRestfulServices.removeAsyncObject(guid);
			}
		}
    }

}
