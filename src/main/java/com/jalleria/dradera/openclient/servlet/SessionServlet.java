/*
 * Serves browser sessions that live inside an HTTP session: a WebSessions map under the
 * PRO_SESSION attribute holds ProWebSession objects, keyed by the last segment of the request URI.
 * A GET renders a full HTML page of the session's abstract model. A POST reads a JSON body of
 * events, checks its serial number, dispatches the events and writes a JSON reply, gzipped when
 * the client accepts it. Each request finds and locks its ProWebSession through getPWS and unlocks
 * it in a finally block, so each session handles one request at a time. A stale serial number
 * closes the session, unless the body repeats the previous request, in which case the stored
 * previous reply is sent again.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.events.EventFactory;
import com.jalleria.dradera.openclient.events.EventFactoryException;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.servlet.cleanup.SessionListener;
import com.jalleria.dradera.openclient.servlet.render.PageBuilder;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;
import com.jalleria.dradera.openclient.util.streamdecode.EncodingConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * POST service for WebClient
 */
public class SessionServlet extends HttpServlet implements SessionServletMBean {

	
    /**
     * Init parameter names read once in init; the values they yield are used by every request.
     */
    final static String LOCK_TIMEOUT = "LOCK_TIMEOUT";
    final static String NO_GZIP = "NO_GZIP";
    final static String INVALIDATE_SESSION = "INVALIDATE_SESSION";
    final static String EVENT_PROCESS_TIMEOUT = "EVENT_PROCESS_TIMEOUT";
    final static String EVENT_RETRY_TIME = "EVENT_RETRY_TIME";

    // If set to true then events will be processed on separate threads. (default false)
    final static String USE_EVENT_THREADS = "USE_EVENT_THREADS";

    /**
     * Charset of every text reply, and the charset that getBodyBytes converts request bodies into.
     */
    protected final static String ENCODING = "UTF-8";

    

    /**
     * doPost accepts a body only when its lower-cased content type starts with this.
     */
    protected final static String TEXT_JSON = "text/json";
    final static String TEXT_HTML = "text/html";
    
    /**
     * HttpSession attribute that holds the WebSessions map that getPWS and cleanupSession use.
     */
    public final static String PRO_SESSION = "com.jalleria.dradera.openclient.servlet.PRO_SESSION";

    public final static String PRO_OLD_SESSION_KEYS = "PRO_OLD_SESSION_KEYS";
    /**
     * Event process timeout in seconds
     */
    protected int handleEventTimeoutInSeconds = DEFAULT_EVENT_PROCESS_TIMEOUT;
    /**
     * The default event process timeout 
     */
    public static final int DEFAULT_EVENT_PROCESS_TIMEOUT = 30;    
    /**
     * Default event retry time in seconds
     */
    public final static String DEFAULT_EVENT_RETRY_TIME = "5";    
    /**
     * Retry delay seconds when an event is busy (not yet complete)
     */
    protected String eventRetryTime = DEFAULT_EVENT_RETRY_TIME;
    /**
     * If true then use new threads for the asynchronous handling of event processing
     */
    protected boolean useEventThreads = false;

	/**
	 * Exception messages thrown inside doPost and logged by its catch, which then hands the
	 * request to HttpServlet's default doPost.
	 */
	final static String BAD_CONTENT_TYPE = "Bad content type.";
	final static String BAD_SESSION = "Bad or not found session.";
	final static String BAD_SERIAL = "Bad serial number.";
	final static String SESSION_CLOSED = "Session closed - ";
	final static String NO_REQ_BODY = "no request body available";

	public final static String SESSION_TIMEOUT = "Session has timed out";

	final static String GZIP = "gzip";

	final static String ACCEPT_ENCODING = "Accept-Encoding";
	final static String CONTENT_ENCODING = "Content-Encoding";

	static protected final Logger logger = LogManager.getLogger(SessionServlet.class.getCanonicalName());
	protected String className = "SessionServlet";
	


	protected final static char SLASH = '/';



	/**
	 * Wait passed to pws.lock in getPWS; it is 120 when LOCK_TIMEOUT is missing or not an integer.
	 */
	protected int timeout;
	/**
	 * True unless NO_GZIP is "true"; writeOutput compresses only when this is set and the client
	 * accepts gzip.
	 */
	protected boolean tryZip;
	/**
	 * When true, cleanupSession invalidates the HTTP session once its last ProWebSession is
	 * removed.
	 */
	protected boolean invalidateSession;
	
