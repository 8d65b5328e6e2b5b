package com.zalbenix.restful.utilities;

import com.zalbenix.restful.SdoLog;
import com.zalbenix.restful.StructuredDataObject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectDebuggerServlet extends HttpServlet {
   private static final long serialVersionUID = 1L;

   @Override
   public void init(ServletConfig config) throws ServletException {
      super.init(config);
   }

   @Override
   protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

      resp.setContentType("application/json");
      resp.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      resp.setHeader("Pragma", "no-cache");
      resp.setHeader("Expires", "0");

      String filename = logFilePath(req.getParameter("file"));
      String action = req.getParameter("action");

      if (action == null || action.isEmpty()) {
         sendErrorAsJSON(resp, HttpServletResponse.SC_BAD_REQUEST, "action must be specified");
      } else if (filename == null) {
         sendErrorAsJSON(resp, HttpServletResponse.SC_FORBIDDEN, "file must be in the activity log folder");
      } else {
         switch (action) {
         case "table":
            String filter = req.getParameter("filter");
            setTableData(resp, filename, filter);
            break;

         case "tree":
            String timestamp = req.getParameter("timestamp");
            String hashcode = req.getParameter("hashcode");
            int seqnum = Integer.parseInt(req.getParameter("seqnum"));
            setTreeData(resp, filename, timestamp, hashcode, seqnum);
            break;

         default:
            sendErrorAsJSON(resp, HttpServletResponse.SC_BAD_REQUEST, "valid action must be specified");
            break;
         }
      }
   }

   /**
    * Resolves the file parameter inside the folder of the SDO activity log (setActivityLogFile), so
    * the log and its ".objdbg" file open by the path the log was set with or by name alone.
    * @return the path, or null when there is no parameter or activity log, or the path falls outside
    */
   protected String logFilePath(String filename) {
      SdoLog activityLog = StructuredDataObject.activityLog;
      if (filename == null || activityLog == null || !activityLog.loggingIsAvailable()) return null;
      Path folder = Paths.get(activityLog.getLogFile()).toAbsolutePath().normalize().getParent();
      Path path = folder.resolve(filename).normalize();
      return path.startsWith(folder) ? path.toString() : null;
   }

   protected void sendErrorAsJSON(HttpServletResponse response, int status, String message) {
      response.setStatus(status);
      try {
         response.getWriter().write("{ \"error\": \"" + message + "\" }");
      } catch (IOException ie) {
      }
   }

   protected void setTableData(HttpServletResponse response, String filename, String filter) {
      try {
         JSONObject responseObject = new JSONObject();
         JSONArray dataArray = new JSONArray();

         File logfile = new File(filename);
         if (logfile.exists()) {
            int count = 1; // row count in the table

            // Create a file reader
            FileReader fileReader = new FileReader(logfile);

            // Wrap the file reader in a buffered reader
            LineNumberReader reader = new LineNumberReader(fileReader);

            // build the table from the log file
            String record = reader.readLine();
            while (record != null) {

               // split the parms
               String[] sections = record.split("~");

               if (sections.length < 3) {
                  record = reader.readLine();
                  continue; // not a call logging record
               }

               if (filter == null || (record.contains(filter))) {

                  String timestamp = sections[0];
                  String activity = sections[1];
                  String method = sections[2];

                  int index = sections[0].length() + sections[1].length() + sections[2].length() + 3;
                  String parameters = record.substring(Math.min(index, record.length()));

                  JSONArray jarray = new JSONArray();
                  jarray.put("" + count); // row number column
                  jarray.put(timestamp);
                  jarray.put(activity);
                  jarray.put(method);
                  jarray.put(parameters);
                  dataArray.put(jarray);

                  count = count + 1;
               }

               record = reader.readLine();
            }

            // Close the file
            fileReader.close();
         }
         
         responseObject.put("table", dataArray);

         // write the data set
         response.getWriter().write(responseObject.toString());
      } catch (Exception e) {
         // do nothing
         ;
      }

   }

   protected void setTreeData(HttpServletResponse response, String filename, String timestamp, String hashcode,
         int seqnum) {
      try {
         JSONObject responseObject = new JSONObject();
         String json = "";

         File logfile = new File(filename);
         if (logfile.exists()) {
            int sequenceNum = 0;

            // Create a file reader
            FileReader fileReader = new FileReader(logfile);

            // Wrap the file reader in a buffered reader
            LineNumberReader reader = new LineNumberReader(fileReader);

            // find the requested record in the log file
            String record = reader.readLine();
            while (record != null) {

               // split the parms
               String[] sections = record.split("~");

               if (sections.length > 2 && sections[0].equals(timestamp) && sections[1].equals(hashcode)) {
                  sequenceNum = sequenceNum + 1;
                  if (sequenceNum == seqnum) {
                     int index = sections[0].length() + sections[1].length() + 2;
                     json = record.substring(index);
                     break;
                  }
               }

               record = reader.readLine();
            }

            // close the file
            fileReader.close();
         }
         
         responseObject.put("hashcode", hashcode);
         responseObject.put("json", json);

         // write the data set
         response.getWriter().write(responseObject.toString());
      } catch (Exception e) {
    	 // do nothing
         ;
      }

   }
}
