package com.jalleria.dradera.gatewaybus.servlet;

import com.zalbenix.dradera.web.listener.ConfigInitialiser;
import com.jalleria.dradera.gatewaybus.busManager.BusManager;
import com.jalleria.dradera.gatewaybus.server.PPMGateWayAccess;
import com.jalleria.utils.Log4jSupport;

import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is intended to act as a servlet context listener, initialising the
 * Bus Manager on startup.
 *
 */
public class AutoStartingBusManager extends ConfigInitialiser
{
    /** Logger for log4j messages */
    protected final static Logger logger = LogManager.getLogger(AutoStartingBusManager.class.getCanonicalName());
    
    /** Base name for PPM connection properties */
    private static final String CONFIG_ANALYTICS = "dradera.applicationConnector.analytics";
    
    /** Protocol for connection to PPM */
    private static final String CONFIG_PPM_PROTOCOL = CONFIG_ANALYTICS+".protocol";
    
    /** Host for connection to PPM */
    private static final String CONFIG_PPM_HOST = CONFIG_ANALYTICS+".host";
    
    /** Port for connection to PPM */
    private static final String CONFIG_PPM_PORT = CONFIG_ANALYTICS+".port";
    
    /** Context for connection to PPM */
    private static final String CONFIG_PPM_CONTEXT = CONFIG_ANALYTICS+".context";
    
    /** Property name used to store DRADERA Connector config name within the config map */
    private static final String CONFIG_NAME = "thisConfigurationName";
    
    /** Class name for logging */
    protected static final String CLASS_NAME =
            AutoStartingBusManager.class.getSimpleName();

    /** Log file category for logging */
    protected static final String LOG_CATEGORY = "Gateway Bus";

    // The BusManager instance that will be initialised by this class
    protected BusManager bm;
    
    private PPMGateWayAccess ppmAccess;

    /**
     * Instantiates and initialises a new <code>BusManager</code>.
     * 
     */
    public void contextInitialized(ServletContextEvent sce)
    {
        // The parent initialiser runs first, so the "AppConfig" attribute it populates is expected
        // to be present before it is read below.
        super.contextInitialized(sce);
        
        ServletContext sc = sce.getServletContext();
        try
        {
            // If "AppConfig" is absent the map is null and the put below throws, which the outer
            // catch logs as fatal, leaving no BusManager registered.
            Map<String,Object> configMap = (Map<String,Object>)sc.getAttribute("AppConfig");
            
            Log4jSupport.initialise();
            
            // We will add the name of this configuration to the config map so it can easily be used by other classes
            // The name of this configuration is determined from the context path (i.e. the web app name)
            configMap.put(CONFIG_NAME, sc.getContextPath().replaceFirst("^/", ""));
            // The leading "/" is dropped, e.g. "/gateway" becomes "gateway"; for the root
            // context (path "") the name is an empty string.
            bm = new BusManager();

            /* 
             * Construct PPM access object for handling PPM transaction logging, connection and communication
             */          
            Properties ppmProperties = new Properties();
            // Any missing PPM key makes toString throw on null, so the properties set before it
            // stay in place and the rest are skipped; startup continues either way.
            try {           
                ppmProperties.setProperty("performance_monitor_protocol", configMap.get(CONFIG_PPM_PROTOCOL).toString()) ;
                ppmProperties.setProperty("performance_monitor_host", configMap.get(CONFIG_PPM_HOST).toString()) ;
                ppmProperties.setProperty("performance_monitor_port", configMap.get(CONFIG_PPM_PORT).toString()) ;
                ppmProperties.setProperty("performance_monitor_context", configMap.get(CONFIG_PPM_CONTEXT).toString()) ;
                ppmProperties.setProperty("gateway_server_context", sc.getContextPath());
            }
            catch (Exception e)
            {
                Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASS_NAME, "init", "PPM configuration properties not specified, therefore PPM transactions will not be logged");
            }
            // The access object is built even when the properties are empty or partial, and it is
            // always handed to the BusManager.
            ppmAccess = new PPMGateWayAccess(ppmProperties, "GTW");
            ppmAccess.isTransactionLogging();
            bm.setPPMAccess(ppmAccess);

            // Initialise the BusManager with the configuration populated from the web.xml, and with a reference to the BusManager stored within the servlet context
            bm.setConfiguration(configMap);
            // The BusManager is published under "scriptBM" before kernel pool sharing runs, so it
            // is visible in the context even if sharing fails.
            sc.setAttribute("scriptBM", bm);
            
            // Further initialisation is performed, to configure the connector to share a KernelPool
            initKernelPoolSharing(bm, sc);
            
            // This logs the whole config map, including any values it holds, at trace level.
            Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASS_NAME, "init", "BusManager initialised with: " + configMap);
        } catch (Exception e)
        {
            // Failures are logged rather than rethrown, so the web application still starts
            // without a working BusManager.
            Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASS_NAME, "init", "Error initialising BusManager: " + e.getClass().getName() + ": " + e.getMessage());
        }

    }
    
    /**
     * This is a hook for subclasses. The base version shares nothing and returns false, and its
     * result is ignored by contextInitialized.
     */
    protected boolean initKernelPoolSharing(BusManager bm, ServletContext sc)
    {
        return false;
    }

    /**
     * Shuts down the BusManager and unregisters the PPM access object.
     * 
     */
    public void contextDestroyed(ServletContextEvent sce)
    {
        // Each field is null if startup failed before it was assigned, so both checks guard a
        // partial initialisation.
        if (bm != null)
        {
            // preInitialise is the call used here to shut the BusManager down on context
            // destruction.
            bm.preInitialise();
        }

        if (ppmAccess != null) {
            ppmAccess.unregister();
        }
        
       // The parent is torn down last, after the resources created on top of it are released.
       super.contextDestroyed(sce);
    }
}
