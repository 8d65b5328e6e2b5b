package com.jalleria.utils.config;

import java.util.Hashtable;

/** Defines general purpose methods for managing the dynamic re-configuration functionality
* This allows for a service to have its configuration changed while the server is running
*
*/
public interface DynamicConfigurationInterface
{
        /**
         * Applications can register themselves to receive notification of
         * configuration changes.
         * @param configurationListener   An object that implements the DynamicConfigurationListener interface.
         */
        public void registerDynamicConfigurationListener (DynamicConfigurationListenerInterface configurationListener);
        /**
         * Applications can deregister themselves so they no longer receive notification of
         * configuration changes.
         * @param configurationListener   An object that implements the DynamicConfigurationListener interface.
         */
        public void deregisterDynamicConfigurationListener (DynamicConfigurationListenerInterface configurationListener);

        /**
         * Sets the newly reconfigured configuration
         */
        public void setNewConfiguration () throws ConfigurationException;
        /**
         * Gets the listeners that must be notified of changes to the configuration
         * @return Hashtable   the registered listeners
         */
        public Hashtable getDynamicConfigurationListeners ();
}
