package com.jalleria.dradera.api;

/**
 * This class is responsible for creating connection factories when asked to.
 * 
 *
 */

public abstract class DraderaConnectionInterfaceFactory 
    implements DraderaConnectionInterfaceFactoryInterface
{
//  Encapsulates all the "instance" handling for the class
    
    /**
     * The fully qualified class name.
     */
    private static final String THIS
        = "com.jalleria.dradera.api.DraderaConnectionInterfaceFactory";
    
    /**
     * The default implementation class.
     */
    private static final String DEFAULT
        = "com.jalleria.dradera.mainframe.DraderaMainframeConnectionInterfaceFactoryImpl";
    
    /**
     * The instance class member variable.
     */
    private static DraderaConnectionInterfaceFactory theInstance = null;

    /**
     * Returns the set instance, or a new instance of the default class.
     * @return com.jalleria.dradera.api.DraderaConnectionInterfaceFactory 
     * @exception DraderaException If the class cannot be loaded or created
     */
    public static DraderaConnectionInterfaceFactory getInstance()
        throws DraderaException
    {
        // Get the default (NULL implies that the default is used)
        return getInstance(null);
    }

    /**
     * Returns the set instance, or a new instance of the configured class.
     * @return com.jalleria.dradera.api.DraderaConnectionInterfaceFactory 
     * @param   someClass   A specific class to use (overrides the default if
     *                      not null).
     * @exception DraderaException If the class cannot be loaded or created
     */
    public static DraderaConnectionInterfaceFactory getInstance(String someClass)
        throws DraderaException
    {
        // If no instance has been set...
        if(theInstance == null)
        {
            // The created factory is returned but never stored in theInstance, so every call
            // without setInstance builds a new object.
            String createClass = null;

            // If the system property supplies a class then use that first - 
            // otherwise use the someClass parameter if given or the default
            if(System.getProperty(THIS) != null)
            {
                createClass = System.getProperty(THIS);
            }
            // A system property named after this class outranks the someClass argument, which in
            // turn outranks DEFAULT.
            if((createClass == null) && (someClass != null))
            {
                createClass = someClass;
            }
            else
            if(createClass == null)
            {
                createClass = DEFAULT;
            }

            // There must be a class defined - either the default or a specific 
            // one.
            try
            {
                // Load the classes
                Class thisClass = Class.forName(THIS);
                // The class loader of this class is used, so the named class must be visible to
                // it.
                ClassLoader cl = thisClass.getClassLoader();
                Class reqClass = cl.loadClass(createClass);
                // The loaded class must be a subclass of this factory, or the cast below would
                // fail.
                if(!thisClass.isAssignableFrom(reqClass))
                {
                    throw new DraderaException
                        ("The specified class is not a " + thisClass.getName());
                }
                // Create the instance object via dynamic load
                return (DraderaConnectionInterfaceFactory)reqClass.newInstance();
            }
            catch(ClassNotFoundException e)
            {
                // Only the message of the cause is kept; its stack trace is dropped.
                throw new DraderaException("ClassNotFoundException: " 
                    + e.getMessage());
            }
            catch(InstantiationException e)
            {
                throw new DraderaException("InstantiationException: " 
                    + e.getMessage());
            }
            catch(IllegalAccessException e)
            {
                throw new DraderaException("IllegalAccessException: " 
                    + e.getMessage());
            }
        }

        // Return the instance
        return theInstance;
    }

    /**
     * Clears the set instance.
     */
    public static void reset()
    {
        // After reset, getInstance goes back to creating objects by class name.
        theInstance = null;
    }

    /**
     * Sets the instance returned by getInstance.
     * @param  instance Set the instance object.
     */
    public static void setInstance
        (DraderaConnectionInterfaceFactory instance)
    {
        // Once set, this instance is returned whatever class name is passed to getInstance.
        theInstance = instance;
    }

}
