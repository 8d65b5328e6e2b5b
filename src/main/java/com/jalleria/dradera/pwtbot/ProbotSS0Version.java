package com.jalleria.dradera.pwtbot;

/**
 * Version information for DRADERA Assure's bot, ProbotSSO.
 */

public class ProbotSS0Version {

   /** The major version */
   public static final int MAJOR_VERSION = 2;

   /** The mid-range version */
   public static final int MID_VERSION = 1;

   /** The minor version */
   public static final int MINOR_VERSION = 37;
   
   /** The build number */
   public static final int BUILD_NUMBER = 19;

   /** Distinguishes special builds */
   public static final String MODIFIER = "TEST";
   
   /**
    * Returns the version String for this source build.
    * 
    * @return version number. 
    */
   public static final String getVersion() {

      StringBuilder sb = new StringBuilder();
      sb.append(MAJOR_VERSION);
      sb.append('.');
      sb.append(MID_VERSION);
      sb.append('.');
      sb.append(MINOR_VERSION);
      sb.append('.');
      sb.append(BUILD_NUMBER);
      sb.append(' ');
      sb.append(MODIFIER);

      return sb.toString();

   }
   
   /**
    * Returns the application-specific version which also includes the
    * major, minor, mid-range version.
    * @return the application name and version (string)
    */
   public static final String getApplicationNameString() {
      
      // APP_NAME ends in a space and another is added, so two spaces come before the version.
      return APP_NAME + " " + getVersion();
   }

   /**
    * Standalone test
    * @param args
    */
   public static void main(String[] args) {
      System.out.println(getApplicationNameString()); 
      
   }
   
   static final String APP_NAME = "DRADERA Assure SSO ";

}
