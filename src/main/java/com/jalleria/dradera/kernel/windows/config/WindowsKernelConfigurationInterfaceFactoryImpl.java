package com.jalleria.dradera.kernel.windows.config;

import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.ConfigurationException;

/**
 * Factory creating Windows kernel configurations.
 *
 */
public class WindowsKernelConfigurationInterfaceFactoryImpl implements WindowsKernelConfigurationInterfaceFactoryInterface {

 	/**
 	 * The same configuration is handed to every instance this factory creates.
 	 */
 	private BasicConfigurationInterface conf;
 	
	/**
	 * Construct the factory.
	 * @param bci	BasicConfigurationInterface containing the configuration data.
	 */
	public WindowsKernelConfigurationInterfaceFactoryImpl(BasicConfigurationInterface bci) {
		conf = bci;
	}

	/**
	 * Create a WindowsKernelConfigurationInterface instance.
	 * @return WindowsKernelConfigurationInterface
	 * @throws ConfigurationException
	 * 
	 */
	public WindowsKernelConfigurationInterface createConfiguration() throws ConfigurationException {
		// Each call builds and fully validates a fresh instance, so an invalid configuration
		// throws here on every call.
		return new WindowsKernelConfigurationImpl(conf);
	}
}
