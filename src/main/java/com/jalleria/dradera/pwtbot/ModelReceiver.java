package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.pwtbot.api.names.EAttributes;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerRequest;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerResponse;
import com.jalleria.dradera.pwtbot.api.servlet.IViewServletCommandHandler;
import com.jalleria.dradera.pwtbot.api.servlet.names.EViewServletCommands;
import com.jalleria.dradera.pwtbot.servlet.ITempStorage;
import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Keeps the request, response and status of one request in fields, so each instance serves a
 * single request.
 */
public class ModelReceiver implements IViewServletCommandHandler
{

    private static final String ENCODING = "UTF-8";
    private static final String TEXT_XML = "text/xml";
    private static final String TEXT_HTML = "text/html";
    private static final String TEXT_JSON = "text/json";

    private HttpSession session = null;
    private HttpServletRequest req;
    private int status;
    private HttpServletResponse resp;
    private String contentType;
    private EViewServletCommands cmd;
    ITempStorage tempStorage;

    /**
     * Constructor
     * @param req the http request - if possible
     * sets the session variable - if possible
     * sets the command member variable either from the http request
     * or a 'dummy' value if there is no suitable http request
     * or the request is for something else
     * @param tempStorage storage for the received model viewer requests
     */
    public ModelReceiver( HttpServletRequest req, ITempStorage tempStorage )
    {
        this.req = req;
        this.tempStorage = tempStorage;
        // The no-argument getSession creates a session when none exists.
        session = req.getSession();
        // Status starts at 400, and only handlers that succeed raise it to 200.
        status = HttpServletResponse.SC_BAD_REQUEST;
        cmd = EViewServletCommands.unset;
        IModelViewerRequest mvReq = null; 

        // text/json requests keep the unset command and are answered by doUnset with the session
        // id.
        if( session != null )
            if( !TEXT_JSON.equalsIgnoreCase( req.getContentType() ))
            {
                cmd = EViewServletCommands.model;
                // Check for a ModelViewerRequest in the session
                mvReq = (IModelViewerRequest) session.getAttribute( EAttributes.modelViewerRequest.name() );
                // A request object left in the session is removed. The command then stays model,
                // and the path and parameter are not read on this call.
                if( mvReq != null )
                {
                    session.removeAttribute( EAttributes.modelViewerRequest.name() );
                    mvReq = null;
                }
                else
                {
                    // Path info takes precedence over the command parameter. Its leading slash is
                    // stripped, so "/close" becomes "close".
                    String command = req.getPathInfo();

                    if( command == null )
                        command = req.getParameter( EAttributes.command.name() );
                    else if( command.length() > 0 )
                        command = command.substring( 1 );

                    if( command != null )
                        try{
                            // An unknown name falls back to unset instead of failing.
                            cmd = EViewServletCommands.valueOf( command );
                        }
                        catch( Exception e ){
                            cmd = EViewServletCommands.unset;
                        }
                }
            }
    }

    /**
     * Invokes the appropriate doXXX method below based on
     * the value of the command member variable
     * then either sets the 200 response code or sends the
     * resulting status as an error
     */
    @Override
    public void handleCommand( HttpServletResponse resp )
    {
        this.resp = resp;
        resp.setCharacterEncoding( ENCODING );

        // Accept the command and invoke the appropriate doXXX method
        cmd.accept( this );

        // Any status other than 200 goes out through sendError. If sendError throws, the status
        // falls back to 500.
        if( status == HttpServletResponse.SC_OK )
            resp.setStatus( status );
        else
            try
            {
                resp.sendError( status );
            }
            catch( IOException e )
            {
                status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR ;
                resp.setStatus( status );
            }
    }

    /**
     * Implementation of Visitor method - closes the session.
     */
    @Override
    public Object doClose()
    {
        // Close session if set
        if( session != null )
        {
            // Cleared afterwards so later handlers do not use the invalidated session.
            session.invalidate();
            status = HttpServletResponse.SC_OK;
            session = null;
        }

        return null;
    }

