package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.util.RandomNumberString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * A servlet able to manage reports accessed through a ReportSink interface. Provides access to 
 * report data stored in IReportSink objects accessed through their references.
 * </p>
 */
public class ReportServlet extends HttpServlet implements IReportStorage {
    private static final long serialVersionUID = 1L;

    final static String EXPIRES               = "Expires";
    final static String CACHE_CONTROL         = "Cache-Control";
    final static String MAX_AGE               = "max-age=";
    final static char SLASH                   = '/';
    final static String DOT                   = ".";
    final static String REPORT                = "report";
    final static String PRINT_TYPE            = "prn";
    final static String UTF8                  = "UTF-8";
    final static String TEXT_PLAIN            = "text/plain";
    final static String APP_OCTET             = "application/octet-stream";
    final static String MAPPING               = "mapping";
    final static String CONTENT_DISPOSITION   = "Content-Disposition";
    final static String ATTACHMENT            = "attachment; filename=";
    final static String THRESHOLD             = "BUFFER_THRESHOLD_KILOBYTES";
    final static String EXPIRE_TIME_INIT_PARAM = "report_expire_time_in_seconds";
    final static int DEFAULT_EXPIRE_TIME      = 300;
    
    protected static final Logger logger = LogManager.getLogger(ReportServlet.class.getCanonicalName());

    protected String className = "ReportServlet";

    /**
     * Each new sink takes its reference from this generator, and that reference is the last path
     * segment clients request in doGet.
     */
    protected RandomNumberString random = new RandomNumberString(64);

    /**
     * Keyed by the sink's generated reference; any access to this map must hold the servlet's
     * monitor, as doGet, removeReportsForSession and ReportsExpire do.
     */
    protected HashMap<String, ReportReference> reports = new HashMap<String, ReportReference>();
    protected HashMap<String, String> typeMappings = new HashMap<String, String>();
    
    protected int bufferThreshold;
    
    protected int expireTime = DEFAULT_EXPIRE_TIME;
    
