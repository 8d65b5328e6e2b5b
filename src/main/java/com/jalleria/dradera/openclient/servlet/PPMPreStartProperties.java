package com.jalleria.dradera.openclient.servlet;

import java.util.Properties;

/**
 * Provides a static property set to be used for getting properties from PPM
 * when OpenClient starts.
 * 
 */
public class PPMPreStartProperties
{
    /**
     * Shared by the whole JVM, and null until the setter runs. The setter replaces the reference
     * as given.
     */
    public static Properties properties = null;
    
    
    public static void setppmProperties(Properties preStartProp)
    {
        properties = preStartProp;
        
    }
    
    
    public static Properties getppmProperties()
    {
        return properties;
    }
}
