/*
 * Timer task that logs and calls timeout() on the kernel it was built for when the Timer fires it;
 * DRADERAKernelBase schedules one for each execTask and cancels it when a status message arrives
 * first.
 */
package com.jalleria.dradera.kernel;

import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class KernelTimeoutTimerTask extends TimerTask{
    
    protected final static Logger logger = LogManager.getLogger(KernelTimeoutTimerTask.class.getCanonicalName());

	
	DRADERAKernelBase target;
	
	public KernelTimeoutTimerTask(DRADERAKernelBase target)
	{
		this.target = target;
	}

	public void run() {
		
		Log4jSupport.log(logger, LoggingLevel.INFO, DRADERAKernelBase.LOG_CATEGORY, "KernelTimeoutTimerTask", "run", target + " timeout " + this + " fired ");

		target.timeout();
		
	}

}
