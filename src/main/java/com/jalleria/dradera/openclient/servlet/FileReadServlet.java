/*
 * Serves a one-file upload form for each connection key and keeps the uploaded bytes in memory
 * until the application collects them through the IFileReader methods. The connection key is the
 * last segment of the request URI. The application registers a key with setFileName or
 * setUploadMax, which create the entry. A browser GET of the form marks the entry as collecting.
 * The multipart POST then stores the data and clears that flag, which is what a waiting
 * getFileData polls for. The key-to-state map is guarded by this servlet's own monitor.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.LogSupport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Servlet serving a one-file upload form per connection key and holding the uploaded bytes until
 * the application collects them. Upload state lives in a plain HashMap and is looked up by the
 * IFileReader methods under the servlet's lock.
 */
public class FileReadServlet extends HttpServlet implements IFileReader {

    private static final long serialVersionUID = 1L;

    /**
     * doGet joins these HTML fragments in order: page, head, body with inline style, form whose
     * action is the upload URL, then a file input whose value is the current file name.
     */
    static final String TEXT_HTML = "text/html";
    static final String PAGE_START = "<html>";
    static final String HEAD_START = "<head>";
    static final String HEAD_END = "</head>";
    static final String BODY_START1 = "<body style='";
    static final String BODY_STYLE = "background-color:ButtonFace";
    static final String BODY_START2 = "'>";
    static final String FORM_START = "<form id='upload_form' name='upload_form' action='";
    static final String FORM_A = "' method='post' enctype='multipart/form-data'>";
    static final String INPUT_START = "<input type='file' name='file_upload' value='";
    static final String INPUT_END = "' size='54'>";
    static final String FORM_END = "</form>";
    static final String BODY_END = "</body>";
    static final String PAGE_END = "</html>";
    /**
     * Request parameter that replaces BODY_STYLE as the body's inline style; doGet escapes it
     * before inserting it.
     */
    static final String BODY_STYLE_PARAM = "body_style";

    /**
     * getURL puts this segment between the context path and the key. getConnectionKey reads the
     * key back as the text after the last '/', so a key must not contain '/'.
     */
    static final String BASE_URL = "/fileread/";

    protected static final Logger logger = LogManager.getLogger(FileReadServlet.class.getCanonicalName());
    protected String className = "FileReadServlet";

    /**
     * Maps each connection key to its upload state. getSessionInfo adds entries and only
     * removeInfoForSession takes them out.
     */
    private HashMap<String,SessionInfo> sessionInfo = new HashMap<>();
    private String contextPath;

    @Override
    public void init() throws ServletException {
        // Publishes this instance under FILE_READER_NAME in the servlet context, so other code can
        // reach the IFileReader methods through that attribute.
        getServletContext().setAttribute(FILE_READER_NAME, this);
    }

