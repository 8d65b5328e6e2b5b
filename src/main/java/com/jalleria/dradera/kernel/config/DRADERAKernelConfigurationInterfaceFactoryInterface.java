/*
 * Creates kernel configurations and reports invalid settings as ConfigurationException.
 */
package com.jalleria.dradera.kernel.config;

import com.jalleria.utils.config.ConfigurationException;

public interface DRADERAKernelConfigurationInterfaceFactoryInterface {
	public DRADERAKernelConfigurationInterface createConfiguration() throws
			ConfigurationException;
}
