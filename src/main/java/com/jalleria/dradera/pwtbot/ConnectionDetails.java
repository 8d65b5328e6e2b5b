/*
 * Loads the connection parameters stored in the first element of a recording file and offers them
 * as typed values. setRecordingPath must run first, because every getter reads the params field it
 * fills and would otherwise dereference null. The string getters pass values through emptyIfNull,
 * so a missing key comes back as "" rather than null. The port and calendar flag are parsed from
 * text.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.recording.ConnectionParams;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectIO;
import com.jalleria.dradera.openclient.recording.serialise.RecordingElementObjectInputStreamReader;

import java.io.File;

public class ConnectionDetails {
	
	public static final String SESSION_TYPE = "SessionType";
	public static final String HOST_NAME = "Hostname";
	public static final String PORT = "Port";
	public static final String USER_NAME = "Username";
	public static final String PASSWORD = "Password";
	public static final String LOGIN_PROMPT = "LoginPrompt";
	public static final String PASSWORD_PROMPT = "PasswordPrompt";
	public static final String SUCCESS_PROMPT = "SuccessPrompt";
	public static final String FAILURE_PROMPT = "FailurePrompt";
	public static final String COMMAND = "Command";
	public static final String XFER_IN = "XFER_IN";
	public static final String CODE_PAGE = "CODE_PAGE";
	public static final String USE_CALENDAR_CONTROL = "CALENDAR_CONTROL_ACTIVE";
	
	/**
	 * Set only by setRecordingPath; it holds the parameters of the last recording loaded.
	 */
	ConnectionParams params;
	
	/**
	 * Splits the path into its parent directory and file name for the reader, then reads only the
	 * first element and casts it to RecordingInitialisation. The inner finally closes the reader
	 * even when the cast or read fails. Any exception, including a ClassCastException from a file
	 * whose first element is of another type, is rethrown as BotRuntimeException carrying only the
	 * original message.
	 */
	public void setRecordingPath (String path) {
		try {
			File f = new File (path);
			RecordingElementObjectInputStreamReader source = 
			 		RecordingElementObjectIO.getElementReader(f.getParentFile(), f.getName());
			try {
				RecordingInitialisation init = (RecordingInitialisation) source.next();
				params = init.getConnectionParams();
			} finally {
				source.close();
			}
		} catch (Exception e) {
			throw new BotRuntimeException (e.getMessage());
		}
	}
	
	/**
	 * True when the session type text contains "LOGIN" anywhere, not only when it equals it.
	 */
	public boolean isUnix (){
		return params.get(SESSION_TYPE).contains("LOGIN");
	}
	
	public String getHost(){
		return emptyIfNull(params.get(HOST_NAME));
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException when the value is absent (null) or not
	 * numeric, so "23" gives 23 but "" fails.
	 */
	public int getPort(){
		return Integer.parseInt(params.get(PORT));
	}
	
	public String getUsername(){
		return emptyIfNull(params.get(USER_NAME));
	}
	
	public String getPassword(){
		return emptyIfNull(params.get(PASSWORD));
	}
	
	public String getLoginPrompt(){
		return emptyIfNull(params.get(LOGIN_PROMPT));
	}
	
	public String getPasswordPrompt(){
		return emptyIfNull(params.get(PASSWORD_PROMPT));
	}
	
	public String getSuccessPrompt(){
		return emptyIfNull(params.get(SUCCESS_PROMPT));
	}
	
	public String getFailurePrompt(){
		return emptyIfNull(params.get(FAILURE_PROMPT));
	}
	
	public String getCommand(){
		return emptyIfNull(params.get(COMMAND));
	}
	
	public String getXferIn(){
		return emptyIfNull(params.get(XFER_IN));
	}
	
	public String getCodePage(){
		return emptyIfNull(params.get(CODE_PAGE));
	}
	
	/**
	 * A missing key defaults to "true", so the control is on unless stated otherwise.
	 * Boolean.parseBoolean ignores case, so "TRUE" gives true, while any other text such as "yes"
	 * or "1" gives false.
	 */
	public boolean useCalendarControl(){
		String s = params.get(USE_CALENDAR_CONTROL);
		if ( s==null ) {
			s = "true";
		}
		return Boolean.parseBoolean(s);
	}
	
	/**
	 * Lets callers compare or concatenate the result without null checks.
	 */
	String emptyIfNull (String s) {
		return s==null? "": s;
	}

}
