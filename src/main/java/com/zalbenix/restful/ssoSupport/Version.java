/*
 * Returns a fixed version string, which main prints when run from the command line.
 */
package com.zalbenix.restful.ssoSupport;

public class Version {
	   
	   private static final String version = "8.0.0.3";
	   
	   public static String getVersion() {
		   return version;
	   }
	   
	   public static void main(String[] args) {
		   System.out.println(getVersion());
	   }
}
