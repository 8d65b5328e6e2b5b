package com.jalleria.dradera.gatewaybus.config;

import com.jalleria.dradera.gatewaybus.security.auth.UserAuthenticationInterface;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryInterface;
import com.jalleria.dradera.licenceserver.clientapi.LicensingInterface;
import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.ConfigurationException;
import com.jalleria.utils.staller.StallerInterface;

public interface BusServiceConfigurationInterface extends BasicConfigurationInterface {
	/**
	 * Returns the current DRADERAKernelFactory.
	 * A new DRADERAKernelFactory is only opened when openKernelFactory() is called. 
	 * This method just returns the current DRADERA kernel factory instance (that was
	 * opened by the last call to openKernelFactory).
	 *   
	 * @return DRADERAKernelFactoryInterface The current DRADERAKernelFactory instance.
	 */
	public DRADERAKernelFactoryInterface getKernelFactory();
	/* Creates and returns a new DRADERAKernelFactory, shutting down any previous one.
	 * 
	 * <p>
	 * The type of factory used is determined by the kernel factory class's 
	 * fully qualified name, chosen to suit the operating system that this code is running on.
	 * 
	 * <p>     
	 * Once created the getKernelFactory() will return the new factory if needed.
	 * @return DRADERAKernelFactoryInterface real instance of the factory class.
	 * @throws ConfigurationException if the factory cannot be created.
	 */
	
	public DRADERAKernelFactoryInterface openKernelFactory() throws ConfigurationException;
	/**
	 * Fully qualified name of the OS-specific kernel factory creator, or null until validation has
	 * chosen one.
	 */
	public String getKernelFactoryClass();
	/**
	 * Get the configured listening port number
	 * 
	 * @return int listen port from configuration
	 */
	public int getListenerPort();
	
	/**
	 * Get the maximum number of kernels allowed per VM
	 * 
	 * @return int maximum number of kernels for the VM
	 */
	public int getMaxKernels();
	
	/**
	 * Get the initially configured number of kernels for the VM
	 * 
	 * @return int initial kernels number from configuration
	 */
	public int getInitialKernels();
	
	/**
	 * Get the kernel idle timeout from the configuration
	 * 
	 * @return int kernel idle timeout
	 */
	public int getKernelIdleTime();

	/**
	 * Get the maximum number of Bus connections allowed from configuration
	 * 
	 * @return int number of sessions allowed by the VM
	 */
	public int getMaxBusSessions();
	
	/* Gets the user authenticator for this configuration.
	 * Each configuration of the BusService may use a different user authenticator. 
	 * 
	 * <p>
	 * The authenticator is created by a factory whose fully qualified class name 
	 * is configured; "Default" selects the standard DefaultUserAuthenticationFactoryCreationImpl.
	 * 
	 * @return UserAuthenticationInterface from the configuration.
	 */
	public UserAuthenticationInterface getUserAuthenticator();

	/**
	 * Gets the lifetime in seconds of a cached successful authentication
	 * 
	 * @return int timeout value
	 */
	public int getLoginCacheLifetime();
	
	/**
	 * Returns the maximum number of items in the user cache 
	 * 
	 * @return the maximum number of elements in the authentication cache
	 */
	public long getLoginCacheMaxSize();
	
	/**
	 * 
	 * @throws ConfigurationException if the configuration fails validation 
	 */
	public void validateConfiguration() throws ConfigurationException;
	
	/**
	 * 
	 * @return the maximum allowed size of the kernel allocation queue.
	 */
	public int getKernelQueueMaxSize(); 
	
	/**
	 * 
	 * @return the maximum allowed time (ms) for a kernel allocation request to be serviced
	 * before giving up and rejecting the request.
	 */
	public int getKernelQueueMaxWaitTimeMillis();
	
	/**
	 * 
	 * @return the object being used to stall client launches if we've got too many sessions.
	 */
	public StallerInterface getStaller();
	
	/**
	 * Sets a new licence read interface implementation
	 * @param licInt the new licensing interface
	 */
	public void setNewLicenceInterface(LicensingInterface licInt) throws ConfigurationException;
	
	/**
	 * Returns the read select timeout for bus sockets
	 */
	public int getBusReadSelectTimeout();
}
