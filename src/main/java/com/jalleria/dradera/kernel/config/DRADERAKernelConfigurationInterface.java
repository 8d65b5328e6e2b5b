/*
 * Adds launch details to the base kernel settings: command path, argument lists, environment
 * entries, read-select timeout and configuration name.
 */
package com.jalleria.dradera.kernel.config;

public interface DRADERAKernelConfigurationInterface extends DRADERAKernelBaseConfigurationInterface {
	
	public String getKernelPath();
	
	public String[] getKernelPreArgArray();
	
	public String[] getKernelPostArgArray();
	
	public String[] getKernelEnvironment();
	
	public int getReadSelectTimeout();

	public String getConfigurationName();

}
