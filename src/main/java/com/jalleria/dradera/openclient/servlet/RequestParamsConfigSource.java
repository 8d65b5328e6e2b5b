package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IWebConnectionConfigSource;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>An HttpServletRequest based implementation of IWebConnectionConfigSource.</p>
 * <p>Allows you to pass in information about the telnet connection to set up.</p>
 *
 */
public class RequestParamsConfigSource implements IWebConnectionConfigSource {

    /** HttpServletRequest parameter names corresponding to web connection parameter names. */
    public static final String HOST_NAME = "Hostname";
    public static final String PORT = "Port";

    public static final String PASSWORD = "Password";
    public static final String PASSWORD_PROMPT = "PasswordPrompt";
    
    public static final String COMMAND = "Command";
    public static final String SUCCESS_PROMPT = "SuccessPrompt";
    public static final String FAILURE_PROMPT = "FailurePrompt";
    public static final String LOGIN_PROMPT = "LoginPrompt";
    public static final String TERMINAL_TYPE = "TerminalType";
    public static final String USER_NAME = "Username";
    public static final String BINARY_TELNET = "BinaryTelnet";
    public  static final String SESSION_TYPE = "SessionType";
    
    public static final String XFER_IN = "XFER_IN";
    public static final String WIDTH_FACTOR = "WIDTH_FACTOR";
    public static final String HEIGHT_FACTOR = "HEIGHT_FACTOR";
    public static final String CSS_UNIT = "CSS_UNIT";
    public static final String COMBO_LIST_MAX_NUMBER_OF_ROWS =  "COMBO_LIST_MAX_NUMBER_OF_ROWS";
    public static final String IMAGE_PATHS = "IMAGE_PATHS";
    public static final String TEMPLATE_PAGE = "TEMPLATE_PAGE";
    public static final String UPLOAD_MAX = "UPLOAD_MAX";
    public static final String CODE_PAGE = "CODE_PAGE";    
    public static final String CALENDAR_CONTROL_ACTIVE ="CALENDAR_CONTROL_ACTIVE";
    public static final String LEGACY_RENDER_MODE = "LEGACY_RENDER_MODE";   
    public static final String LITE_CLIENT = "LITE_CLIENT";    
    public static final String ADVANCED_SAVED_SETTINGS = "ADVANCED_SAVED_SETTINGS";
    public static final String RESOURCE_URL = "RESOURCE_URL";
	public static final String ADD_MISSING_IMAGES = "ADD_MISSING_IMAGES";	
	public static final String DEFAULT_EXTENSION = "DEFAULT_EXTENSION";
	public static final String LOWER_CASE_IMAGES= "LOWER_CASE_IMAGES";
	
	public static final String EXTENSION_DEFAULT = ".gif";

    /** The HttpServletRequest containing the telnet connection parameters. */
    private HttpServletRequest req;

    /**
     * Constructor.
     * @param req The HttpServletRequest containing the telnet connection parameters.
     */
    public RequestParamsConfigSource(HttpServletRequest req)
    {
        // Every getter reads the request live, so this object must not outlive the request it
        // wraps.
        this.req = req;
    }

    /**
     * Returns the command to send as a comma separated string.
     * @return String containing the command.
     */
    public String getCommand() {
        return req.getParameter(COMMAND);
    }

    /**
     * Returns the failure prompt to watch for as a comma separated string.
     * @return String containing the failure prompt.
     */
    public String getFailurePrompt() {
        return req.getParameter(FAILURE_PROMPT);
    }

    /**
     * Returns the telnet host.
     * @return String The host.
     */
    public String getHostname() {
        return req.getParameter(HOST_NAME);
    }

    /**
     * Returns the login prompt to watch for as a comma separated string.
     * @return String containing the login prompt.
     */
    public String getLoginPrompt() {
        return req.getParameter(LOGIN_PROMPT);
    }

    /**
     * Returns the password to send in response to the password prompt.
     * @return String containing the password.
     */
    public String getPassword() {
        return req.getParameter(PASSWORD);
    }

    /**
     * Returns the password prompt to watch for as a comma separated string.
     * @return String containing the password prompt.
     */
    public String getPasswordPrompt() {
        return req.getParameter(PASSWORD_PROMPT);
    }

    /**
     * Returns the port to connect to.
     * @return int The port number.
     */
    public int getPort() {
        int port = 0;
        try {
            // A missing or non-numeric port gives 0 rather than an exception.
            port = Integer.parseInt(req.getParameter(PORT));
        } catch (NumberFormatException ex) {}
        return port;
    }

    /**
     * Returns the session type matching the SessionType parameter, or null if there is none.
     */
    public ESessionType getSessionType() {
    	ESessionType sType = null;
    	String sessionType = req.getParameter(SESSION_TYPE);
    	if (sessionType != null) {
    		for (ESessionType type : ESessionType.values()) {
    			// Matching is exact and case sensitive against the enum constant names; anything
    			// else gives null.
    			if (sessionType.equals(type.name())) {
    				sType = type;
    				break;
    			}
    		}
    	}
    	
    	return sType;
    }

