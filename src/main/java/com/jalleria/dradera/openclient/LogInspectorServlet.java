/*
 * Answers a log viewer's JSON requests, with the action parameter choosing among three replies:
 * log records as table rows, the JSON payload of one record, or the log file path configured in
 * the web app's log4j2.xml. The two file-reading actions first check that the requested file lies
 * under the directory of that configured log file, with both paths resolved canonically. Log lines
 * are split on commas into timestamp, session key, three key columns and message text. Failures
 * inside the table, tree and config methods are swallowed, so the client then gets the headers and
 * an empty body.
 */
package com.jalleria.dradera.openclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Servlet implementation class LogInspectorServlet
 */
public class LogInspectorServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;
   
    /**
     * @see Servlet#init(ServletConfig)
     */
    @Override
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
    }
    
    @Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        // Headers are set before dispatch, so every branch, error replies included, goes out as
        // uncached JSON.
        resp.setContentType("application/json");
        resp.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        resp.setHeader("Pragma", "no-cache");
        resp.setHeader("Expires", "0");
        
    	String filename = req.getParameter("file");
        String action = req.getParameter("action");
        if (action != null && !action.isEmpty())
        {
            switch (action)
            {
	            case "table":
	            {
	            	// A rejected path gets 403 before any file is opened; the tree action below
	            	// uses the same check.
	            	if (filename != null && !this.isInLogFolder(req, filename))
	            	{
	            		this.sendErrorAsJSON(resp, 403, "file must be in the log folder");
	            		break;
	            	}
	            	String filter = req.getParameter("filter");
	            	setTableData(resp, filename, filter);
	                break;
	            }
	            
	            case "tree":
	            {
	            	if (filename != null && !this.isInLogFolder(req, filename))
	            	{
	            		this.sendErrorAsJSON(resp, 403, "file must be in the log folder");
	            		break;
	            	}
	            	// timestampIndex selects which of several records sharing this timestamp is
	            	// wanted; see setTreeData.
	            	String timestamp = req.getParameter("timestamp");
	            	String timestampIndex = req.getParameter("timestampIndex");
	            	setTreeData(resp, filename, timestamp, timestampIndex);
	                break;
	            }

	            case "getConfig":
	            {
	            	this.getLogConfig(req, resp);
	            	break;
	            }
	            
		    	// An unknown action and a missing action both answer 400 with a JSON error.
		    	default:
		    	{
		    		this.sendErrorAsJSON(resp, 400, "valid action must be specified");
		    		break;
		    	}
            }   
        }
        else
        {
        	this.sendErrorAsJSON(resp, 400, "action must be specified");
        }
    }
    
    /**
     * Sets the status and then writes a one-field JSON object; a failure to get or use the writer
     * is ignored, so only the status may reach the client.
     */
    protected void sendErrorAsJSON(HttpServletResponse response, int status, String message)
    {
    	response.setStatus(status);
        
        try
		{
        	response.getWriter().write("{ \"error\": \"" + message + "\" }");
		}
    	catch (IOException e)
		{
		}
    }
    
    /**
     * Builds {"table": [...]}, in which each row is [row count, timestamp, session number, key1,
     * key2, key3, message]. A row is made for each line containing filter, or for every line when
     * filter is null, and a missing file yields an empty table.
     */
    protected void setTableData(HttpServletResponse response, String filename, String filter)
    {
    	try
    	{
	    	JSONObject responseObject = new JSONObject();
	    	JSONArray dataArray = new JSONArray();
	    	String record;
	    	File logfile = new File(filename);
	    	if (logfile.exists())
	    	{
	    		Hashtable<String, String> sessionNumbers = new Hashtable<String, String>();
	    		int sessionNumber = 0;
	    		// Row numbers start at 1 and count only lines that pass the filter, so they are
	    		// not file line numbers.
	    		int count = 1;
	    		FileReader fileReader = new FileReader(logfile);
	    		LineNumberReader reader = new LineNumberReader(fileReader);
	    		record = reader.readLine();
	    		while (record!=null) 
	    		{
	    			if (filter==null || record.contains(filter)) /* Match record with filter string */
	    			{
	    				// A line with no comma gives a single section, so the remaining columns
	    				// default to "".
	    				String[] sections = record.split(",");
	    				String timestamp = sections[0];
		    			String sessionKey = (sections.length>1) ? sections[1] : "";
		    			String key1 = (sections.length>2) ? sections[2] : "";
		    			String key2 = (sections.length>3) ? sections[3] : "";
		    			String key3 = (sections.length>4) ? sections[4] : "";
		    			String msg = "";
		    			// Fields from index 5 onward are joined with no separator, so a message
		    			// "a,b" shows as "ab"; setTreeData rejoins the same fields with commas.
		    			for (int j=5; j<sections.length; j++)
		    			{
		    				msg += sections[j];
		    			}
		    			
		    			// Each distinct session key gets a three-digit ordinal in order of first
		    			// appearance: keys "abc", "xyz", "abc" become "001", "002", "001". An
		    			// empty key maps to "" and does not advance the counter.
		    			if (!sessionNumbers.containsKey(sessionKey))
		    			{
		    				if (sessionKey.length()==0)
		    				{
		    					sessionNumbers.put(sessionKey, "");
		    				}
		    				else
		    				{
		    					sessionNumber++;
		    					sessionNumbers.put(sessionKey, new String(String.format("%03d", sessionNumber)));
		    				}
		    			}
		    			
		    			JSONArray jarray = new JSONArray();
		    			jarray.put("" + count);
		    			jarray.put(timestamp);
		    			jarray.put(sessionNumbers.get(sessionKey));
		    			jarray.put(key1);
		    			jarray.put(key2);
		    			jarray.put(key3);
		    			// Double quotes in the message get a preceding backslash before the row is
		    			// added.
		    			jarray.put(msg.replace("\"", "\\\""));
		    			
		    			dataArray.put(jarray);
		    			count++;
	    			}
	    			
	    			record = reader.readLine(); /* Read next record */
	    		}
	    		fileReader.close();
	    	}

	    	responseObject.put("table", dataArray);
	    	response.getWriter().write(responseObject.toString());
    	}
    	catch (Exception e)
    	{
    		// Do nothing
    	}
    }
    
    protected void setTreeData(HttpServletResponse response, String filename, String timestamp, String timestampIndex)
    {
    	try
    	{
    		// A missing or non-numeric timestampIndex throws here, and the catch below swallows
    		// it, so nothing is written.
    		int tsIndex = Integer.parseInt(timestampIndex, 10);
    		JSONObject responseObject = new JSONObject();
    		String json = "";
	    	String record;
	    	File logfile = new File(filename);
	    	if (logfile.exists())
	    	{
	    		FileReader fileReader = new FileReader(logfile);
	    		LineNumberReader reader = new LineNumberReader(fileReader);
	    		record = reader.readLine();
	    		while (record!=null) 
	    		{
	    			String[] sections = record.split(",");
	    			// Only lines with at least six fields and an exactly matching timestamp count.
	    			// tsIndex counts down across matches, so index 2 picks the third matching
	    			// line: it goes 2, 1, then 0 at the third.
	    			if (sections.length>5 && sections[0].equals(timestamp))
	    			{
	    				if (tsIndex<=0)
	    				{
	    					responseObject.put("session", sections[1]);
	    					// The message fields are rejoined with commas, so commas inside the
	    					// logged JSON survive the split.
	    					StringBuffer sb = new StringBuffer();
			    			for (int j=5; j<sections.length; j++)
			    			{
			    				String separator = (j>5) ? "," : "";
			    				sb.append(separator + sections[j]);
			    			}
	    					String msgData = sb.toString();
	    					// Everything from the first "{" onward is taken as the payload; a
	    					// message without "{" leaves json as "".
	    					int index = msgData.indexOf("{");
	    					if (index>-1)
	    					{
	    						json = msgData.substring(index);
	    					}
	    					// If fewer matching lines exist than the index asks for, the loop
	    					// reaches the end of the file, json stays "" and no session field is
	    					// added.
	    					break;
	    				}
	    				tsIndex--;
	    			}
	    			
	    			record = reader.readLine(); /* Read next record */
	    		}
	    		fileReader.close();
	    	}
	    	responseObject.put("json", json);
	    	response.getWriter().write(responseObject.toString());
    	}
    	catch (Exception e)
    	{
    		// Do nothing
    	}
    }
    
    /**
     * Canonical resolution settles ".." segments and symbolic links before the comparison.
     * Path.startsWith compares whole name elements, so a sibling directory such as "logs2" does
     * not count as inside "logs". Any failure, an unreadable log config included, returns false
     * and leads to a 403.
     */
    private boolean isInLogFolder(HttpServletRequest req, String filename)
    {
    	try
    	{
    		File base = new File(this.readLogFilename(req)).getCanonicalFile().getParentFile();
    		File requested = new File(filename).getCanonicalFile();
    		return base != null && requested.toPath().startsWith(base.toPath());
    	}
    	catch (Exception e)
    	{
    		return false;
    	}
    }
    
    /**
     * Parses /WEB-INF/log4j2.xml and returns the filename attribute of the first File element; a
     * config without that element or attribute throws a NullPointerException, which callers catch.
     */
    private String readLogFilename(HttpServletRequest req) throws Exception
    {
	    	ServletContext ctx = req.getServletContext();
	    	String configPath = ctx.getRealPath("/WEB-INF/log4j2.xml");
	    	File configFile = new File(configPath);
	
			// Get the logging location.
	        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        // Do not resolve external entities or DTDs
	        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        dbf.setExpandEntityReferences(false);
	        DocumentBuilder db = dbf.newDocumentBuilder();
	        Document document = db.parse(new FileInputStream(configFile));
	        NodeList fileList = document.getElementsByTagName("File");
	        Node file = fileList.item(0);
	        NamedNodeMap attributes = file.getAttributes();
	        return attributes.getNamedItem("filename").getNodeValue();
    }
    
    /**
     * Writes {"filename": path} for the configured log file, a path that passes isInLogFolder when
     * sent back as the file parameter; on failure nothing is written.
     */
    protected void getLogConfig(HttpServletRequest req, HttpServletResponse response)
    {
    	try
    	{
	        String filename = this.readLogFilename(req);
	        
	        JSONObject responseObject = new JSONObject();
	        responseObject.put("filename", filename);
	    	response.getWriter().write(responseObject.toString());
    	}
    	catch (Exception e)
    	{
    		// Do nothing
    	}
    }
}
