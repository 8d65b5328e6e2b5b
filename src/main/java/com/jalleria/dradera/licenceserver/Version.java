package com.jalleria.dradera.licenceserver;

import com.jalleria.utils.BuildVersion;

/**
 * Version information
 */
public class Version {

	static final String APP_NAME = "DRADERA Licence Server";
	
	/**
	 * Both accessors return the build version string; the application name itself is only in
	 * APP_NAME.
	 */
	public final static String getVersion(){
		return BuildVersion.getVersion();
	}
	public final static String getApplicationNameString(){
		return getVersion();
	}
	
	/**
	 * Prints the application name and version
	 * @param args
	 */
	public static void main(String[] args) {
		// Output is the name, one space, then the build version.
		System.out.println(APP_NAME + " " + getVersion());
	}

}