    /**
     * Implementation of Visitor method - reads a model viewer request from the posted
     * form or XML, stores it and responds with the URL of its view.
     */
    @Override
    public Object doModel()
    {
        contentType = req.getContentType();
        // Parameters after ";" are dropped before comparing, so "text/xml; charset=UTF-8" counts
        // as XML input.
        String mediaType = contentType == null ? "" : contentType.split( ";" )[0].trim();
        boolean isFormInput = mediaType.equalsIgnoreCase( "application/x-www-form-urlencoded" );
        boolean isXMLInput = mediaType.equalsIgnoreCase( TEXT_XML );
        IModelViewerRequest mvReq = null;

        if( isFormInput || isXMLInput )
        {
            Object input = null;
            HttpSession session = req.getSession( false );
            if( session == null )
                session = req.getSession( true );

            XStream xs = new XStream();
            // XStream reads back only types it is told to trust: the model and the viewer request/response
            xs.allowTypesByWildcard( new String[] { "com.jalleria.dradera.**" } );
            if( isFormInput )
            {
                String xmlText = req.getParameter( EAttributes.xmlText.name() );
                if( xmlText != null )
                    input = new ByteArrayInputStream( xmlText.getBytes() );
            }
            else
                try
                {
                    input = req.getInputStream();
                }
                catch( IOException e )
                {
                    status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
                }

            if( input != null )
            {
                try
                {
                    mvReq = (IModelViewerRequest) xs.fromXML( (InputStream) input );

                    // Only a decoded request carrying the model command is stored. Its key, the
                    // session id, also becomes its model ID.
                    if( mvReq.getCommand() == EViewServletCommands.model )
                    {
                        tempStorage.put(session.getId(), mvReq);
                        mvReq.setModelID( session.getId() );
                        status = HttpServletResponse.SC_OK;
                    }
                }
                catch( Exception e )
                {
                    status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
                }
            }
        }

        if( mvReq != null )
        {
            mvReq.setCommand( EViewServletCommands.view );
            String modelID = mvReq.getModelID();

            // XML senders receive a serialized IModelViewerResponse, the form getCurrentViewURL
            // parses. All other cases get an HTML page with a link.
            if( status == HttpServletResponse.SC_OK && isXMLInput )
            {
                resp.setContentType( TEXT_XML );
                String appServerURL =
                    req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort();
                IModelViewerResponse mvr =
                    new ModelViewerResponseImpl( appServerURL + req.getRequestURI(), modelID, 0 );
                XStream xs = new XStream();

                try
                {
                    OutputStream os = resp.getOutputStream();
                    IXStreamConfigurator configurator = new IXStreamConfigurator()
                    {
                        @Override
                        public void configure( XStream xs )
                        {
                            // Applied before serializing, so String values are written under the
                            // modelID element name.
                            xs.alias( EAttributes.modelID.name(), String.class );
                        }
                    };

                    configurator.configure( xs );
                    xs.toXML( mvr, os );
                    mvr = null;
                }
                catch( IOException e )
                {
                    status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
                }
            }
            else
            {
                resp.setContentType( TEXT_HTML );

                try
                {
                    PrintWriter pw = resp.getWriter();
                    String viewURL =
                        req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort();
                    viewURL +=
                        req.getRequestURI().replace( "'", "%27" ) + "?" + EAttributes.modelID.name() + "=" + modelID;

                    pw.print( "<html><head><title>ProBot View URL</title></head><body>" );
                    pw.print( "<a href='" + viewURL + "'>View the DRADERA Screen here...</a>" );
                    pw.println( "</body></html>" );
                }
                catch( IOException e )
                {
                    status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
                }
            }
        }
        else if( status != HttpServletResponse.SC_INTERNAL_SERVER_ERROR )
            doUnset();

        return null;
    }

    /**
     * Implementation of Visitor method - does nothing.
     */
    @Override
    public Object doResource()
    {
        return null;
    }

    /**
     * Implementation of Visitor method - writes the session id in JSON format
     * and returns the resulting status.
     */
    @Override
    public Object doUnset()
    {
        // If there is a session, write its id with an empty command list
        if( session != null )
        {
            String sessionID = session.getId();
            resp.setContentType( TEXT_JSON );
            status = HttpServletResponse.SC_OK;

            try
            {
                PrintWriter pw = resp.getWriter();
                // Written with single quotes, and the commands list is always empty.
                pw.print( "{'ser':'" + sessionID + "','commands':[]}" );
                pw.close();
            }
            catch( IOException e )
            {
                status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
            }
        }

        // Returns the status boxed as an Integer. It stays 400 when there is no session.
        return status;
    }

    /**
     * Implementation of Visitor method - does nothing.
     */
    @Override
    public Object doView()
    {
        return null;
    }
}
