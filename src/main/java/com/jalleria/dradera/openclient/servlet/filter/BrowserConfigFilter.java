/*
 * Tags requests whose User-Agent matches a configured pattern with browser-type information, and
 * always lets the request continue down the chain. Patterns come from init parameters and
 * WEB-INF/browser_map.txt through AbstractBrowserFilter. A match takes effect only if appResources
 * holds a directory named after the pattern's key. In that case an IBrowserTypeInfo giving the
 * name and the directory is stored as a request attribute under TYPE_NAME.
 */
package com.jalleria.dradera.openclient.servlet.filter;

import com.jalleria.dradera.openclient.servlet.IBrowserTypeInfo;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class BrowserConfigFilter extends AbstractBrowserFilter {

    public static final String TYPE_NAME = "com.jalleria.dradera.browser.type";
    
    File appResources;
    FilterConfig filterConfig;
    
    public void init(FilterConfig config) throws ServletException {
        // super.init runs first so that webInfDir and the init-parameter patterns exist before the
        // first request.
        super.init(config);
        filterConfig = config;
        appResources = new File(config.getServletContext().getRealPath("/appResources"));
    }

    @Override
    public void destroy() {
        filterConfig = null;
    }

    @Override
    protected String getConfigFileName() {
        return "browser_map.txt";
    }

    @Override
    protected boolean handleRequest(HttpServletRequest httpReq, ServletResponse resp, String userAgent, 
            String name, Pattern checkPattern) throws IOException {
        // name is the key of the matched pattern. A map line "mobile, Android" therefore points at
        // appResources/mobile.
        final File directory = new File(appResources, name);
        // If a directory exists with the mapped name, add mapped directory as a property on the request.
        if (directory.exists()) {
            httpReq.setAttribute(TYPE_NAME, new IBrowserTypeInfo() {
                public String getMappedName() {
                    // The anonymous class captures the handleRequest parameters name and
                    // directory. Each match gets its own object.
                    return name;
                }
                
                public File getDirectoryPath() {
                    return directory;
                }
            });
        } else {
            // No attribute is set here, so downstream code sees no TYPE_NAME attribute for this
            // request.
            filterConfig.getServletContext().log(getClass().getSimpleName()+" - Browser map match with no directory named - "+name+".");
        }
        // allow chain to continue
        return false;
    }

}
