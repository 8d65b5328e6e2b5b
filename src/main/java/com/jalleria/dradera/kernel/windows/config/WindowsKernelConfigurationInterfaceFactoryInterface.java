package com.jalleria.dradera.kernel.windows.config;

import com.jalleria.utils.config.ConfigurationException;

/**
 * Factory for Windows kernel configurations.
 *
 */
public interface WindowsKernelConfigurationInterfaceFactoryInterface {
	/**
	 * Returns an instance of the WindowsKernelConfigurationInterface
	 * @throws ConfigurationException
	 * 
	 * 
	 */
	public WindowsKernelConfigurationInterface createConfiguration() throws ConfigurationException;
}
