/*
 * Reports the BuildVersion string, alone or after the application name; main prints the combined
 * string to standard output.
 */
package com.jalleria.nio.genericserver;

import com.jalleria.utils.BuildVersion;

public final class Version
{
    final static String APP_NAME = "Northgate Generic Server"; 
    
    public final static String getVersion()
    {
        return BuildVersion.getVersion();
    }

    public final static String getApplicationNameString()
    {
        return APP_NAME + " " + BuildVersion.getVersion();
    }
    
    public static void main( String args[] )
    {
        System.out.println( getApplicationNameString() );
    }
}
