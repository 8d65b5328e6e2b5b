/*
 * Stores realm users in a flat file and exposes them over HTTP: GET reads the file back and
 * returns its records as JSON, and POST replaces the file's contents with a JSON array of users.
 * Both paths find the file through realmFile, which reads the shared AppConfig map from the
 * servlet context on each call. On POST, each submitted password is encoded with Jetty's Password
 * helper, and writeFile then writes one name:encoded,roles line per user.
 */
package com.zalbenix.realms;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.util.security.Password;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created when the application starts, and serves every path under /realms.
 */
@WebServlet(name = "realms", loadOnStartup = 1, urlPatterns = {"/realms/*"})
public class RealmServlet extends HttpServlet { 
	private static final long serialVersionUID = 1L;
	
	private static final String USERNAME = "name";
	private static final String PASSWORD = "password";
	private static final String ROLES = "roles";
	private static final String FILENAME = "c://testRealm.properties";
	// Setting that points the realm file at a path of this machine (FILENAME when not set)
	private static final String REALM_FILE_KEY = "dradera.applicationConnector.webServices.realmFile";
	private static final String COMMA_DELIMITER = ",";
	private static final String COLON_DELIMITER = ":";
	
	// One realm user. Records parsed from a POST carry a null encoded password until doPost fills
	// it in on a copy.
	class UserRecord {

		String name;
		String password;
		String encodedPassword;
		String roles;
		
		public UserRecord(String name, String password, String encodedPassword, String roles) {
			this.name = name;
			this.password = password;
			this.encodedPassword = encodedPassword;
			this.roles = roles;
		}
		
		/**
		 * Copies all four fields so doPost can add the encoded password without changing the
		 * parsed record.
		 */
		public UserRecord(UserRecord u){
		    this.name = u.name;
		    this.password = u.password;
		    this.encodedPassword = u.encodedPassword;
		    this.roles = u.roles;
		}		
		
		public String getName() {
			return name;
		}
		public void setUserName(String name) {
			this.name = name;
		}
		public String getPassword() {
			return password;
		}
		public void setPassword(String password) {
			this.password = password;
		}
		public String getEncodedPassword() {
			return encodedPassword;
		}
		public void setEncodedPassword(String encodedPassword) {
			this.encodedPassword = encodedPassword;
		}
		public String getRoles() {
			return roles;
		}
		public void setRoles(String roles) {
			this.roles = roles;
		}
	}
    
	
	/**
	 * Servlet Default Constructor
	 * @see HttpServlet#HttpServlet()
	 */
    public RealmServlet() { 
        super(); 
    }

	/**
	 * Overriden GET method to query for realm properties and return these as JSON
	 * 
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		PrintWriter out = response.getWriter();		
		
		// Jackson turns each record read from the realm file into a JSON object through its
		// getters, so a missing or unreadable file yields an empty array.
		ObjectMapper objectMapper = new ObjectMapper();
		String jsonString = objectMapper.writeValueAsString(getUserArray());
		
		response.setContentType("application/json");
        response.setCharacterEncoding("UTF-8");
        out.print(jsonString );
        out.flush();        
	}

	/**
	 * 
	 * Overriden POST method to save
	 * 
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
         
    	// The body lines are joined with no separator, so the JSON array may span several lines.
    	String requestData = request.getReader().lines().collect(Collectors.joining());
		JSONArray userArray;
		List<UserRecord> userRecords = new ArrayList<>();
		
		if(request!=null)

		// Deserialise the json to UserRecord
    	try {
    		userArray = new JSONArray(requestData);
    	
    		for(int j = 0; j < userArray.length(); j++) {
        		JSONObject userRecord = userArray.getJSONObject(j);
        		// getString throws JSONException when a name, password or roles key is absent, so
        		// one incomplete entry rejects the whole request with 400 and leaves the file
        		// untouched.
        		userRecords.add(new UserRecord
        				(userRecord.getString(USERNAME)
        						, userRecord.getString(PASSWORD)
        						, null
        						,userRecord.getString(ROLES)));
        	}
    	}catch(JSONException e) {
    		response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    		return;
    	}
    	 
    	List<UserRecord> modUserRecords = new ArrayList<>(); 
    	
    	// Encode the passwords and write these to a properties file
    	for (UserRecord userRecord: userRecords) {
    		
    		UserRecord modUserRecord = new UserRecord(userRecord);
    		
    		// Only the encoded password reaches the file, and a null password leaves the encoded
    		// value null.
    		if (userRecord.password != null) modUserRecord.setEncodedPassword(Password.obfuscate(userRecord.getPassword())); 
    		
    		modUserRecords.add(modUserRecord);
    	}
    	
    	// The realm file is rewritten from scratch, so any user not in the request is dropped.
    	writeFile(realmFile(), modUserRecords);	
    
	}

	public void writeFile(String fileName, List<UserRecord> userRecords) {		
		
		FileWriter fileWriter = null;
		
		try {	
			// FileWriter without the append flag truncates any existing file before the first line
			// is written.
			fileWriter = new FileWriter(fileName);
			
			for (UserRecord userRecord: userRecords) {
								
		    	fileWriter.append(userRecord.getName());
		    	fileWriter.append(COLON_DELIMITER);
		    	fileWriter.append(userRecord.getEncodedPassword());
		    	fileWriter.append(COMMA_DELIMITER);
		    	fileWriter.append(userRecord.getRoles());
		    	fileWriter.append(System.lineSeparator());	
			}			

		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {		
			try {
				if (fileWriter != null) {
					fileWriter.flush();
					fileWriter.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}					
	}
	
	private String realmFile() {
		@SuppressWarnings("unchecked")
		Map<String, Object> config = (Map<String, Object>) getServletContext().getAttribute("AppConfig");
		Object file = (config == null) ? null : config.get(REALM_FILE_KEY);
		return (file == null) ? FILENAME : file.toString();
	}

	// Reads the realm file back into user records
	private List<UserRecord> getUserArray() {
		List<UserRecord> inputList = new ArrayList<>();
		
		try (BufferedReader br = new BufferedReader(new FileReader(new File(realmFile())))) {

		    String line;
		    while ((line = br.readLine()) != null) {

		    	// Colons are turned into commas so that one split breaks the line on both
		    	// delimiters. The first four pieces become name, password, encoded password and
		    	// roles, and any piece past the fourth is ignored.
		    	String[] entries = line.replace(COLON_DELIMITER, COMMA_DELIMITER).split(COMMA_DELIMITER);
		    	
		    	UserRecord userRecord = new UserRecord(entries[0].trim(), entries[1].trim(), entries[2].trim(), entries[3].trim());
		    
		    	inputList.add(userRecord);		    	
		    }

		} catch (IOException e) {
			// A read error is only printed, and the method returns whatever records were read
			// before it.
			e.printStackTrace();
		}
		
		return inputList;
	}
}
