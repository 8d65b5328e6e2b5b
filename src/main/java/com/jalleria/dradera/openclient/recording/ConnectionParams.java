/*
 * Turns an IWebConnectionConfig into a string-to-string map of connection settings, keyed by the
 * static constants declared below. The constructor reads each config getter and stores the result
 * through the overridden put, which drops null values. A setting the config leaves null therefore
 * has no key at all, rather than a key mapped to null. Numeric and boolean settings are turned
 * into text first, so their keys are always present.
 */
package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;

import java.util.HashMap;

/**
 * Contains the connection parameters and configuration settings of a connection.
 */
public class ConnectionParams extends HashMap<String, String> {
    
    /**
     * Create a connection params map from the connection config. All the null data in the config is ignored.
     * 
     * @param config connection configuration
     * @see com.jalleria.dradera.openclient.config.IWebConnectionConfig
     */
    public ConnectionParams(IWebConnectionConfig config) {
        // The session type is checked before toString is called, because calling it on null would
        // throw a NullPointerException before put's own null filter could apply.
        ESessionType type = config.getSessionType();
        if (type != null) {
            this.put(SESSION_TYPE, type.toString());
        }
        // Because the constructor's put calls go to the override below, a null hostname, user
        // name, password or prompt leaves its key out of the map. For example, a null password
        // makes containsKey(PASSWORD) return false.
        this.put(HOST_NAME, config.getHostname());
        // Integer.toString never returns null, so PORT is always stored; a port of 23 is stored as
        // "23".
        this.put(PORT, Integer.toString(config.getPort()));
        this.put(USER_NAME, config.getUsername());
        this.put(PASSWORD, config.getPassword());
        this.put(LOGIN_PROMPT, config.getLoginPrompt());
        this.put(PASSWORD_PROMPT, config.getPasswordPrompt());
        this.put(SUCCESS_PROMPT, config.getSuccessPrompt());
        this.put(FAILURE_PROMPT, config.getFailurePrompt());
        this.put(COMMAND, config.getCommand());
        this.put(CSS_UNIT, config.getCssUnit());
        this.put(COMBO_LIST_MAX_NUMBER_OF_ROWS, config.getComboListMaxNumOfRows());
        this.put(WIDTH_FACTOR, config.getWidthFactor());
        this.put(HEIGHT_FACTOR, config.getHeightFactor());
        this.put(IMAGE_PATHS, config.getImagePaths());
        this.put(XFER_IN, config.getXferInString());
        this.put(TEMPLATE_PAGE, config.getTemplatePage());
        this.put(UPLOAD_MAX, config.getUploadMax());
        this.put(CODE_PAGE, config.getCodePage());
        // Boolean settings are always stored, as the text "true" or "false", whatever the config
        // holds.
        this.put(CALENDAR_CONTROL_ACTIVE, Boolean.toString(config.isCalendarControlActive()));
        this.put(LEGACY_RENDER_MODE, Boolean.toString(config.isLegacyRenderMode()));
        this.put(RESOURCE_URL, config.getResourceURL());        
        this.put(ADD_MISSING_IMAGES, Boolean.toString(config.getAddMissingImages()));
        this.put(DEFAULT_EXTENSION, config.getDefaultExtension());
        this.put(LOWER_CASE_IMAGES, Boolean.toString(config.getLowerCaseImages()));
    }

    /**
     * Only adds the value if it is non null.
     * 
     * @param key key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     * @see java.util.HashMap#put(java.lang.Object, java.lang.Object)
     */
    @Override
    public String put(String key, String value) {
        // A null value is skipped, so passing null for a key that is already mapped leaves the
        // earlier value in place instead of removing it.
        if (value != null) {
            super.put(key, value);
        }
        // The argument itself is handed back, whether it was null or stored.
        return value;
    }
    
    /**
     * These constants are package-private and are the map keys written by the constructor, so code
     * reading the map must use the same constants.
     */
    static final String SESSION_TYPE                   = "SessionType";

    static final String HOST_NAME                      = "Hostname";

    static final String PORT                           = "Port";

    static final String USER_NAME                      = "Username";

    static final String PASSWORD                       = "Password";

    static final String LOGIN_PROMPT                   = "LoginPrompt";

    static final String PASSWORD_PROMPT                = "PasswordPrompt";

    static final String SUCCESS_PROMPT                 = "SuccessPrompt";

    static final String FAILURE_PROMPT                 = "FailurePrompt";

    static final String COMMAND                        = "Command";

    static final String CSS_UNIT                       = "CSS_UNIT";

    static final String COMBO_LIST_MAX_NUMBER_OF_ROWS  = "COMBO_LIST_MAX_NUMBER_OF_ROWS";

    static final String WIDTH_FACTOR                   = "WIDTH_FACTOR";

    static final String HEIGHT_FACTOR                  = "HEIGHT_FACTOR";

    static final String IMAGE_PATHS                    = "IMAGE_PATHS";

    static final String XFER_IN                        = "XFER_IN";

    static final String TEMPLATE_PAGE                  = "TEMPLATE_PAGE";

    static final String UPLOAD_MAX                     = "UPLOAD_MAX";

    static final String CODE_PAGE                      = "CODE_PAGE";

    static final String CALENDAR_CONTROL_ACTIVE        = "CALENDAR_CONTROL_ACTIVE";

    static final String LEGACY_RENDER_MODE             = "LEGACY_RENDER_MODE";
    
    static final String ADVANCED_SAVED_SETTINGS        = "ADVANCED_SAVED_SETTINGS";

    static final String RESOURCE_URL                   = "RESOURCE_URL";
    
    static final String ADD_MISSING_IMAGES             = "ADD_MISSING_IMAGES";

    static final String DEFAULT_EXTENSION              = "DEFAULT_EXTENSION";
    
    static final String LOWER_CASE_IMAGES              = "LOWER_CASE_IMAGES";
}