    @Override
    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String requestMethod = req.getMethod();
        // Methods other than GET and POST are only logged here; super.service still dispatches
        // them to HttpServlet's default handling.
        if (!"POST".equals(requestMethod) && !"GET".equals(requestMethod)) {
            LogSupport.log(logger, "error", req, className, "error", "invalid request method", true);
        }
        super.service(req, resp);
    }

    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        synchronized(this) {
            String style = req.getParameter(BODY_STYLE_PARAM);
            if (style==null) style = BODY_STYLE;
            resp.setContentType(TEXT_HTML);
            // Plain lookup, with no entry created. A GET for an unregistered key still gets a form
            // with an empty file name, but nothing is marked as collecting.
            String connectionKey = getConnectionKey(req);
            SessionInfo info = sessionInfo.get(connectionKey);
            // Once this flag is set, getFileData waits for doPost to clear it instead of returning
            // at once.
            if (info!=null) info.isCollectingData = true;
            String fileName = info!=null ? info.fileName : "";
            // The form posts back to this same key's URL, so doPost finds the same SessionInfo.
            String url = getURL(connectionKey);
            // Each inserted value sits inside a single-quoted attribute, so each is escaped.
            String data = PAGE_START+HEAD_START+HEAD_END+BODY_START1+escapeHtml(style)+BODY_START2+
                    FORM_START+escapeHtml(url)+FORM_A+
                    INPUT_START+escapeHtml(fileName)+INPUT_END+
                    FORM_END+
                    BODY_END+PAGE_END;
            PrintWriter writer = resp.getWriter();
            writer.write(data);
            LogSupport.log(logger, "trace", req, className, "file upload", "send upload form HTML", false);
        }
    }

    // Escapes text placed inside an HTML attribute value
    private static String escapeHtml(String s) {
        // Null is returned unchanged. '&' is replaced first so that entities added by the later
        // replacements are not escaped twice: "<" becomes "&lt;", not "&amp;lt;".
        if (s==null) return s;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }


    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        synchronized(this) {
            String connectionKey = getConnectionKey(req);
            SessionInfo info = sessionInfo.get(connectionKey);
            // A POST for a key the application never registered is dropped with an empty response,
            // and no flag is touched.
            if (info==null) return;
            try {
                boolean isMultipart = ServletFileUpload.isMultipartContent(req);
                if (isMultipart) {
                    // The factory may spool large parts to temporary files, but fileItem.get()
                    // below loads the whole content into memory.
                    DiskFileItemFactory factory = new DiskFileItemFactory();
                    ServletFileUpload upload = new ServletFileUpload(factory);
                    // maximum file size to be uploaded.
                    upload.setSizeMax(info.uploadMax);
                    // parseRequest throws when the request exceeds uploadMax, set just above. The
                    // catch then stores "error: " plus the exception message as status.
                    @SuppressWarnings("rawtypes")
                    List fileItems = upload.parseRequest(req);
                    // There should only be one item as we only accept single files
                    if (fileItems.size()>0) {
                        // Only the first part is read; the form from doGet has the single field
                        // file_upload.
                        FileItem fileItem = (FileItem) fileItems.get(0);
                        info.fileName = fileItem.getName();
                        info.size = fileItem.getSize();
                        // The bytes are copied so the data outlives the request. Setting dataReady
                        // lets getFileData return without waiting.
                        info.fileData = new ByteArrayInputStream(fileItem.get());
                        info.dataReady = true;
                    }
                    // This runs even when no part arrived, so it then reuses the earlier fileName
                    // and size, e.g. "report.csv (2048 bytes) - uploaded".
                    info.status = info.fileName+" ("+info.size+" bytes) - uploaded";
                    LogSupport.log(logger, "trace", req, className, "file upload", info.status, false);
                } else {
                    // Status and data are left as they were, but the finally block still clears
                    // the collecting flag. A waiting getFileData then returns the old fileData,
                    // which may be null.
                    LogSupport.log(logger, "error", req, className, "error", "file read request is not multipart data", true);
                }
            } catch(Exception e) {
                LogSupport.log(logger, "error", req, className, "error", "file read problem "+LogSupport.dumpException(e), true);
                info.status = "error: "+e.getMessage();
            } finally {
                // Runs on success, error and non-multipart requests alike, ending any getFileData
                // wait loop.
                info.isCollectingData = false;
            }
        }
    }

    /**
     * Text after the last '/': "/ctx/fileread/abc123" gives "abc123", and a URI ending in '/'
     * gives "".
     */
    String getConnectionKey(HttpServletRequest req) {
        String uri = req.getRequestURI();
        int lastSlash = uri.lastIndexOf('/');
        return uri.substring(lastSlash+1);
    }

    /**
     * Creates an entry on demand for non-empty keys. A null or empty key yields null, which every
     * caller treats as "no session".
     */
    SessionInfo getSessionInfo(String connectionKey) {
        synchronized(this) {
            SessionInfo info = sessionInfo.get(connectionKey);
            if (info==null && connectionKey!=null && connectionKey.length()>0) {
                info = new SessionInfo();
                sessionInfo.put(connectionKey, info);
            }
            return info;
        }
    }

    @Override
    public void setFileName(String fileName, String connectionKey) {
        SessionInfo info = getSessionInfo(connectionKey);
        if (info!=null) {
            info.fileName=fileName;
        }
    }

    @Override
    public void setUploadMax(int uploadMax, String connectionKey) {
        SessionInfo info = getSessionInfo(connectionKey);
        if (info!=null) {
            info.uploadMax = uploadMax;
            /* Maximum number of seconds to wait for a file read/upload completing is set to the
             * maximum size of any upload in KB or 5 whichever is greater. It is assumed that at
             * least 1KB of data will be transmitted and stored on the server per second.
             */
            int timeout = Math.max(5, uploadMax/1000);
            // Worked example: uploadMax 10,000,000 gives 10,000 seconds, while 3,000 gives 3 and
            // so the minimum of 5.
            info.uploadTimeout = timeout;
        }
    }

    @Override
    public void clearFileData(String connectionKey) {
        SessionInfo info = getSessionInfo(connectionKey);
        if (info!=null) {
            // Status and fileName are kept, so getFileStatus still reports the last upload.
            info.fileData = null;
            info.dataReady = false;
        }
    }

    @Override
    public ByteArrayInputStream getFileData(String connectionKey) {
        SessionInfo info = getSessionInfo(connectionKey);
        if (info==null) {
            // An unknown or empty key yields an empty stream rather than null.
            return new ByteArrayInputStream(new byte[0]);
        }
        else if (info.dataReady) {
            return info.fileData;
        } else if (!info.isCollectingData) {
            // Not collecting and not ready returns whatever fileData holds, which is null if
            // nothing was uploaded or it was cleared.
            return info.fileData;
        } else {
            // Polls once a second outside the lock so doPost can take it. With uploadTimeout 5,
            // count runs 4,3,2,1,0,-1, giving a timeout after about six sleeps. The default of
            // 1000 applies if setUploadMax was never called.
            int count = info.uploadTimeout; // one count per second of waiting
            while (info.isCollectingData) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}
                count--;
                if (count<0) {
                    // On timeout an empty stream is marked ready, so later calls return at once
                    // instead of waiting again.
                    info.fileData = new ByteArrayInputStream(new byte[0]);
                    info.dataReady = true;
                    info.isCollectingData = false;
                    LogSupport.log(logger, "error", "", className, "use last function name", "error", "file read timed out");
                    return info.fileData;
                } else {
                    LogSupport.log(logger, "trace", "", className, "use last function name", "waiting for file read data", ""+count);
                }
            }
            return info.fileData;
        }
    }

    @Override
    public String getFileStatus(String connectionKey) {
        SessionInfo info = getSessionInfo(connectionKey);
        if (info==null) {
            return "";
        } else {
            return info.status;
        }
    }

    @Override
    public boolean isDataReady(String connectionKey) {
        SessionInfo info = getSessionInfo(connectionKey);
        if (info==null) {
            return false;
        } else {
            return info.dataReady;
        }
    }

    @Override
    public String getURL(String connectionKey) {
        // For example "/app" + "/fileread/" + "abc123" gives "/app/fileread/abc123".
        return contextPath+BASE_URL+connectionKey;
    }

    @Override
    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    @Override
    public synchronized void removeInfoForSession(String connectionKey) {
        sessionInfo.remove(connectionKey);
    }

    /**
     * Per-key upload state. dataReady and isCollectingData together decide whether getFileData
     * returns at once or waits.
     */
    class SessionInfo {
        String fileName="";
        ByteArrayInputStream fileData;
        boolean dataReady=false;
        boolean isCollectingData = false;
        long size=0;
        String status="";
        /**
         * Limit in bytes used by doPost when setUploadMax was never called.
         */
        int uploadMax = 10*1000*1000; // 10MB default
        /**
         * Seconds getFileData may wait; setUploadMax replaces this value.
         */
        int uploadTimeout = 1000;
        
    }
}
