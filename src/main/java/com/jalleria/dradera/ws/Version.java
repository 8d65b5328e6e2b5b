package com.jalleria.dradera.ws;

import com.jalleria.utils.BuildVersion;

/**
 * This class provides static information about the application
 *
 */
public final class Version {
    /**
     * Package-private constant, combined with the build version for display.
     */
    static final String APP_NAME = "DRADERA Web Services";

    /** Version number
     * @return the build version
     */
    public static final String getVersion(){
        return BuildVersion.getVersion();
    }

    public static final String getApplicationNameString() {
        return APP_NAME + " " + getVersion();
    }

    /** Outputs the application name and version to the standard output stream
     */
    public static void main(String[] args) {
        System.out.println(APP_NAME + " " + getVersion());
    }
}