    /* (non-Javadoc)
     * @see javax.servlet.GenericServlet#init()
     */
    public void init() throws ServletException {
        Enumeration initParams = getInitParameterNames();

        // process mapping directives.
        while( initParams.hasMoreElements())
        {
            String name = (String) initParams.nextElement();
            // Any init parameter whose name starts with "mapping", in any case, is read as
            // "extension mimeType" separated by whitespace; entries with fewer than two tokens are
            // ignored.
            if (name.toLowerCase().startsWith(MAPPING)) {
                String[] nameType = getInitParameter(name).split("\\s+");
                if (nameType.length > 1) {
                    // Keys are lower-cased to match the lower-cased output type in setContentType;
                    // a later duplicate extension replaces an earlier one.
                    typeMappings.put(nameType[0].toLowerCase(), nameType[1]);
                }
            }
        }

        // Set our implementation as the report storage implementation
        getServletContext().setAttribute("com.jalleria.dradera.openclient.servlet.IReportStorage", this);

        try {
            // The init parameter is in kilobytes counted as 1000 bytes, so 200 gives 200000 bytes;
            // fractional values such as 1.5 give 1500.
            bufferThreshold = (int) (1000 * Double.parseDouble(getInitParameter(THRESHOLD)));
        } catch (Exception e) {
            // A missing parameter makes parseDouble throw, so absence and bad input both fall back
            // to 200000 bytes.
            bufferThreshold = 200000;
            getServletContext().log("Report buffer threshold not set. Using default value of " + bufferThreshold);
        }
        
        // Try to read report expire time 
        expireTime = DEFAULT_EXPIRE_TIME;
        
        // A missing parameter yields null, which parseInt also rejects with NumberFormatException,
        // so the default stays.
        String expireTimeParam = getInitParameter(EXPIRE_TIME_INIT_PARAM);
        
        try {
        	expireTime = Integer.parseInt(expireTimeParam);
        }
        catch (NumberFormatException e) {
        	getServletContext().log("Expire time set to illegal value - " + expireTimeParam + ", therefore using default of " + expireTime + " seconds");
        }
    }
    
    
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String requestMethod = req.getMethod();
        if (!"GET".equals(requestMethod))
        {
            // Non-GET requests are logged but still passed on, so the standard HttpServlet
            // handling decides their response.
            LogSupport.log(logger, "error", req, this.className, "error", "invalid request method", true);
        }
        super.service(req, resp);
    }
    
    
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // One lock covers lookup, streaming and removal, so a report is served at most once, but
        // one slow download blocks every other report request and new sink registration.
        synchronized(this)
        {
            ReportReference ref = reports.get(getReference(req));
            
            if (ref != null) {
                // Headers must be set before writeTo starts the output stream, since they cannot
                // change once the response is committed.
                setExpiryHeaders(resp);
                
            	setContentType(ref, resp);
            	
                // Only text reports get UTF-8; setting a character encoding on binary output would
                // add a charset to its content type.
                if (!ref.sink.hasByteData()) {
                    resp.setCharacterEncoding(UTF8);
                }
                
                ref.sink.writeTo(resp.getOutputStream());
                
                // Removal happens after the data is written, making each reference single use; a
                // second GET for the same reference gets the not-found branch.
                reports.remove(ref.sink.getReference());
                
                LogSupport.log(logger, "trace", req, this.className, "report", "report data sent " +  getReference(req), false);
            } else {
                LogSupport.log(logger, "error", req, this.className, "error", "report reference not found " +  getReference(req), true);
                // A missing or already served reference is answered with 304 Not Modified rather
                // than 404.
                resp.sendError(HttpServletResponse.SC_NOT_MODIFIED);
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IReportStorage#newPrintSink
     * (java.lang.String, java.lang.String)
     */
    public IReportSink newPrintSink(String sessionkey, String printName) {
        if (printName == null || printName.length() == 0) {
            printName = REPORT;
        }
        
        MemoryReportSink mrs = newReportSink(sessionkey, printName, PRINT_TYPE, false);
        
        mrs.doWindowsTermination(true);
        
        return mrs;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IReportStorage#newFileSink
     * (java.lang.String, java.lang.String, java.lang.String)
     */
    public IReportSink newFileSink(String sessionkey, String fileName, String outputType) {
        return newReportSink(sessionkey, fileName, outputType, false);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IReportStorage#newReportSink
     * (java.lang.String, java.lang.String)
     */
    public IReportSink newReportSink(String sessionkey, String outputType)
    {
        return newReportSink(sessionkey, REPORT, outputType, true);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IReportStorage#removeReportsForSession
     * (java.lang.String)
     */
    public synchronized void removeReportsForSession(String sessionkey) {
        Collection<ReportReference> allReports = reports.values();
        ArrayList<String> referencesToRemove = new ArrayList<String>();
        
        for (ReportReference rr : allReports) {
            // Reports created with a null session key never match and are only removed when
            // fetched.
            if (rr.sessionKey != null && rr.sessionKey.equals(sessionkey)) {
                referencesToRemove.add(rr.sink.getReference());
            }
        }

        if (referencesToRemove.size() > 0) {
        	// With a positive expire time the session's reports stay fetchable for that many
        	// seconds after the session ends, which is the default of 300; zero or negative
        	// removes them at once.
        	if (expireTime > 0) {
	        	// Delete the reports after the expire time has passed.
	        	Thread expireThread = new Thread(new ReportsExpire(
	        		reports, referencesToRemove, expireTime));
	        	// One new thread is started per call that finds reports, and it holds references
	        	// to the shared map until it wakes.
	        	expireThread.start();        		
        	}
        	else {
	            for (String ref : referencesToRemove) {
	                ReportReference rr = reports.remove(ref);
	                if (rr != null) {
	                    try {
	                        // Clean-up failures are ignored so one bad sink does not stop the
	                        // remaining reports being removed.
	                        rr.sink.cleanUp();
	                    } catch (IOException e) {
	                    }
	                }
	            }
        	}
        }
    }

    /**
     * Extracts and returns the reference for a report from the request
     * @param req The HttpServletRequest related to the report we want to fetch the reference for
     * @return the report reference for the given request
     */
    String getReference(HttpServletRequest req) {
        String uri = req.getRequestURI();
        int lastSlash = uri.lastIndexOf(SLASH);
        // With no slash the whole URI is returned, as lastIndexOf gives -1 and substring starts at
        // 0.
        return uri.substring(lastSlash + 1);
    }
    
    /**
     * Sets the response MIME type based on the type of data in the sink and its output type. 
     * @param ref The ReportReference for which we want to set the response MIME type
     * @param resp The HttpServletResponse which we want to set the MIME type for
     */
    protected void setContentType(ReportReference ref, HttpServletResponse resp) {
    	// Default to text if we don't know what we have.
    	String contentType = TEXT_PLAIN;
    	
    	// If it's binary we will identify it as such
    	String outputType = ref.sink.getOutputType();
    	
    	// The exact octet-stream type bypasses the mappings and always downloads under the report
    	// name.
    	if (outputType != null && outputType.equals(APP_OCTET)) {
    		resp.setHeader(CONTENT_DISPOSITION, ATTACHMENT + ref.reportName + ";");
            contentType = APP_OCTET;
        } else if (outputType != null && outputType.length() > 0) {
            outputType = outputType.toLowerCase();
            
            // Otherwise see if we can set the type with typed mappings
            contentType = typeMappings.get(outputType);
            
            // If we don't have a typed mapping for that, try to use the file name
            if (contentType == null) {
	            StringBuilder fileName = new StringBuilder();
	            fileName.append(ref.reportName);
	            
	            // If there is no dot, then we provide one
	            if (!outputType.startsWith(DOT)) {
	                fileName.append(DOT);
	            }
	            
	            fileName.append(outputType);
	            
	            // Get the type from the extension
	            contentType = getServletContext ().getMimeType (fileName.toString());

	            // If we don't have that either then we default to a download
	            if (contentType == null) {
	            	// Unknown extensions fall back to a download named by the report name plus the
	            	// extension.
	            	resp.setHeader(CONTENT_DISPOSITION, ATTACHMENT + fileName + ";");
	                contentType = APP_OCTET;
	            }
            }
        }

        resp.setContentType(contentType);
    }

    
    /**
     * Creates a report sink to store information against a report reference
     * @param sessionkey The session key the report is associated with (used to link report to user session)
     * @param reportName The name of the report
     * @param outputType The type of the output. Allows us to map onto MIME types
     * @param isScreen Whether or not this is likely to be a screen report 
     * @return the new report sink
     */
    protected MemoryReportSink newReportSink(String sessionkey, String reportName, String outputType, boolean isScreen) {
        MemoryReportSink mrs = new MemoryReportSink(random.next(), outputType, isScreen, bufferThreshold, new EncryptedFileStreamSource());

        mrs.doWindowsTermination(true);
        // Registration takes the servlet's lock, since newReportSink runs on callers' threads
        // while doGet reads the map under the lock.
        synchronized (this) {
            reports.put(mrs.getReference(), new ReportReference(mrs, sessionkey, outputType, reportName));
        }

        return mrs;
    }

    /**
     * Set the expiry headers of the response. We set the report to expire a day after the current time.
     * 
     * @param resp The HttpServletResponse related to the report.
     */
    protected void setExpiryHeaders(HttpServletResponse resp) {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        
        // Set the expires header to tomorrow's date (should make cache go away by then).
        cal.add(Calendar.DATE, 1);
        resp.setDateHeader(EXPIRES, cal.getTimeInMillis());

        // Set max-age field to be tomorrow's date. 
        long expiry = (cal.getTimeInMillis() - now) / 1000;
        resp.setHeader(CACHE_CONTROL, MAX_AGE + expiry);
    }
    
    /**
     * A reference stored against a report. Used in a hash map.
     *
     */
    protected class ReportReference {
        MemoryReportSink sink;
        String sessionKey;
        String reportName;
        
        ReportReference(MemoryReportSink sink, String sessionKey, String outputType, String reportName) {
            this.sink = sink;
            this.sessionKey = sessionKey;
            this.reportName = reportName;
        }
    }

    /**
     * Manages the expiry of reports 
     *
     */
    protected class ReportsExpire implements Runnable 
    {    
    	protected HashMap<String, ReportReference> reports = 
    		new HashMap<String, ReportReference>();
    	protected ArrayList<String> referencesToRemove;
    	protected int expireTime;
    	
    	public ReportsExpire(
    		HashMap<String, ReportReference> reports,
    		ArrayList<String> referencesToRemove,
    		int expireTime)
    	{
    		// This replaces the freshly created map with the servlet's own map, so removals act on
    		// the shared reports.
    		this.reports = reports;
    		this.referencesToRemove = referencesToRemove;
    		this.expireTime = expireTime;
    	}
    	
		@Override
		public void run() 
		{
        	if (expireTime > 0)
        	{
	            try 
	            {
	            	// Computed in int before widening, so expire times above about 2147483 seconds
	            	// overflow.
	            	long timeToSleep_ms = expireTime * 1000;
	                Thread.sleep(timeToSleep_ms);
	
	            } catch (InterruptedException ex) {
	            	// An interrupt abandons the removal, leaving those reports in the map.
	            	return;
	            }
        	}
        	
            // The report map is shared with the servlet, so guard it with the servlet's lock
            synchronized (ReportServlet.this)
            {
                for (String ref : referencesToRemove) 
                {
                    ReportReference rr = reports.remove(ref);
                    if (rr != null) 
                    {
                        try {
                            rr.sink.cleanUp();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            
		}    	
    }
}
