package com.jalleria.dradera.openclient.servlet;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * Serves, with no caching, the javascript file named by the JS_FILE init parameter from
 * /appResources/appObjects, or dradera.store.pluginLoad++ when no file is configured.
 * The contents are read once and kept for later requests.
 */
public class JsSyncServlet extends HttpServlet {

    public static final String JS_FILE = "JS_FILE";  // Init param that can be passed to this class containing just the name of the file (no path)
                                          // if not passed, the default below is used.
    static final String JAVASCRIPT = "text/javascript";
    static final String DEFAULT_JS = "dradera.store.pluginLoad++;\n";
    /**
     * Null when no init parameter is given, which selects DEFAULT_JS.
     */
    String jsFile;
    /**
     * Filled on the first request and never reloaded, so edits to the file need a restart.
     */
    String contents;

    @Override
    public void init() throws ServletException {
        jsFile = this.getInitParameter(JS_FILE);
    }
    
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        CacheUtil.ConfigureForNoCaching(resp);
        resp.setContentType(JAVASCRIPT);
        // Without locking, concurrent first requests may each read the file; each stores the same
        // text.
        if (contents==null) {
            if (jsFile!=null) {
                File root = new File(getServletContext().getRealPath("/appResources/appObjects"));
                // Reads with the platform default charset; a missing file throws, leaving contents
                // null so the next request tries again.
                FileReader fr = new FileReader(new File(root, jsFile));
                try {
                    StringBuilder sb = new StringBuilder();
                    char[] chars = new char[2000];
                    int len;
                    while((len = fr.read(chars))>0) {
                        sb.append(chars, 0, len);
                    }
                    contents = sb.toString();
                } finally {
                    fr.close();
                }
            } else {
                contents = DEFAULT_JS; // Default content for simple extension javascript file
            }
        }
        PrintWriter pw = resp.getWriter();
        pw.write(contents);
    }
    
}
