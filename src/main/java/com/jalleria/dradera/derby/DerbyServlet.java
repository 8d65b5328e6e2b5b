/*
 * Controls a Derby network server through HTTP GET requests whose last path segment names the
 * command: start, stop, prop, config or log. Host, port and home directory come from a map stored
 * in the servlet context under AppConfig, which init reads. getServerControl builds one
 * NetworkServerControl, starts the server, and that control is shared by all later requests. The
 * server writes to a log file under the home directory, which the log and prop commands read back.
 */
package com.jalleria.dradera.derby;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.derby.drda.NetworkServerControl;
import org.json.JSONObject;

public class DerbyServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	public static final String DEFAULT_HEADER = "Derby properties";
    public static final String DERBY_HOST_KEY = "dradera.systemDatabase.derbyHost"; 
    public static final String DERBY_PORT_KEY = "dradera.systemDatabase.derbyPort"; 
    public static final String DERBY_HOME_KEY = "dradera.systemDatabase.derbyHome";
    public static final String DERBY_LOG = "dradera_system_db.log";
	public static final String DERBY_PROPERTIES = "derby.properties";
    private File derbyLogFile;
	private NetworkServerControl serverControl;
	private Map<String, Object> configMap;
	private boolean hasConfig = false;



	public void init() 
	{
		// The port entry must hold an Integer, or the (int) casts elsewhere throw
		// ClassCastException.
		configMap = (Map<String, Object>) getServletContext().getAttribute("AppConfig");
		derbyLogFile = new File(configMap.get(DERBY_HOME_KEY) + "/" + DERBY_LOG);
		verifyConfigProperties();
		getServerControl();
	}

	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
	{
		// Builds the server control on a request if init did not manage to; once it is built it is
		// reused.
		getServerControl();
		
		String uri = URLDecoder.decode(req.getRequestURI(), "utf-8");

		String[] uriElements = uri.split("/");
		// For a decoded URI such as /app/derby/log the command is "log"; an unknown command writes
		// nothing to the response.
		String parameter = uriElements[uriElements.length-1];

		//take the last element of the request URI as the command and act accordingly
		if(!parameter.equals("start") && serverControl == null)
		{
			System.err.println("Error: the Derby network server has not been created");
			return;
		}

		if(parameter.equals("start"))
		{
			startDerby();
		}
		else if(parameter.equals("stop"))
		{
			stopDerby();
		}
		else if(parameter.equals("prop"))
		{
			propDerby(resp);
		}
		else if(parameter.equals("config"))
		{
			getConfig(resp);
		}
		else if(parameter.equals("log"))
		{
			// A missing or non-numeric showLinesCount or firstIndex makes Integer.valueOf throw
			// NumberFormatException out of doGet.
			getLog(resp, Integer.valueOf(req.getParameter("showLinesCount")), req.getParameter("searchData"), Integer.valueOf(req.getParameter("firstIndex")));
		}
	}

	/**
	 * count numbers the lines that contain search, or all lines when search is null or empty. A
	 * line is added once count passes index, until numberOfLines lines are added, keyed by its
	 * count. With search "ERROR", index 5 and numberOfLines 3, matches 6, 7 and 8 come back under
	 * keys "6", "7" and "8". lineCount holds the total number of matches. A read error is printed
	 * and no body is written.
	 */
	private void getLog(HttpServletResponse resp, int numberOfLines, String search, int index) {
		try(BufferedReader reader = new BufferedReader(new FileReader(derbyLogFile.getPath())))
		{
			JSONObject logData = new JSONObject();
			String line = reader.readLine();
			int count = 0;
			int linesShown = 0;
			while (line != null)
			{
				if(search != null && !search.isEmpty())
				{
					if(line.contains(search))
					{
						count++;
						if(linesShown < numberOfLines && count > index)
						{
							linesShown++;
							logData.put(String.valueOf(count), line);
						}
					}
				}
				else
				{
					count++;
					if(linesShown < numberOfLines && count > index)
					{
						linesShown++;
						logData.put(String.valueOf(count), line);
					}
				}
				
				line = reader.readLine();
			}

			logData.put("lineCount", String.valueOf(count));

			resp.setContentType("application/json");
			writeStringContents(resp, logData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void writeStringContents(HttpServletResponse resp, JSONObject logData)
	{
		resp.setCharacterEncoding("utf-8");
		try
		{
			resp.getWriter().write(logData.toString());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}

	////// Derby Helper Methods /////////
    /**
     * Start the Derby server unless a ping shows that it is already running.
     */
    private void startDerby()
    {
        try {
            serverControl.ping();
            System.out.println("Derby network server is running");
        } catch (Exception e) {
            // Most likely we are here because the server was not started.

        	System.setProperty("derby.drda.traceDirectory", (String) configMap.get(DERBY_HOME_KEY));
        	System.setProperty("derby.system.home", (String) configMap.get(DERBY_HOME_KEY));

        	String host = (String) configMap.get(DERBY_HOST_KEY);
        	int port = (int) configMap.get(DERBY_PORT_KEY);
            try {
                // A PrintWriter on a File truncates it, so each start replaces the previous log;
                // the one-second sleep comes before the success message, which does not check that
                // the server answers.
                serverControl.start(new PrintWriter(derbyLogFile));
                Thread.sleep(1000);
                System.out.println("started Derby network server on " + host + ":" + port);
            } catch (Exception ee) {
                System.err.println("Error: starting Derby network server on " + host + ":" + port + ": " + ee.getMessage());
            }
        }
    }

    /**
     * Stop the Derby server if a ping shows that it is running.
     */
    private void stopDerby()
    {
        try {
            serverControl.ping();
        } catch (Exception e) {
            // Server not running
            System.out.println("stop requested when Derby network server not running");
            return;
        }
        try {
            serverControl.shutdown();
            System.out.println("stopped the Derby network server");
        } catch (Exception e) {
            System.err.println("Error: stopping Derby network server: " + e.getMessage());
        }
    }

    private void propDerby(HttpServletResponse resp) throws IOException
    {
        try {
            // If the server does not answer, the method returns and the response body stays empty.
            serverControl.ping();
        } catch (Exception e) {
        	return;
        }

        try {

			String startDateStamp = "";

			Scanner scanner = new Scanner(derbyLogFile);

			if(scanner.hasNext())
			{
				String time = scanner.nextLine();
				// A first line shorter than 29 characters throws StringIndexOutOfBoundsException,
				// which the catch below only prints.
				startDateStamp = time.substring(0,29);
			}
			
			scanner.close();
			
			// For host localhost and port 1527 the body is "<stamp>;;localhost;;1527".
			String text = startDateStamp + ";;" +
					configMap.get(DERBY_HOST_KEY) + ";;" +
					configMap.get(DERBY_PORT_KEY);

			writeStringContents(resp, text);			

        } catch (Exception e) {
            System.err.println("Error: getting Derby current properties: " + e.getMessage());
        }
    }

    private void getConfig(HttpServletResponse resp) throws IOException
    {
		// host, port, home, then network user name, password and database name
		String text = configMap.get(DERBY_HOST_KEY) + ";=" +
				configMap.get(DERBY_PORT_KEY) + ";=" +
				configMap.get(DERBY_HOME_KEY) + ";=" +
				"lexidb" + ";=" +
				"<password>" + ";=" +
				"proivsysdb";

		writeStringContents(resp, text);
    }



	/**
	 * Writes the given text to the servlet response as UTF-8. Subclasses may
	 * override this to define the content of the response.
	 * 
	 * @param resp
	 *            the response to write to
	 * @param contents
	 *            the text to send
	 * @throws IOException
	 *             if the response cannot be written
	 */
	protected void writeStringContents(HttpServletResponse resp, String contents) throws IOException 
	{
		resp.setCharacterEncoding("utf-8");
		OutputStreamWriter osw = new OutputStreamWriter(resp.getOutputStream(), "utf-8");
		try {

			osw.write(contents);

		} // end of try
		finally {

			// Close all opened streams

			osw.flush();
			// Closing the stream ends the response body, so nothing more can be written to this
			// response.
			osw.close();

		} // end of finally
	}


    private void getServerControl() 
    {
        // Built at most once; if creation fails the field stays null and the next call tries
        // again.
        if (serverControl != null)
            return;

        String host = (String) configMap.get(DERBY_HOST_KEY);
        // This cast is outside the try, so a port that is not an Integer throws ClassCastException
        // to the caller instead of being printed.
        int port = (int) configMap.get(DERBY_PORT_KEY);

        try {
            // An unresolvable host is only printed and leaves serverControl null.
            serverControl = new NetworkServerControl( InetAddress.getByName( host ), port );
            startDerby();
        } catch (Exception e) {
            System.err.println("Error: creating Derby network server on " + host + ":" + port + ": " + e.getMessage());
        }
    }


    private void verifyConfigProperties() 
    {
        hasConfig = (configMap != null);
        
        if (!hasConfig)
            System.err.println("Error: No DRADERA System Database configuration found when using Context key - AppConfig");
    }


}
