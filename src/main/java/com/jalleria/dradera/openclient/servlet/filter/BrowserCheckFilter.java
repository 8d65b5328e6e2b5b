/*
 * Rejects requests whose User-Agent matches a configured pattern by answering 403 with an HTML
 * page, without calling the rest of the chain. Patterns come from AbstractBrowserFilter, which
 * loads them from init parameters and from WEB-INF/unsupported_browser.txt. The page is
 * unsupported_browser.html from the directory above WEB-INF, with the escaped user agent and the
 * matched pattern inserted where the XXXXXX marker sits. A built-in page is used when that file is
 * absent.
 */
package com.jalleria.dradera.openclient.servlet.filter;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BrowserCheckFilter extends AbstractBrowserFilter {

    static final String BAD_BROWSER = "unsupported_browser.html";
    static final String CONFIG_FILE_NAME = "unsupported_browser.txt";
    

    @Override
    protected String getConfigFileName() {
        return CONFIG_FILE_NAME;
    }
    
    @Override
    protected boolean handleRequest(HttpServletRequest httpReq, ServletResponse resp, String userAgent, String name, Pattern checkPattern) throws IOException {
        // Returning true tells AbstractBrowserFilter.doFilter to return at once, so the page
        // written here is the whole response.
        HttpServletResponse httpResp = (HttpServletResponse)resp;
        httpResp.getWriter().write(getMessage(userAgent, name, checkPattern));
        httpResp.setStatus(HttpServletResponse.SC_FORBIDDEN);
        return true; // Return without calling filter chain.
    }
    
    String getMessage(String userAgent, String checkName, Pattern checkPattern) throws IOException {
        StringBuilder sb = new StringBuilder();
        // webInfDir is set by the base class init, so the page is looked up one level above
        // WEB-INF, at the web application root.
        File msg = new File(webInfDir.getParentFile(), BAD_BROWSER);
        String[] strings;
        if (msg.exists()) {
            // With the marker present, strings[0] is the text before it and strings[1] the text
            // after it, up to any second marker.
            strings = readFile(msg).split("XXXXXX");
        } else {
            strings = new String[] {"<html><body>Missing html file \""+BAD_BROWSER+"\", using plain text!\r\n",
                "</body></html>"};
        }
        sb.append(strings[0]);
        sb.append("<pre>The browser user agent - \r\n\r\n");
        // Both the user agent and the pattern come from outside the page, so they are escaped
        // before insertion.
        sb.append(escapeHtml(userAgent));
        sb.append("\r\n\r\n matched pattern \r\n\r\n");
        sb.append(escapeHtml(checkPattern.toString()));
        sb.append("</pre>");
        sb.append(strings[1]);
        return sb.toString();
    }

    /**
     * Replaces the five HTML-special characters with entities and returns "" for null. For
     * example, "<a&b>" becomes "&lt;a&amp;b&gt;".
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    String readFile(File f) throws IOException {
        StringBuilder sb = new StringBuilder();
        FileReader fr = new FileReader(f);
        char[] buff =  new char[2000];
        int charsRead;
        // Reads 2000-character chunks until read reports end of stream. FileReader decodes with
        // the platform default charset.
        while((charsRead = fr.read(buff)) > 0) {
            sb.append(buff, 0, charsRead);
        }
        fr.close();
        return sb.toString();
    }

}
