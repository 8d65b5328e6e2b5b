/*
 * Turns a Service into the parameter set held by the inherited RequestParams. Each non-null string
 * setting is copied under a fixed parameter name, and each flag is copied as "true" or "false".
 */
package com.jalleria.dradera.openclient.servlet.filter.adminsupport;

import com.jalleria.dradera.openclient.servlet.filter.RequestParams;

public class ServiceRequestParams extends RequestParams {

    /**
     * A setting left null on the Service is omitted rather than stored. The four boolean flags are
     * converted with Boolean.toString, so they are never null and always present; for example, a
     * service with calendar control off yields CALENDAR_CONTROL_ACTIVE set to "false".
     */
    public ServiceRequestParams(Service s) {
        super(null);
        addIfNotNull("Hostname", s.getHostName());
        addIfNotNull("Port", s.getPort());
        addIfNotNull("Password", s.getPassword());
        addIfNotNull("PasswordPrompt", s.getPasswordPrompt());
        addIfNotNull("Command", s.getCommand());
        addIfNotNull("SuccessPrompt", s.getSuccessPrompt());
        addIfNotNull("FailurePrompt", s.getFailurePrompt());
        addIfNotNull("LoginPrompt", s.getLoginPrompt());
        // The user ID is published as Username. Further down, the resource paths are published as
        // IMAGE_PATHS.
        addIfNotNull("Username", s.getUserID());
        addIfNotNull("SessionType", s.getSessionType());
        addIfNotNull("XFER_IN", s.getXferIn());
        addIfNotNull("WIDTH_FACTOR", s.getWidthFactor());
        addIfNotNull("HEIGHT_FACTOR", s.getHeightFactor());
        addIfNotNull("CSS_UNIT", s.getCSSUnits());
        addIfNotNull("COMBO_LIST_MAX_NUMBER_OF_ROWS",
                s.getComboListMaxNumOfRows());
        addIfNotNull("IMAGE_PATHS", s.getResourcePaths());
        addIfNotNull("TEMPLATE_PAGE", s.getTemplatePage());
        addIfNotNull("UPLOAD_MAX", s.getUploadMax());
        addIfNotNull("CODE_PAGE", s.getCodePage());
        addIfNotNull("CALENDAR_CONTROL_ACTIVE", new Boolean(s.isCalendarControl()).toString());
        addIfNotNull("LEGACY_RENDER_MODE", new Boolean(s.isLegacyRenderMode()).toString());
        addIfNotNull("RESOURCE_URL", s.getResourceURL());
        addIfNotNull("ADD_MISSING_IMAGES", new Boolean(s.getAddMissingImages()).toString());
        addIfNotNull("DEFAULT_EXTENSION", s.getDefaultExtension());
        addIfNotNull("LOWER_CASE_IMAGES", new Boolean(s.getLowerCaseImages()).toString());
    }

    /**
     * Every entry goes through this guard; put itself comes from RequestParams.
     */
    void addIfNotNull(String name, String value)
    {
        if(value!=null) {
            put(name, value);
        }
    }

}
