/*
 * Reports the application name together with the build version from BuildVersion; running main
 * prints that same string.
 */
package com.jalleria.dradera.openclient;

import com.jalleria.utils.BuildVersion;

public class Version {
	
	final static String APP_NAME = "DRADERA Open Client" ;
	
	public final static String getVersion() {
		return BuildVersion.getVersion();
	}
	
	public final static String getApplicationNameString() {
		return APP_NAME + " "+getVersion();
	}	
	
	public static void main(String[] args) {
		System.out.println(APP_NAME + " "+getVersion());
	}

}
