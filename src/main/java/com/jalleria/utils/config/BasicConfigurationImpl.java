package com.jalleria.utils.config;

import com.jalleria.dradera.gatewaybus.server.PPMWrapper;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

/** Implements general purpose functions for managing service/config parameters configuration of all types
* The configuration element names are defined as constants in this class and it manages init parameters, environment
* entries and perf parameters
*/
public abstract class BasicConfigurationImpl implements BasicConfigurationInterface
{
    public static final String INIT_PARAM_ELEMENT = "init-param";
    public static final String PERF_PARAM_ELEMENT = "performance-param";
    public static final String ENV_ENTRY_ELEMENT = "env-entry";

    protected Hashtable initParams = new Hashtable ();
    protected Hashtable perfParams = new Hashtable ();
    protected Hashtable environment = new Hashtable ();
    protected Map<String, Object> configMap = null;
    protected PPMWrapper ppmWrapper;

    protected BasicConfigurationImpl ()
    {
    }

    public BasicConfigurationImpl (Map<String, Object> configMap)
        throws ConfigurationException
    {
        this.configMap = configMap;
    }

    /** Instantiates (creates) an object of the specified class name, ensures it is derived from an interface with the specified name, returns an object of this type
    * @param className the name of the class to instantiate
    * @param reqInterface the name of the required interface
    * @throws ConfigurationException if the class or the interface cannot be resolved or if the class does not implement the specific interface
    */
    protected Object instantiateObject (String className, String reqInterface) throws ConfigurationException
    {
        Object rv = null;
        try { 
        // Uses the loader of the runtime subclass, so both names must be visible to that loader.
        Class clazz = getClass ();

        ClassLoader cl = clazz.getClassLoader ();
        Class reqClazz = cl.loadClass (className);
        Class creationInterfaceClazz = null;

        try
        {
            // The interface is loaded by name too, so a misspelt interface name fails here rather
            // than at the cast.
            creationInterfaceClazz = cl.loadClass (reqInterface);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new ConfigurationException ("Unable to load "+ reqInterface);
        }
        // Checked before instantiation so a class of the wrong type is never constructed.
        if (creationInterfaceClazz.isAssignableFrom (reqClazz))
        {
            try
            {
                // Requires an accessible no-argument constructor; otherwise IllegalAccessException
                // or InstantiationException is rethrown as ConfigurationException.
                rv = reqClazz.newInstance ();
            }
            catch (IllegalAccessException iae)
            {
                throw new ConfigurationException ("Illegal access instantiating class "+ className + " details:" + iae.getMessage ());
            }
            catch (InstantiationException ie)
            {
                throw new ConfigurationException ("Instantiation error class "+ className + " details "+ ie.getMessage ());
            }
        }
        else
        {
            throw new ConfigurationException ("Class " + className + " is not assignable from " + creationInterfaceClazz.getName ());
        }
        }
        catch (ClassNotFoundException cnfe) { 
            // Only the target class can reach here, since a missing interface is caught and
            // rethrown above.
            throw new ConfigurationException("Unable to load class " + className + ", class not found.");
        }
        return rv;
    }

    /** Get the env entry value by name
    * @return the env entry value, or null if not found
    * @param envEntryName A string representing EnvEntryName name
    */
    public Object getEnvEntryValue (String envEntryName)
    {
        Object rv = null;
        // Entries are looked up by name; the cast assumes every value stored in environment is an
        // EnvEntryInterface.
        EnvEntryInterface eei = (EnvEntryInterface) environment.get (envEntryName);
        if (eei != null)
        {
            // The value has the converted type declared by the entry, e.g. an Integer, not
            // necessarily a String.
            rv = eei.getValue ();
        }
        return rv;
    }

    /** Get the env entry description by name
    * @return A string representing EnvEntryName description
    * @param envEntryName A string representing EnvEntryName name
    */
    public String getEnvEntryDescription (String envEntryName)
    {
        String rv = null;
        EnvEntryInterface eei = (EnvEntryInterface) environment.get (envEntryName);
        if (eei != null)
        {
            rv = eei.getDescription ();
        }
        return rv;
    }

    /** Get the names of all the env entries
    * @return an enumeration of names
    */
    public Enumeration getEnvEntryNames ()
    {
        return environment.keys ();
    }

    /** Get init parameter by name
    * @param initParamName A string representing InitParam name
    * @return a string representing the InitParam value
    */
    public String getInitParam (String initParamName)
    {
        InitParamInterface ipi = (InitParamInterface) initParams.get (initParamName);
        if (ipi != null)
        {
            return ipi.getValue ();
        }
        return null;
    }

    /** Get performance parameter by name
    * @param perfParamName A string representing PerfParam name
    * @return a string representing the PerfParam value
    */
    public String getPerfParam (String perfParamName)
    {
        PerfParamInterface ipi = (PerfParamInterface) perfParams.get (perfParamName);
        if (ipi != null)
        {
            return ipi.getValue ();
        }
        return null;
    }

    /** Returns enumeration of all the init parameter names
    * @return an enumeration of names
    */
    public Enumeration getInitParamNames ()
    {
        return initParams.keys ();
    }

    /** Returns enumeration of all the performance parameter names
    * @return an enumeration of names
    */
    public Enumeration getPerfParamNames ()
    {
        return perfParams.keys ();
    }

    /**
     * @see BasicConfigurationInterface#getConfigParam(String)
     */
    public String getConfigParam (String pName)
    {
        String retVal = null;
        // Throws NullPointerException when built with the no-argument constructor, since configMap
        // stays null.
        Object o = configMap.get (pName);
        if (o != null)
        {
            // Non-String entries are returned through toString(), e.g. an Integer 5 as "5".
            retVal = o.toString ();
        }

        return retVal;
    }

    /**
     * @see BasicConfigurationInterface#getPPMWrapper()
     */
    public PPMWrapper getPPMWrapper ()
    {
        return ppmWrapper;
    }

    /** Sets the PPMWrapper object
     * @param ppmWrapper the PPMWrapper to use
     */
    public void setPPMWrapper (PPMWrapper ppmWrapper)
    {
        this.ppmWrapper = ppmWrapper;
    }
}
