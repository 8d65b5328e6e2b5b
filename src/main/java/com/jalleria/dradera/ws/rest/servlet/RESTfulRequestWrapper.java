/*
 * Reads the whole body of an HTTP request once, when the wrapper is built, into a string, and
 * serves every later getInputStream call from a new in-memory stream over that string, so the body
 * can be read more than once. The constructor must capture before anything reads the underlying
 * stream. A read failure is logged and does not stop construction.
 */
package com.jalleria.dradera.ws.rest.servlet;

import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This extends HttpServletRequestWrapper and is used to capture/cache the request's InputStream.
 */
public class RESTfulRequestWrapper extends HttpServletRequestWrapper {
    
    protected static final Logger logger = LogManager.getLogger(RESTfulRequestWrapper.class.getCanonicalName());
    
    private String body = null;

    /**
     * Parameterized constructor.
     * <p>
     * Creates a wrapper for the supplied HttpServletRequest object.
     * 
     * @param request Request.
     */
    public RESTfulRequestWrapper(HttpServletRequest request) {
        super(request);
        captureInputStream(request);
    }
    
    private void captureInputStream(HttpServletRequest request) {
        StringBuilder sb = new StringBuilder("");
        
        // Try-with-resources closes the reader and with it the request's own input stream, so
        // after this only the cached body can supply the content.
        try( BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream())) ) {
            char[]  charBuffer = new char[512];
            int     bytesRead = -1;
            
            // read returns -1 at end of stream, so the loop stops on any count that is not
            // positive.
            while( (bytesRead = in.read(charBuffer)) > 0 ) {
                sb.append(charBuffer, 0, bytesRead);
            }
            
        } 
        catch( IOException ioex ) {
            Log4jSupport.log( logger, LoggingLevel.TRACE, "RESTful", this.getClass().getSimpleName(), "captureInputStream::Exception", ioex.getMessage() );
            logger.catching(ioex);
        }
        
        // Set even after an IOException, so body holds whatever was read before the failure,
        // possibly an empty string, and is never null once construction ends.
        body = sb.toString();
    }
    
    /**
     * Gets InputStream.
     * 
     * @return InputStream.
     */
    @Override
    public ServletInputStream getInputStream() throws IOException {
        // Each call builds a new stream positioned at the start, so every caller sees the full
        // body. The bytes are encoded with the platform default charset, the same one the reader
        // above decodes with.
        return new ServletInputStream() {
            ByteArrayInputStream bais = new ByteArrayInputStream(body.getBytes());

            @Override
            public int read() throws IOException {
                // Returns -1 once all cached bytes are consumed.
                return bais.read();
            }

            @Override
            public boolean isFinished() {
                return false;
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void setReadListener(ReadListener readListener) {}
        };
    }
}
