/*
 * Builds the version and application-name strings from constants, and main prints the name.
 */
package com.jalleria.dradera.pwtbot;

public class Version
{

   public static final int MAJOR_VERSION = 2;
   public static final int MID_VERSION = 1;
   public static final int MINOR_VERSION = 37;
   public static final int BUILD_NUMBER = 19;
   public static final String MODIFIER = "TEST";


   public final static String getVersion()
   {
      return "" + MAJOR_VERSION + "." +
         MID_VERSION + "." +
         MINOR_VERSION + "." +
         BUILD_NUMBER + " " +
         MODIFIER;
   }


   static final String APP_NAME = "DRADERA Assure ";


   final public static String getApplicationNameString()
   {
      return APP_NAME + " " + getVersion();
   }


   public static void main( String[] args )
   {
      System.out.println( getApplicationNameString() );
   }
}