	public void init() throws ServletException {
		try {
			// A missing parameter gives Integer.parseInt(null), which throws
			// NumberFormatException, so the catch below also covers the unset case.
			timeout = Integer.parseInt(getInitParameter(LOCK_TIMEOUT));
		} catch (Exception e) {
			timeout = 120;
		}
		// Boolean.parseBoolean(null) is false, so gzip stays enabled unless NO_GZIP is "true" in
		// any letter case.
		tryZip = !Boolean.parseBoolean(getInitParameter(NO_GZIP));
		String invalidate = getInitParameter(INVALIDATE_SESSION);
		// A missing or empty value means true; any other value that is not "true" (for example
		// "no") means false.
		invalidateSession = invalidate != null && invalidate.length() > 0 ? Boolean.parseBoolean(invalidate) : true;
		eventRetryTime = getInitParameter(EVENT_RETRY_TIME);
		if (eventRetryTime == null || eventRetryTime.length() == 0) {
			eventRetryTime = DEFAULT_EVENT_RETRY_TIME;
		}
		
		String useEventThreadsValue = getInitParameter(USE_EVENT_THREADS);
		if (useEventThreadsValue != null && useEventThreadsValue.length() > 0) {
			// Only "yes" or "true", ignoring case, enable threads; any other non-empty value sets
			// false.
			useEventThreads = useEventThreadsValue.equalsIgnoreCase("yes") || useEventThreadsValue.equalsIgnoreCase("true");		
		}
		
	    String eventProcessTimeout = getInitParameter(EVENT_PROCESS_TIMEOUT);
	    // Any integer, including zero or a negative number, is taken as given; a value that is not
	    // a number falls back to 30 seconds.
	    if(eventProcessTimeout != null && eventProcessTimeout.length() != 0){
	    	try {
	    		handleEventTimeoutInSeconds = Integer.parseInt(eventProcessTimeout);
	    	} catch (NumberFormatException e) {
	    		handleEventTimeoutInSeconds = DEFAULT_EVENT_PROCESS_TIMEOUT;
	    	}
	    } else {
	    	handleEventTimeoutInSeconds = DEFAULT_EVENT_PROCESS_TIMEOUT;
	    }

	}

	/**
	 * The request attribute that getPWS sets when the HTTP session has expired.
	 */
	private final static String CLOSED_BY_HTTP = "com.jalleria.dradera.openclient.servlet.CLOSED_BY_HTTP";

