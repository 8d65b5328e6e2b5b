/*
 * Reports the client API's version through the shared build version, handing name lookup and
 * printing to the licence server's Version class.
 */
package com.jalleria.dradera.licenceserver.clientapi;

import com.jalleria.utils.BuildVersion;

/**
 * Version information for the API
 */
public class Version {

	public final static String getVersion(){
		return BuildVersion.getVersion();
	}
	public final static String getApplicationNameString(){
		// The server method also returns the build version string, so this gives the same text as
		// getVersion.
		return com.jalleria.dradera.licenceserver.Version.getApplicationNameString();
	}
	
	public static void main(String[] args) {
		com.jalleria.dradera.licenceserver.Version.main(args);
	}

}
