/*
 * Serves a precompressed copy of a static file in place of the file itself. For a GET whose
 * Accept-Encoding mentions gzip, doFilter maps the request URI to the same path plus .gz inside
 * the web application. If that file exists, it either answers 304 or includes the file with gzip
 * headers, and the chain is not called. In every other case the request passes down the chain
 * untouched. init must run before doFilter, which reads the servlet context that init stores.
 */
package com.solvelio.aurora.common;

import com.jalleria.utils.Log4jSupport;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A ServletFilter to make sure we deliver static resources gzipped where we
 * can.
 */
public class StaticGZIPFilter implements Filter {

    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_REQUEST_HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HTTP_REQUEST_HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";
    private static final String HTTP_RESPONSE_HEADER_CONTENT_ENCODING = "Content-Encoding";
    private static final String HTTP_RESPONSE_HEADER_LAST_MODIFIED = "Last-Modified";
    private static final String HTTP_RESPONSE_HEADER_VARY = "Vary";
    private static final String ENCODING_GZIP = "gzip";
    private static final String FILE_EXTENSION_GZIP = ".gz";

    protected static final Logger logger = LogManager.getLogger(StaticGZIPFilter.class.getCanonicalName());
    protected static String className = StaticGZIPFilter.class.getSimpleName();

    private ServletContext servletContext;

    @Override
    public void init(final FilterConfig filterConfig) throws ServletException {
        servletContext = filterConfig.getServletContext();
    }

    @Override
    public void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse,
            final FilterChain filterChain) throws IOException, ServletException {

        if (servletRequest instanceof HttpServletRequest) {
            // We deal with HttpServletRequests only
            HttpServletRequest httpServletRequest = (HttpServletRequest) servletRequest;
            if (canGZIP(httpServletRequest)) {
                // Only if the browser asks for gzipped static resources,
                // deliver them
                String contextPath = httpServletRequest.getContextPath(); // e.g.
                                                                          // "/context"
                String requestURI = httpServletRequest.getRequestURI(); // e.g.
                                                                        // "/context/file.js"
                String gzipURI = getContextlessRequestURI(contextPath, requestURI) + FILE_EXTENSION_GZIP;
                // getRealPath returns null when the container cannot map the path to a file on
                // disk; the request then falls through to the chain and gets the normal resource.
                String realGzipPath = servletContext.getRealPath(gzipURI);
                if (realGzipPath != null) {
                    File resourceFile = new File(realGzipPath);
                    if (resourceFile.exists()) {
                        // The gzip file does physically exist; serve it
                        long resourceLastModifiedTime = getResourceLastModifiedTime(resourceFile);
                        HttpServletResponse httpServletResponse = (HttpServletResponse) servletResponse;
                        // getDateHeader returns -1 when the header is absent, so a first request
                        // always takes the else branch. A client copy at least as new as the
                        // rounded file time gets 304 with no body.
                        if (httpServletRequest.getDateHeader(HTTP_REQUEST_HEADER_IF_MODIFIED_SINCE) >= resourceLastModifiedTime) {
                            httpServletResponse.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                            Log4jSupport.log(logger, "trace", "", className, "", "filter", contextPath + gzipURI + " : "
                                    + HttpServletResponse.SC_NOT_MODIFIED + " not modified");
                        } else {
                            // Use request dispatcher to get the gzip resource
                            RequestDispatcher requestDispatcher = servletContext.getRequestDispatcher(gzipURI);
                            // These headers must be set before the include, because an included
                            // resource cannot change response headers. Vary tells caches that the
                            // body depends on Accept-Encoding.
                            httpServletResponse.setHeader(HTTP_RESPONSE_HEADER_CONTENT_ENCODING, ENCODING_GZIP);
                            httpServletResponse.setHeader(HTTP_RESPONSE_HEADER_VARY, HTTP_REQUEST_HEADER_ACCEPT_ENCODING);
                            httpServletResponse.setDateHeader(HTTP_RESPONSE_HEADER_LAST_MODIFIED,
                                    resourceLastModifiedTime);
                            // The MIME type is looked up from the name without .gz, so /file.js.gz
                            // is sent with the type of /file.js, not a gzip type.
                            String mimeType = servletContext.getMimeType(getContextlessRequestURI(contextPath,
                                    requestURI));
                            httpServletResponse.setContentType(mimeType);
                            requestDispatcher.include(httpServletRequest, httpServletResponse);
                            Log4jSupport.log(logger, "trace", "", className, "", "filter", contextPath + gzipURI + " : "
                                    + HttpServletResponse.SC_OK + " OK");
                        }
                        // Returning here stops the chain from also writing the uncompressed
                        // resource.
                        return;
                    } else {
                        Log4jSupport.log(logger, "trace", "", className, "", "filter", requestURI
                                + " : no gzipped resource");
                    }
                } else {
                    Log4jSupport.log(logger, "trace", "", className, "", "filter", requestURI
                            + " : no gzipped resource");
                }
            }
        }
        // Reached for non-HTTP requests, non-GET methods, clients that do not accept gzip, or when
        // no .gz file exists.
        filterChain.doFilter(servletRequest, servletResponse);
    }

    private static boolean canGZIP(final HttpServletRequest httpServletRequest) {
        boolean canGZIP = false;
        if (HTTP_METHOD_GET.equals(httpServletRequest.getMethod())) {
            Enumeration headers = httpServletRequest.getHeaders(HTTP_REQUEST_HEADER_ACCEPT_ENCODING);
            while (!canGZIP && headers.hasMoreElements()) {
                // Each Accept-Encoding value gets a case-insensitive substring test, and the loop
                // stops at the first value that contains gzip.
                canGZIP = ((String) headers.nextElement()).toLowerCase().indexOf(ENCODING_GZIP) != -1;
            }
        }
        return canGZIP;
    }

    private static String getContextlessRequestURI(final String contextPath, final String requestURI) {
        // With context /context and URI /context/file.js this gives /file.js. A URI that does not
        // start with the context path is returned whole.
        return ((contextPath != null) && requestURI.startsWith(contextPath)) ? requestURI.substring(contextPath
                .length()) : requestURI;
    }

    private static long getResourceLastModifiedTime(final File resourceFile) {
        long rawLastModifiedTime = resourceFile.lastModified();
        // HTTP dates carry whole seconds, so the time is cut down to the second, for example
        // 123456789 ms becomes 123456000. This lets an If-Modified-Since value echoed back from
        // Last-Modified compare equal.
        return rawLastModifiedTime - rawLastModifiedTime % 1000;
    }

    @Override
    public void destroy() {
        this.servletContext = null;
    }
}
