package com.jalleria.dradera.kernel.windows.config;

import com.jalleria.dradera.kernel.config.DRADERAKernelBaseConfigurationInterface;

/**
 * Configuration interface for the Windows kernel.
 *
 */
public interface WindowsKernelConfigurationInterface extends DRADERAKernelBaseConfigurationInterface {

    /**
     * Returns the path to the kernel's ini directory.
     * @return String
     */
    public String getKernelIniPath();

    /**
     * Get the name or ipaddr of the host where the Application Connector kernel process is running.
     * @return String 
     */
    public String getKernelHost();
    
	/**
	 * Returns the raw configured environment name, with no validation and possibly null.
	 */
	public String getKernelEnvName();	
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.kernel.config.DRADERAKernelBaseConfigurationInterface#getKernelConfig()
     */
    public WindowsKernelConfigurationInterface getKernelConfig();
    
    /**
     *  Read Select timeout.
     * 
     * 
     */
  public int getReadSelectTimeout();


}
