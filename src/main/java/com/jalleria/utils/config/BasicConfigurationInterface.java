package com.jalleria.utils.config;

import com.jalleria.dradera.gatewaybus.server.PPMWrapper;

import java.util.Enumeration;

/** Defines general purpose methods for managing service/config parameter configuration of all types:
* init parameters, environment entries and config parameters
*/
public interface BasicConfigurationInterface
{
    /** Get the env entry value by name
    * @return the env entry value
    * @param envEntryName A string representing EnvEntryName name
    */
    public Object getEnvEntryValue (String envEntryName);

    /** Get the env entry description by name
    * @return A string representing EnvEntryName description
    * @param envEntryName A string representing EnvEntryName name
    */
    public String getEnvEntryDescription (String envEntryName);

    /** Get the names of all the env entries
    * @return an enumeration of names
    */
    public Enumeration getEnvEntryNames ();

    /** Get init parameter by name
    * @param initParamName A string representing InitParam name
    * @return a string representing the InitParam value
    */
    public String getInitParam (String initParamName);

    /** Returns enumeration of all the init parameter names
    * @return an enumeration of names
    */
    public Enumeration getInitParamNames ();

    /** Get config parameter by name from the application configuration map itself
     * @param pName A string representing config parameter name
     * @return a string representing the config value
    */
    public String getConfigParam (String pName);

    /** Returns the PPMWrapper object for use in message routing
    * @return a PPMWrapper object
    */
    public PPMWrapper getPPMWrapper ();
}
