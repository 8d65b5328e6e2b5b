/*
 * Read-only kernel settings: factory class name, port, startup and response limits, and the timer
 * queue purge interval. Each limit is offered as configured and also scaled to milliseconds.
 */
package com.jalleria.dradera.kernel.config;

import com.jalleria.utils.config.BasicConfigurationInterface;

public interface DRADERAKernelBaseConfigurationInterface extends BasicConfigurationInterface {

	public String getKernelFactoryClass();
	
	public int getKernelPort();
	
	public int getKernelMaxStartupTime();

	public int getKernelMaxStartupTimeMillis();
	
	public int getKernelMaxResponseTime();
	
	public int getKernelMaxResponseTimeMillis();
	
	public int getKernelTimerQPurgeIntervalMillis();

}