	/**
	 * Overridden for the purpose of logging invalid service requests.
	 * @inheritDoc
	 */
    @Override
    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String requestMethod = req.getMethod();
        // HEAD is logged here as invalid too, but HttpServlet.service still answers it through
        // doGet; other methods get the container's default error reply.
        if (!"POST".equals(requestMethod) && !"GET".equals(requestMethod)) {
            // Only the body's length is logged; the body itself is not read.
            int bodyLength = req.getContentLength();
            String body = "{'body'=" + (bodyLength > 0 ? bodyLength + " bytes}" : "'no request body available'}");
            LogSupport.log(logger, "error", req, className, "error", "invalid request method " + body, true);
        }
        super.service(req, resp);
    }
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException  {
		ProWebSession pws = null;
		
		// No-caching headers and the HTML type are set before the lock is taken, so they apply to
		// the error replies as well.
		CacheUtil.ConfigureForNoCaching(resp);
		
		resp.setContentType(TEXT_HTML);
		resp.setCharacterEncoding(ENCODING);
		try {
			pws = getPWS(req, null);
		    if (pws != null) {
		    	try {
		    		repaint(pws, req, resp);
		    		// Cleared only after a successful repaint, so the page builders see isFirstGet
		    		// true just for the first page this session serves.
		    		pws.setFirstGet(false);
		    	} catch (Exception e) {
			        LogSupport.log(logger, "error", req, className, "GET error", "repaint failed: " + LogSupport.dumpException(e) , true);
			        resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		    	}
		    } else {
		        LogSupport.log(logger, "error", req, className, "GET error", "session not found", true);		    	
		        resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		    }
		} finally {
			// getPWS returns null when no lock was taken, so unlock runs only for a session this
			// request actually locked.
			if (pws != null) {
				pws.unlock();
				LogSupport.log(logger, "trace", req, className, "GET request", "release lock for session", false);
			}
		}
	}


	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		ProWebSession pws = null;
		// The body is read before the try, so an IOException here propagates to the container
		// instead of being logged by the catch below.
		byte[] bodyBytes = getBodyBytes(req);
		try {

			// A request with no content type makes getContentType return null; the resulting
			// NullPointerException is caught and logged like a bad type.
			if (!req.getContentType().toLowerCase().startsWith(TEXT_JSON)) {
				throw new Exception(BAD_CONTENT_TYPE + ": " + req.getContentType());
			}
					
			try {
				pws = getPWS(req, bodyBytes);		
				
				if (pws != null) {		
		            if (logger.isTraceEnabled()) {
        				LogSupport.log(logger, "trace", req, className, "events", new String(bodyBytes), false);
		            }
					EventFactory eventFactory = new EventFactory(bodyBytes); 
					// Only a body carrying the session's current serial number is processed as new
					// work; any other serial goes to the repeat and retry branch.
					if (pws.isCurrentSerialNumber(eventFactory.getSerialNumber())) {
					    if (eventFactory.isRetry()) {
							LogSupport.log(logger, "warn", req, className, "retry " + eventFactory.getRetryCount(), "browser retry of current request: " + new String(bodyBytes), true);
					    }
						Events nonTransactionEvents = eventFactory.collectEvents();
						Events transactionEvents = eventFactory.getTransactionEvents();
						// A body holding only transaction events gets the transaction reply, and
						// that reply is not stored as the previous response.
						if (nonTransactionEvents.size() == 0 && transactionEvents.size() > 0) {					
							pws.handleTransactionEvents(transactionEvents);					
							resp.setContentType(TEXT_JSON);
							resp.setCharacterEncoding(ENCODING);
							String text = pws.getChangeHandler().getTransactionResponse();
							writeOutput(text, req, resp);
	        				LogSupport.log(logger, "trace", req, className, "transaction", "browser transaction events", true);						
						} else {					
							// Transaction events are applied before the other events;
							// serviceEvents then records the reply and events that
							// isPreviousRequest compares against.
							pws.handleTransactionEvents(transactionEvents);							
							serviceEvents(nonTransactionEvents, pws, req, resp);
						}
					} else {
					    // The session is closed only when the body does not match the previous
					    // request; a plain repeat or a browser retry of it falls through to
					    // sendPreviousResponse.
					    if (!eventFactory.isRetry() || !isPreviousRequest(eventFactory, pws)) {
					        if (isPreviousRequest(eventFactory, pws)) {
				                LogSupport.log(logger, "warn", req, className, "repeat", 
				                        "repeat of previous request: " + new String(bodyBytes), true);
					        } else {
			                    // Captured before cleanupSession, which may invalidate the HTTP
			                    // session.
			                    String sessionKey = logger.isInfoEnabled() ? LogSupport.getSessionKey(req) : "";
			                    String functionName = logger.isInfoEnabled() ? LogSupport.getFunctionName(req) : "function name not available";
						        pws.shutdownPerformanceMonitoring();
						        pws.close();
					            cleanupSession(req, sessionKey, functionName);
					            // Thrown after the session is closed and removed, so the catch
					            // logs the body and HttpServlet's default doPost sends the error
					            // status.
					            throw new Exception(BAD_SERIAL);					        
					        }
					    } else {
					        LogSupport.log(logger, "warn", req, className, "retry " + eventFactory.getRetryCount(), "browser retry of previous request: " + new String(bodyBytes), true);
					    }
                        // retry or repeat of the previous request - send the response from the previous request
    				    sendPreviousResponse(pws, req, resp);
					}				
				} else {
					// getPWS sets this attribute when the HTTP session is gone and the key is
					// known to SessionListener; the client then gets 410 instead of an error.
					if (!Boolean.TRUE.equals(req.getAttribute(CLOSED_BY_HTTP))) {
					   throw new Exception(BAD_SESSION);
					} else {
						// HTTP session timed out so DRADERA session has been closed
						LogSupport.log(logger, "warn", req, className, "session closed", "DRADERA session has been closed by the HTTP session (probably timed out)", true);						
						resp.setStatus(HttpServletResponse.SC_GONE);
					}
				}
					
			} finally {			
				// Runs on every path, including the BAD_SERIAL throw, so a session locked by
				// getPWS is never left locked.
				if (pws != null) {
					pws.unlock();
					LogSupport.log(logger, "trace", req, className, "POST request", "release lock for session", false);
				}
			}
		} catch (Exception e) {
		    String body =
		        "{'body'=" + (bodyBytes != null && bodyBytes.length > 0 ? new String(bodyBytes) + "}"
		            : "'no request body available'}");
		    LogSupport.log(logger, "error", req, className, "error", LogSupport.dumpException(e) + " " + body, true);
		    // HttpServlet's default doPost answers with an error status (405 on HTTP/1.1,
		    // otherwise 400).
		    super.doPost(req, resp);			
		}
	}

	protected boolean isPreviousRequest(EventFactory eventFactory,
                                        ProWebSession pws) throws EventFactoryException {
        boolean isPrevious = false;
        if (eventFactory.getSerialNumber().equals(pws.getPreviousSerialNumber()) &&
            EventsComparator.compare(pws.getPreviousEvents(),
                                     eventFactory.collectEvents())) {
            isPrevious = true;
        }
        return isPrevious;
	}

	/**
	 * Resends the reply that serviceEvents stored, so a repeated or retried request gets the same
	 * commands without the events being handled again.
	 */
	protected void sendPreviousResponse(ProWebSession pws, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		resp.setContentType(TEXT_JSON);
		resp.setCharacterEncoding(ENCODING);
		writeOutput(pws.getPreviousResponse(), req, resp);				    
	}
	
	
	protected void repaint(ProWebSession pws, HttpServletRequest req, HttpServletResponse resp) throws Exception {
        String url = pws.getHostURI() + req.getContextPath() + SLASH;
        
		String baseHref = buildBaseHref(url, pws.getTemplateStrings());			

		String sessionClosedUrl = null;
		// The closed-session URL is passed to the builder only when the session has an unavailable
		// URL; otherwise it stays null.
		if (pws.getUnavailableUrl() != null) {
			sessionClosedUrl = url + pws.getUnavailableUrl();
		}
		
 		PageBuilder pageBuilder = getPageBuilder(pws, req, url, baseHref, sessionClosedUrl);				
		
		String text = "";
		// Lite clients get either a loading page or a full page, both built with the connection
		// key; other clients get the standard page.
		if (pws.isLiteClient()) {
			if (pws.isLiteClientLoading()) {
				text = pageBuilder.buildLiteClientLoad(pws.getAbstractModel(), getConnectionKey(req), pws.isFirstGet());
			} else {
				text = pageBuilder.buildLiteClient(pws.getAbstractModel(), getConnectionKey(req), pws.isFirstGet());
			}
		} else {
			text = pageBuilder.build(pws.getAbstractModel(), pws.isFirstGet());
		}
		
		writeOutput(text, req, resp);			
		
		LogSupport.log(logger, "debug", req, className, "refresh", "send abstract model in page", false);        
	}


	protected void serviceEvents(Events events, ProWebSession pws, HttpServletRequest req, HttpServletResponse resp) throws Exception {
        
        // Resolved once before the events run, because a close below may invalidate the HTTP
        // session that these values come from.
        String sessionKey = logger.isInfoEnabled() ? LogSupport.getSessionKey(req) : "";
        String functionName = logger.isInfoEnabled() ? LogSupport.getFunctionName(req) : "function name not available";
        
		ChangeHandler ch = new ChangeHandler(pws);

		pws.handleEvents(events, ch, ch);
		
		// When processing is still running, no body is written and the previous response is not
		// updated, so the client's next poll gets the finished reply.
		if (pws.isEventProcessBusy()) {
		    // Must send with status 204 and  "retry in x seconds" response header
		    resp.setStatus(HttpServletResponse.SC_NO_CONTENT); // Status is: 'No Content'
		    resp.setHeader("Retry-After", eventRetryTime); // Tell client to check again in 'eventRetryTime' seconds
		    LogSupport.log(logger, "debug", sessionKey, className, functionName, "handle event", "event processing not yet complete so send status '" +
		                      HttpServletResponse.SC_NO_CONTENT + "' and retry in " + eventRetryTime + " seconds");
		} else {
	        // handle any close
	        if (pws.isClosed()) {
	            // The reply is still written after a close, so the client receives the final
	            // commands of the closed session.
	            pws.shutdownPerformanceMonitoring();
	            // closed so remove from session				    
	            cleanupSession(req, sessionKey, functionName);				
	            LogSupport.log(logger, "info", sessionKey, className, functionName, "close", "session closed by kernel");
	        }
	        
	        resp.setContentType(TEXT_JSON);
	        resp.setCharacterEncoding(ENCODING);
	        String text = pws.getChangeHandler().getResponse();
			// Stored with the events, so a later repeat of this body is answered by
			// sendPreviousResponse.
			pws.setPreviousResponse(text);
			pws.setPreviousEvents(events);			
			writeOutput(text, req, resp);
	        LogSupport.log(logger, "trace", sessionKey, className, functionName, "commands", text);
		}
		
		
	}
	
	
	/**
	 * Get the ProWebSession of the request and lock it for the duration of processing the request.
	 * @param req
	 * @param bodyBytes request body, used for logging
	 * @return the ProWebSession or null if not found or not locked
	 */
	protected ProWebSession getPWS(HttpServletRequest req, byte[] bodyBytes) {
		// getSession(false) below never creates an HTTP session, so a request without one finds no
		// ProWebSession.
		String sessionKey = getConnectionKey(req);
		
		ProWebSession pws = null;
		HttpSession session = req.getSession(false);
		if (session != null) {
		    WebSessions  sessions = (WebSessions)session.getAttribute(PRO_SESSION);
		    if (sessions != null) {
		    	pws = sessions.get(sessionKey);
                if (pws != null) {
                    // The init values are pushed into the session on each request, before it is
                    // locked.
                    pws.setHandleEventTimeoutInSeconds(handleEventTimeoutInSeconds);
                    pws.setUseEventThreads(useEventThreads);                	
                    try {
        				// A lock that fails or throws yields null, which doGet and doPost treat
        				// the same as a missing session.
        				if (!pws.lock(timeout)) {
        					pws = null;
        					String body =
    					           "{'body'=" + (bodyBytes != null && bodyBytes.length > 0 ? new String(bodyBytes) + "}"
    						           : "'no request body available'}");
        					LogSupport.log(logger, "error", req, className, "error", "failed to acquire lock for session " + body, true);
        				} else {
    	        			LogSupport.log(logger, "trace", req, className, req.getMethod() + " request", "acquired lock for session", false);        					
        				}
                    } catch (Exception e) {
        				pws = null;
					    String body =
					        "{'body'=" + (bodyBytes != null && bodyBytes.length > 0 ? new String(bodyBytes) + "}"
					            : "'no request body available'}");
					    LogSupport.log(logger, "error", req, className, "error", LogSupport.dumpException(e) + " " + body, true);    					
                    }
				} else {
				    String body = "{'body'=" + (bodyBytes != null && bodyBytes.length > 0 ? new String(bodyBytes) + "}"
				        : "'no request body available'}");
				    LogSupport.log(logger, "error", req, className, "error", "DRADERA session not found " + body, true);
				}
		    } else {
		        String body = "{'body'=" + (bodyBytes != null && bodyBytes.length > 0 ? new String(bodyBytes) + "}"
		            : "'no request body available'}");
		        LogSupport.log(logger, "error", req, className, "error", "WebSessions not found " + body, true);
		    }
		} else {
		    // With no HTTP session, a key recorded by SessionListener means expiry closed it; the
		    // caller reads the CLOSED_BY_HTTP request attribute to answer 410.
		    if (SessionListener.oldSessionKeys.contains(sessionKey)) {
		        req.setAttribute(CLOSED_BY_HTTP, Boolean.TRUE);
		    } else {
		        String body = "{'body'=" + (bodyBytes != null && bodyBytes.length > 0 ? new String(bodyBytes) + "}"
		            : "'no request body available'}");
		        LogSupport.log(logger, "error", req, className, "error", "HTTP session not found " + body, true);
		    }
		}
		return pws;
	}

	protected PageBuilder getPageBuilder(ProWebSession pws, HttpServletRequest req, String url, String baseHref, String sessionClosedUrl) throws MalformedURLException {
 		// The request URL is reduced to its path, so the builder gets, for example,
 		// "/app/session/abc" without host or query.
 		return new PageBuilder(pws.getResourceMapper(), 
 				                                  new URL(req.getRequestURL().toString()).getPath(),
 				                                  pws.getCurrentSerialNumber(), 
 				                                  pws.getTemplateStrings(), 		 				                                  
 				                                  url,
 				                                  baseHref,
 				                                  sessionClosedUrl,
 				                                  pws,
 				                                  req);		
	}
	
	// the connection key is the last segment of the request URI
	protected String getConnectionKey(HttpServletRequest req) {
	    String uri = req.getRequestURI();
		// For "/app/session/abc12" the key is "abc12"; for a URI ending in '/' the index equals
		// the length, so the result is "NO SESSION KEY"; a URI with no '/' is returned whole.
		int lastSlash = uri.lastIndexOf('/') + 1;
		return lastSlash < uri.length() ? uri.substring(lastSlash) : "NO SESSION KEY";
	}
			
	protected void writeOutput(String output, HttpServletRequest req, HttpServletResponse resp) throws IOException {


		String encodings = req.getHeader(ACCEPT_ENCODING);
		Writer writer;
		// The check is a substring test, so any Accept-Encoding value that contains "gzip"
		// switches on compression.
		if (tryZip && encodings != null && encodings.contains(GZIP)) {
			resp.setHeader(CONTENT_ENCODING, GZIP);
			GZIPOutputStream gz = new GZIPOutputStream(resp.getOutputStream());
			writer = new OutputStreamWriter(gz, ENCODING);
		} else {
			writer = resp.getWriter();
		}
		writer.write(output);
		// Closing the writer also finishes the gzip stream and writes its trailer; a gzip body
		// left unclosed would be incomplete.
		writer.close();
	}


	/**
	 * Reads the whole body into memory in 1024-byte chunks until read returns -1, then converts it
	 * from the request's charset to UTF-8.
	 */
	protected byte[] getBodyBytes(HttpServletRequest req) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ServletInputStream inputStream = req.getInputStream();
		byte[] buffer = new byte[1024];            
		int bytesRead;
		while ((bytesRead = inputStream.read(buffer)) > -1) {
			baos.write(buffer, 0, bytesRead); 
		}
		return new EncodingConverter().convert(baos.toByteArray(), req.getCharacterEncoding(), ENCODING);
	}

	
	protected String buildBaseHref(String url, SplitPage sp) {
		StringBuilder sb = new StringBuilder();
		
		String spLocation = sp.getLocation();
		if (!spLocation.startsWith("http://") && !spLocation.startsWith("https://")) {
			sb.append(url);
			if (!spLocation.startsWith("/resources/openclient")) {
				sb.append("/appResources".substring(1)).append(SLASH);
			}
		}
		// An empty location adds nothing, so the relative case then ends at "appResources/".
		if (!spLocation.isEmpty()) {
			sb.append(spLocation).append(SLASH);
		}
		return sb.toString();
	}
	
	protected void cleanupSession(HttpServletRequest req, String sessionKey, String functionName) {					
 	 	// Callers reach this only after getPWS has found the session inside an existing HTTP
 	 	// session, so httpSession and sessions are expected to be non-null here.
 	 	HttpSession httpSession = req.getSession(false);
	 	WebSessions sessions = (WebSessions)httpSession.getAttribute(PRO_SESSION);				    
	 	// The entry is removed under the key taken from the request URI, the same key getPWS used
	 	// to find it.
	 	sessions.remove(getConnectionKey(req));
	 	
		// The HTTP session is invalidated only when invalidation is enabled and no other
		// ProWebSession remains in it.
		if (invalidateSession && sessions.size() == 0) {
			// last ProWebSession closed so close session too.
			httpSession.invalidate();
		}	
		LogSupport.log(logger, "info", req, className, "clean up", "session removed", false);
	}
	

	/**
	 * Get the value of the lock timeout parameter
	 */
	@Override
	public int getTimeout() {
		// Exposed through SessionServletMBean so that the lock timeout read in init can be
		// inspected.
		return timeout;
	}
}
