package com.jalleria.dradera.openclient.servlet.filter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * The filter is itself the map from name to User-Agent pattern. Init parameters form the base set,
 * and an optional WEB-INF config file adds entries or overrides them by name.
 */
public abstract class AbstractBrowserFilter extends HashMap<String, Pattern> implements Filter {

    static final String USER_AGENT = "User-Agent";
    
    File webInfDir;
    
    /**
     * -1 is below any real modification time, so the first request that finds the config file
     * always loads it.
     */
    long lastUpdated = -1;
    
    HashMap<String, Pattern> initParamPatterns;

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        checkConfigFile();
        HttpServletRequest httpReq = (HttpServletRequest) req;
        
        // If the User-Agent HTTP header exists, check the system config
        String userAgent = httpReq.getHeader(USER_AGENT);
        
        // Check the user agent against the configured patterns and only take action if there's a match.
        Iterator<String> it = this.keySet().iterator();
        // A missing User-Agent header skips matching entirely. HashMap order is unspecified, so
        // when several patterns match, which one is handled is not fixed.
        while (userAgent != null && it.hasNext()) {
            String name = it.next();
            Pattern checkPattern = this.get(name);
            if (checkPattern.matcher(userAgent).find()) {
                // found! Handle the request.
                if (handleRequest(httpReq, resp, userAgent, name, checkPattern)) {
                    return;
                }
                // Only the first match is acted on. A false result ends the search and the request
                // continues down the chain.
                break; // If handleRequest returned false
            }
        }

        // Do Filter Chain
        chain.doFilter(req, resp);
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
        // Establish file location and creating modified date checker
        webInfDir = new File(config.getServletContext().getRealPath("/WEB-INF"));
        initParamPatterns = new HashMap<String, Pattern>();

        // Do init params
        Enumeration<String> initParamNames = config.getInitParameterNames();
        while (initParamNames.hasMoreElements()) {
            String name = initParamNames.nextElement();
            // Every init parameter is compiled as a regex. A malformed value throws
            // PatternSyntaxException and init fails.
            initParamPatterns.put(name, Pattern.compile(config.getInitParameter(name)));
        }
        loadFromInitParams();
    }

    @Override
    public void destroy() {
    }
    
    protected abstract String getConfigFileName();
    
    protected abstract boolean handleRequest(HttpServletRequest httpReq, ServletResponse resp, String userAgent, String name, Pattern checkPattern) throws IOException;

    /**
     * Reads in the config file if it exists.  If its modified date is later than the one stored
     * in the filtered class, this HashMap is cleared and the values from the file are re-loaded.
     * @throws IOException
     */
    void checkConfigFile() throws IOException {
        File configFile = new File(webInfDir, getConfigFileName());
        if (configFile.exists()) {
            long lastModified = configFile.lastModified();
            // The file is reloaded only when its modification time moves past the last one loaded.
            // The reload itself runs inside the lock.
            if (lastUpdated < lastModified) {
                synchronized (this) {
                    lastUpdated = lastModified;
                    // Clearing and re-adding the init parameters makes entries deleted from the
                    // file disappear. File lines with the same name then override the init values.
                    this.clear();
                    loadFromInitParams();
                    FileReader fr = new FileReader(configFile);
                    try {
                        BufferedReader br = new BufferedReader(fr);
                        String line;
                        while ((line = br.readLine())!=null) {
                            // Each line must split into exactly two parts, e.g. "old, MSIE
                            // [5-8]\.". A blank line or a comma inside the regex throws
                            // IOException. Entries read before that line stay, and since
                            // lastUpdated is already set, the file is not read again until it
                            // changes.
                            String[] nameRegex = line.split(",");
                            if (nameRegex.length != 2) throw new IOException("Incomplete line - "+line);
                            this.put(nameRegex[0].trim(), Pattern.compile(nameRegex[1].trim()));
                        }
                    } finally {
                        fr.close();
                    }
                }
            }
        }
    }
    /**
     * Copies the init-parameter patterns into this map, replacing entries of the same name.
     */
    void loadFromInitParams() {
        Iterator<String> it = initParamPatterns.keySet().iterator();
        while (it.hasNext()) {
            String name = it.next();
            this.put(name,  initParamPatterns.get(name));
        }
    }

}
