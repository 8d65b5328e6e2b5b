package com.jalleria.dradera.perftree;

import com.jalleria.dradera.openclient.servlet.CacheUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class for servlets providing services to the Perftree client.
 *
 */
public abstract class BaseServlet extends HttpServlet {
    protected final static String UTF8 = "utf-8";
    protected final static String JSON_MIME = "application/json";
    public static final String PROFILER_TRACE_PATH = "dradera.analytics.profiler.traceFilePath";
    
    private Map<String,Object> configMap;
    private boolean hasConfig = false;
    
    /**
     * The config map comes from the "AppConfig" context attribute; if it is missing, init only
     * reports it on stderr and still succeeds.
     */
    public void init() {
        configMap = (Map<String,Object>)getServletContext().getAttribute("AppConfig");
        verifyConfigProperties();
    }
    private void verifyConfigProperties() {
        hasConfig = configMap != null;
        if(!hasConfig){
        	System.err.println("Error: No DRADERA Analytics configuration found when using Context key - AppConfig");
        }
	}

	/**
	 * Caching is disabled before any output. Every Throwable from handleGet is logged and answered
	 * with 404, so a failure looks the same as a missing file.
	 */
	@Override
    public void doGet (HttpServletRequest req, HttpServletResponse resp) throws IOException {
        CacheUtil.ConfigureForNoCaching(resp);
        try {
            handleGet (req, resp);
        } catch (Throwable t) {
            getServletContext().log (getServletName(), t);
            resp.sendError (HttpServletResponse.SC_NOT_FOUND);
        }
    }


    protected abstract void handleGet (HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException;

    /**
     * Parses the request URI and extracts the relative path to the requested resource.
     * This is the end of the string excluding the context and the two following path elements, for example, for a context path
     * of /perftree and a URL of http://localhost/perftree/servlet/tree/path/oval500.p4p the path will be /path/oval500.p4p.
     * It is assumed that the resource is stored somewhere under the trace directory.
     * 
     * @param req provides the request URI
     * @return the full relative path to the requested resource
     * @throws UnsupportedEncodingException if UTF8 is not supported (unlikely)
     */
    protected String getResourcePath (HttpServletRequest req) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        String uri = URLDecoder.decode (req.getRequestURI(), UTF8);
        String[] uriElements = uri.split("/");
        String context = req.getContextPath();
        
        // For "/perftree/servlet/tree/path/oval500.p4p" the split gives "", "perftree", "servlet",
        // "tree", "path", "oval500.p4p", so the path starts at index 4. Under the root context
        // (path "") there is one element fewer, so it starts at 3.
        int start = context.length() > 1 ? 4 : 3; 
            
        for (int i=start; i < uriElements.length; i++) {
            sb.append("/");
            // parent references would escape the trace directory
            sb.append(uriElements[i].replace("..", ""));
        }

        String path = sb.toString();
        File traceDir = getTraceDir();
        // Even after ".." is stripped, the resolved path must normalize to a location inside the
        // trace dir. The check is skipped when no trace dir is configured.
        if (traceDir != null && !isWithinDirectory(traceDir, new File(traceDir, path))) {
            throw new IllegalArgumentException("Resource path is outside the trace directory: " + path);
        }
        return path;
    }

    /**
     * Compares normalized absolute paths by whole name elements, so "/traces2" is not within
     * "/traces". An unparsable path counts as outside.
     */
    private static boolean isWithinDirectory(File base, File file) {
        try {
            Path basePath = base.toPath().toAbsolutePath().normalize();
            Path filePath = file.toPath().toAbsolutePath().normalize();
            return filePath.startsWith(basePath);
        } catch (InvalidPathException e) {
            return false;
        }
    }
    

    /**
     * The stream is closed after writing, so nothing more can be written to the response.
     */
    protected void writeStringContents(HttpServletResponse resp, String contents) throws IOException {
        resp.setCharacterEncoding (UTF8);
        OutputStreamWriter osw = new OutputStreamWriter (resp.getOutputStream(), UTF8);
        try {
            osw.write(contents);
        } finally {
            osw.flush();
            osw.close();
        }
    }


    /**
     * Returns null when the property is absent or empty.
     */
    File getTraceDir() {
        File tracesDir = null;
        String tracesDirPath = (String)configMap.get(PROFILER_TRACE_PATH);
        if (tracesDirPath != null && !tracesDirPath.isEmpty()) {
            tracesDir = new File (tracesDirPath);
        }
        return tracesDir;
    }
}