    /**
     * Returns the success prompt to watch for as a comma separated string.
     * @return String containing the success prompt.
     */
    public String getSuccessPrompt() {
        return req.getParameter(SUCCESS_PROMPT);
    }

    /**
     * Returns the terminal type.
     * @return String The terminal type.
     */
    public String getTerminalType() {
        return req.getParameter(TERMINAL_TYPE);
    }

    /**
     * Returns the user name to send in response to the login prompt.
     * @return String containing the user name.
     */
    public String getUsername() {
        return req.getParameter(USER_NAME);
    }
    
    public String getXferInString() {
    	return req.getParameter(XFER_IN);
    }

    /**
     * The raw parameter is returned, or null when the request does not carry it; every plain
     * String getter here returns the request value unchecked.
     */
    public String getCodePage() {
    	return req.getParameter(CODE_PAGE);
    }
    
    /**
     * Returns whether or not the binary option should be enabled on the telnet connection.
     * @return boolean True if the binary option should be enabled.
     */
    public boolean isBinaryTelnet() {
        boolean val = false;
        String sval = req.getParameter(BINARY_TELNET);
        if (sval != null) {
            // Only "true" in any case enables it; unlike the other flags, "on" gives false here.
            val = Boolean.parseBoolean(sval);
        }
        return val;
    }
    
    /**
     * Returns whether the calendar control is active.
     * 
     * @return boolean - true if the control is active. 
     */
    public boolean isCalendarControlActive() {
    	return getBooleanParameterValue (false,  CALENDAR_CONTROL_ACTIVE);
    }
    
    /**
     * Returns the CSS_UNIT value.
     */
    public String getCssUnit() {
    	return req.getParameter(CSS_UNIT);
    }
    
    public String getComboListMaxNumOfRows() {
    	return req.getParameter(COMBO_LIST_MAX_NUMBER_OF_ROWS);
    }
    
    /**
     * Returns the HEIGHT_FACTOR value.
     */
    public String getHeightFactor() {
    	return req.getParameter(HEIGHT_FACTOR);
    }
    
    /**
     * Returns the IMAGE_PATHS value.
     */
    public String getImagePaths() {
    	return req.getParameter(IMAGE_PATHS);
    }
    
    /**
     * Returns the TEMPLATE_PAGE value.
     */
    public String getTemplatePage() {
    	return req.getParameter(TEMPLATE_PAGE);
    }
    
    /**
     * Returns the UPLOAD_MAX value.
     */
    public String getUploadMax() {
    	return req.getParameter(UPLOAD_MAX);
    }
    
    /**
     * Returns the WIDTH_FACTOR value.
     */
    public String getWidthFactor() {
    	return req.getParameter(WIDTH_FACTOR);
    }
    
    /**
     * Returns the LEGACY_RENDER_MODE value.
     */
    public boolean isLegacyRenderMode() {
    	return getBooleanParameterValue(false, LEGACY_RENDER_MODE);
    }

    /**
     * Returns the LITE_CLIENT value.
     */
	public String getLiteClient() {
    	return req.getParameter(LITE_CLIENT); 
	}
	
	public boolean isLiteClient() {
		String liteClient = getLiteClient();
		// An empty LITE_CLIENT parameter counts as not set, the same as a missing one.
		return liteClient != null && liteClient.length() > 0;
	}
	
	public boolean isLiteClientLoading() {
        String flags = req.getParameter(LITE_CLIENT);
		// The flag is found by a case-insensitive substring search anywhere in the parameter
		// value.
		return flags != null && flags.toLowerCase().contains("loadclient=true");
	}
	
	public String getResourceURL() {
		return req.getParameter(RESOURCE_URL);
	}
	
	public boolean getAddMissingImages() {
		// Image adding defaults on, so only an explicit non-true value turns it off.
		return getBooleanParameterValue(true, ADD_MISSING_IMAGES); 
	}

	public String getDefaultExtension() {
		String defaultExtension = req.getParameter(DEFAULT_EXTENSION);
		// Only a missing parameter uses ".gif"; an empty value is returned as is.
		return defaultExtension == null? EXTENSION_DEFAULT: defaultExtension;
	}

	public boolean getLowerCaseImages() {
		return getBooleanParameterValue(false, LOWER_CASE_IMAGES); 
	}
	
	/**
	 * Returns a boolean value for the given parameter, using a default value if it is not present in the request.
	 * 
	 * @param defaultVal - the value to return when the parameter is missing.
	 * @param valName - the name of the parameter of interest.  
	 */
	private boolean getBooleanParameterValue (boolean defaultVal, String valName) {
		boolean val = defaultVal;
        String sval = req.getParameter(valName);
        
        if (sval != null) {
	        // Checkboxes submit "on", so that counts as true alongside any case of "true"; any
	        // other present value, including an empty one, is false even when the default is true.
	        if (sval.equals("on") || sval.equals("true")) {
	        	val = true;
	        }
	        else {
	        	val = Boolean.parseBoolean(sval);
	        }

        }
        return val;

	}

}
