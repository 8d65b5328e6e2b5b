package com.jalleria.dradera.gatewaybus.servlet;

import com.jalleria.dradera.gatewaybus.busManager.BusManager;
import com.jalleria.dradera.gatewaybus.server.BusServerSession;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.pool.TimedSizedPool;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/**
 * This class is intended to act as a servlet context listener, initialising the
 * Bus Manager on startup. It additionally shares the Gateway Kernel Pool within
 * the servlet context for use by DRADERA Connector.
 *
 */
public class RLAutoStartingBusManager extends AutoStartingBusManager
{
    /**
     * Attempt to obtain reference to an in-use KernelPool and share within application context.
     */
    protected boolean initKernelPoolSharing(BusManager bm, ServletContext sc)
    {
        // This becomes true only when a non-null pool has been stored in the context.
        boolean retVal = false;
        
        Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASS_NAME, "init", 
            "Attempting to collect and share KernelPool for use by DRADERA Connector");

        // Any failure, including an empty server list, a server of the wrong type or a null pool,
        // is caught and logged, and false is returned.
        try
        {
            // In order to extract the KernelPool, take the first BusServer within the BusManager
            // and use the BusServer to obtain a reference to the KernelPool used by the associated BusServerSession
            // This does make the assumption that the first BusServer will be a pooled Gateway
            Enumeration e = bm.getBusServers().elements();
            // nextElement throws when no BusServers are configured; a handler that is not a
            // BusServerSession throws ClassCastException on the next line.
            BusManager.BusServerIntern serv = (BusManager.BusServerIntern)e.nextElement();
            BusServerSession bss = (BusServerSession)serv.getBusServer().getHandlerMaster();
            TimedSizedPool kPool = bss.getKernelPool();
            if (kPool != null)
            {
                Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASS_NAME, "init", 
                "Kernel Pool has been located and will be made available for sharing");
                // Set the KernelPool into the Servlet context, making it available for sharing
                sc.setAttribute("KernelPool", kPool);
                retVal = true;
            }
            else
            {
                Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASS_NAME, "init", 
                "Unable to locate Kernel Pool, cannot therefore be shared");
                // The exception is thrown only so that the catch below logs it, and the method
                // then returns false.
                throw new ServletException("Kernel Pool was null, check confguration");
            }
        }
        catch (Exception ex)
        {
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASS_NAME, "init", 
                    "Exception attempting to share Gateway Kernel Pool, exception was - " + ex.getMessage());
        }
        
        return retVal;
    }
}
