/*
 * Servlet that gives each browser request a server-side session, preferring one already started in
 * the background for the same configuration. doGet builds a config from the request parameters,
 * obtains a session through getProWebSession, registers it in the HTTP session's WebSessions
 * container, then either writes the session URL as the response body or redirects to it. After
 * responding, if the pool for that config holds fewer than maxPrestarts, it launches a
 * BackgroundStarter to refill it, reusing stitch-up info cached in webInfoMap. destroy closes
 * every pooled session, and sendXferin pushes the initial XferIn text into a session's connection.
 */
package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.config.ConfigBuilder;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.enumerations.ILogger;
import com.jalleria.dradera.openclient.servlet.CacheUtil;
import com.jalleria.dradera.openclient.servlet.ConnectionServlet;
import com.jalleria.dradera.openclient.servlet.IFileReader;
import com.jalleria.dradera.openclient.servlet.IReportStorage;
import com.jalleria.dradera.openclient.servlet.OCOptionsSource;
import com.jalleria.dradera.openclient.servlet.PPMPreStartProperties;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.servlet.RequestParamsConfigSource;
import com.jalleria.dradera.openclient.servlet.ResourceMapper;
import com.jalleria.dradera.openclient.servlet.WebSessions;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;
import com.jalleria.dradera.openclient.util.RandomNumberString;
import com.jalleria.dradera.openclient.util.resourceLocators.ConnectionControlFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.LocalSharedResources;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PrestartServlet extends ConnectionServlet
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Carriage-return byte written after the XferIn text to end the line.
     */
    protected static final byte[] CR = new byte[]{ 0xd };
       
    protected static final String MAX_PRESTARTS = "MAX_PRESTARTS";
    protected static final String PRESTART = "Pre start session ";

    /**
     * Pools of started sessions keyed by connection configuration; BackgroundStarter threads fill
     * them and getProWebSession drains them.
     */
    protected SessionsMap prestartedMap = new SessionsMap();
    /**
     * Caches stitch-up info per configuration so that refilling a pool does not rebuild it on each
     * request.
     */
    protected WebSessionInfoMap webInfoMap = new WebSessionInfoMap();

    protected int maxPrestarts = 1;
    protected int maxPrestartsFixedFlag = 0;
    
    final static protected Logger logger = LogManager.getLogger( PrestartServlet.class.getCanonicalName() );
    protected String className = "PrestartServlet";
    

    
	@Override
	public void init() throws ServletException
	{
	    // Subclasses that set maxPrestartsFixedFlag keep their own maxPrestarts; otherwise the init parameter
	    // decides, defaulting to 1.
	    if (maxPrestartsFixedFlag == 0)
	    {
	    	maxPrestarts = getInitParam(MAX_PRESTARTS, 1);
	    }
		super.init();
	}

	
	
	@Override
	public void destroy()
	{
	    // Drains each pool until remove returns null, closing every session still waiting so none
	    // stays connected after shutdown.
	    for( Sessions sessions : prestartedMap.values() ) {
	        ProWebSession pws;
	        while( (pws=sessions.remove())!=null ) {
	            pws.close();
	        }
	    }
		super.destroy();
	}
	
	
	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		String requestMethod = req.getMethod();
		// Methods other than GET and POST are only logged; the request is still passed on to the
		// parent dispatch.
		if (!("POST".equals(requestMethod) || "GET".equals(requestMethod)))
		{
	        LogSupport.log( logger, "error", req, className, "error", "invalid request method", true);
		}
		super.service(req, resp);
	}

	

	@Override
	public void doGet( HttpServletRequest req, HttpServletResponse resp ) throws ServletException, IOException
	{
		ConnectionControlFileLocator loc = null;
		try
		{
	        LogSupport.log( logger, "info", req, className, "session start", "", true);            
			CacheUtil.ConfigureForNoCaching(resp);
			HttpSession session = req.getSession();
			WebSessions sessions;
			// Locking makes the check-then-create of the WebSessions attribute atomic, so two
			// concurrent requests in one HTTP session cannot each create a container with one
			// overwriting the other.
			synchronized( this )
			{
				sessions = (WebSessions) session.getAttribute( "com.jalleria.dradera.openclient.servlet.PRO_SESSION" );
				if( sessions==null ) {
					sessions = new WebSessions();
					session.setAttribute( "com.jalleria.dradera.openclient.servlet.PRO_SESSION", sessions );
				}
			}
			session.setMaxInactiveInterval( sessionTimeout );
			IWebConnectionConfig config = ConfigBuilder.buildFrom( 
					new RequestParamsConfigSource(req) );
			loc = new ConnectionControlFileLocator( resourcesFile, 
										new LocalSharedResources(contextDir,sharedResourcesDir), 
										config.getImagePaths() );
			String unavailable = loc.getUnavailable();
			if( unavailable==null ) {
				String xferin = config.getXferInString();
			    // The value read just above is still passed to getProWebSession, which sends it to
			    // the chosen session.
			    config.setXferInString( null ); // don't let it leak into the ProWebSessions
				ProWebSession pws = getProWebSession( req, config, loc.getSessionFinishedPath(), xferin );
				// The returned connection key names this session inside the container and forms
				// the last segment of the session URL.
				String connection = sessions.add(pws);
				pws.setSessionInfo( connection, sessions );
				pws.setHostURI(getHostURI(req));
				
				// If we find prestarted monitoring in this session, add it to the pws
				Properties ppmPropFromConnection = null;
				ppmPropFromConnection = PPMPreStartProperties.getppmProperties();
				if (null != ppmPropFromConnection)
				{
					pws.setupPerformanceMonitoring(ppmPropFromConnection);
				}
				
				
				String sessionWithConnection = sessionURL + "/" + connection;
				// Example: sessionURL "sess" and connection "7" give "sess/7"; with encoding on,
				// encodeRedirectURL may add the servlet session id for clients without cookies.
				String url = encodeSessionOnURL ? resp.encodeRedirectURL(sessionWithConnection) : sessionWithConnection;
				if( req.getParameter("GET_SESSION_URL") != null ) {
				    resp.getWriter().write( pws.getHostURI() );
				    StringBuffer logInfo = new StringBuffer(pws.getHostURI());
					String contextPath = req.getContextPath();
					if( contextPath!=null && !"/".equals(contextPath) ) {
					    resp.getWriter().write( contextPath );
					    logInfo.append(contextPath);
					}
					resp.getWriter().write( "/" );
					logInfo.append( "/" );
					resp.getWriter().write( url );
					logInfo.append( url );
					LogSupport.log( logger, "debug", req, className, "complete", "response data " + logInfo.toString(), false);                   
				}
				else {
	                LogSupport.log( logger, "debug", req, className, "complete", "redirect to " + url , false);                   
					resp.sendRedirect( url );
				}
				Sessions prestarted = prestartedMap.getSessions( config );
				// The pool is checked only after the client has its answer, and at most one
				// starter is launched per request. The size counts only finished starts, so
				// requests that arrive before earlier starters finish may each launch another;
				// with maxPrestarts at 0 none are launched.
				if( prestarted.size() < maxPrestarts )
				{
	                WebSessionStitchUpInfo info = webInfoMap.getInfo(config);
	                if( info==null ) {
	                    info = buildSessionInfo( req, config, loc.getSessionFinishedPath() );
	                    webInfoMap.putInfo( config, info );
	                }
					RandomNumberString randomiser = new RandomNumberString(32);
					String randomGuid = randomiser.next();
	                // The cached info is shared by later starts for this config, so each start
	                // replaces its options source with one carrying a new random guid.
	                info.setOptionsSource( new OCOptionsSource(req,randomGuid,config.isCalendarControlActive()) );
	                new BackgroundStarter( prestarted, config, info, new PrestartLogger(req) ).start();
					LogSupport.log( logger, "info", req, className, "newsession", "started up a new prestart ProWebSession", false);                   
				}
			}
			else
			{
                LogSupport.log( logger, "error", req, className, "error", "unavailable: redirect to "+unavailable, true);
				resp.sendRedirect( unavailable );
			}
		}
		catch( Exception e )
		{
            LogSupport.log( logger, "error", req, className, "error", LogSupport.dumpException(e), true);
			// loc is still null if the failure came before the locator was built.
			connectionErr( resp, e.getMessage(), loc );
		}
	}

	/**
	 * Takes the first pooled session for the config and fits it to this request, or builds a fresh
	 * one when the pool is empty or the taken session is closed. A closed session has already been
	 * removed, so it is dropped. If fitting a pooled session throws, the method calls itself,
	 * which takes the next pooled session or builds a fresh one; failures while building a fresh
	 * session propagate to the caller.
	 */
	protected ProWebSession getProWebSession( HttpServletRequest req, IWebConnectionConfig config, String unavailableURL, String xferin ) throws Exception
	{
		ProWebSession pws;
		
		//  retrieve session key and find prestart session map
		Sessions sessions = prestartedMap.getSessions( config );
		pws = sessions.remove();	// get first available prestart session
		if( pws==null || pws.isClosed() )
		{
		    // no prestarted sessions were available so start a web session
		    WebSessionStitchUpInfo info = buildSessionInfo( req, config, unavailableURL );
		    // Only freshly built sessions get documentDomain from the request; pooled ones carry
		    // the info built when they were started.
		    info.setDocumentDomain( req.getParameter("documentDomain") );
			ProSessionBuilder sessionBuilder = new ProSessionBuilder();
			pws = sessionBuilder.buildFrom( config, info );
			pws.setGuid(req.getParameter("guid"));
			pws.setRootFolder(new File(getServletContext().getRealPath("/"))); 
			sendXferin( pws, xferin );
            LogSupport.log( logger, "info", req, className, "start new", "no prestarted ProWebSessions, so starting a new one", false);                   
		}
		else
		{
			// copy additional info to prestart ProWebSession
		    try {
		        // A pooled session was built with a mapper from an earlier request, so it is given
		        // one built from this request.
		        ResourceMapper rm = buildMapper( req, config );
		        pws.setResourceMapper( rm );
		        pws.setGuid(req.getParameter("guid"));
		        pws.setRootFolder(new File(getServletContext().getRealPath("/")));
		        sendXferin(pws,xferin);
	            LogSupport.log( logger, "info", req, className, "start success", "connected to a prestarted ProWebSession", false);                   
		    }
		    catch( Exception e ) {
		        // XferIn failed, probably because the session timed out
		        pws = getProWebSession(req,config,unavailableURL,xferin);
	            LogSupport.log( logger, "info", req, className, "start failed", "Pre-started session timed out, creating new one", false);                   
		    }
		}
		// Set on every path, including a session returned by the recursive call.
		pws.setConnectKey(req.getParameter("CONNECT_KEY"));
		return pws;
	}
	
	protected WebSessionStitchUpInfo buildSessionInfo( HttpServletRequest req, IWebConnectionConfig config, String unavailableURL ) throws Exception
    {
        ResourceMapper resourceMapper = buildMapper(req,config);
        SplitPage template = getTemplate(config);
        IReportStorage reportStorage = (IReportStorage) getServletContext().getAttribute("com.jalleria.dradera.openclient.servlet.IReportStorage");
        // Example: context path "/app" gives "/app/report/".
        String reportContextPath = req.getContextPath() + "/report/";
        IFileReader fileReader = (IFileReader) getServletContext().getAttribute("com.jalleria.dradera.openclient.servlet.IFileReader");
        if( fileReader!=null ) {
            fileReader.setContextPath( req.getContextPath() );
        }
        String uploadMaxString = config.getUploadMax();
        int uploadMax;
        if( uploadMaxString!=null && uploadMaxString.length()>0 )
        {
			uploadMax = convertMbToBytes(uploadMaxString);
        }
        else
        {
        	// A missing or empty uploadmax falls back to this fixed value.
        	uploadMax = 10000000;
        }
        String doPollString = req.getParameter( "DO_POLL" );
        boolean doPoll = true;
        if( doPollString!=null ) {
            // parseBoolean returns true only for "true" in any letter case, so "yes" or "1" turns
            // polling off; without the parameter polling stays on.
            doPoll = Boolean.parseBoolean( doPollString );
        }
        String hostURI = getHostURI(req);
        // Fall back to a random guid if the request does not supply one
        String guid = req.getParameter("guid");
        if (null == guid || 0 == guid.length())
        {
        RandomNumberString rand = new RandomNumberString(32);
        guid = rand.next();
         }
        OCOptionsSource clientOptions = new OCOptionsSource(req,guid,config.isCalendarControlActive());
        // The same mapper fills both mapper arguments of the info.
        return new WebSessionStitchUpInfo(resourceMapper, resourceMapper, template, unavailableURL,
                reportStorage, reportContextPath, fileReader, uploadMax, doPoll, hostURI, clientOptions );
    }
	
	protected void sendXferin( ProWebSession pws, String xferin ) throws Exception
	{
		// Null or empty XferIn does nothing. The prefix check ignores case. Example:
		// "screensize=80x24 RUN x" sets the screen size to "80x24" and sends "RUN x"; with no
		// space the whole text, prefix included, is sent.
		if( xferin!=null && xferin.length()>0 ) {
            // Strip a leading "screensize=..." prefix and apply it to the session
            // before sending the rest of the XferIn.
		    if( xferin.toLowerCase().startsWith("screensize=") ) {
		        int spaceIndex = xferin.indexOf(' ');
		        if( spaceIndex>-1 ) {
    		        String size = xferin.substring(0,spaceIndex);
    		        String[] nameValue = size.split("=");
    		        ((ProSessionBuilder.PrestartWebSession) pws).setScreenSize( nameValue[1] );
    		        xferin = xferin.substring( spaceIndex+1 );
		        }
		    }
	        // getBytes with no argument uses the platform default charset.
	        pws.getConnection().write( xferin.getBytes() );
	        pws.getConnection().write( CR );
	        ((ProSessionBuilder.PrestartWebSession)pws).processUntilHadWaitingNoStopOnStatus();	// ignore stop on status events and wait until
	        													// processing stalls
	        if( pws.isClosed() ) {
	            // The exception makes getProWebSession discard a pooled session and try again; for
	            // a freshly built session it reaches doGet, which reports a connection error.
	            throw new RuntimeException( "Prestart session closed while doing XferIn" );
	        }
		}
	}
	
    /**
     * Passes failures from BackgroundStarter into this servlet's log with the originating request,
     * reporting both exceptions and messages at error level.
     */
    class PrestartLogger implements ILogger
    {
        HttpServletRequest req;
        
        public PrestartLogger( HttpServletRequest req )
        {
            this.req = req;
        }
        
        public void exception( Throwable t )
        {
            LogSupport.log( logger, "error", req, className, "error", "Open Client background starter " + LogSupport.dumpException((Exception)t), false);                   
        }

        
        public void message( String message )
        {
            LogSupport.log( logger, "error", req, className, "message", message, false);                   
        }
    }
}
