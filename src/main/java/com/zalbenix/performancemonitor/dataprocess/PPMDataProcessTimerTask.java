/*
 * Runs the data-processing steps on a background thread once a minute until the thread is
 * interrupted. On each cycle where PROCESSES_ENABLED is set, it calls processData on the
 * transaction, system-load, metrics, Apdex, alert-instance and alert processors in that fixed
 * order. Every tenth cycle it also runs the reaper and transaction reprocessing. An exception from
 * any step is logged and skips the rest of that cycle, and the loop carries on a minute later.
 */
package com.zalbenix.performancemonitor.dataprocess;

import com.jalleria.utils.Log4jSupport;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PPMDataProcessTimerTask implements Runnable 
{
	//Global variable to enable or disable processes
	public static boolean PROCESSES_ENABLED = true;

	/**
	 * Each processor is built once in the constructor and reused on every cycle.
	 */
	protected PPMDataProcessObject processTransactions;
	protected PPMDataProcessObject processSystemLoad;
	protected PPMDataProcessObject processMetrics;
	protected PPMDataProcessObject processApdexScore;
	protected PPMDataProcessObject processAlertInstances;
	protected PPMDataProcessObject ppmDataProcessAlerts;
	protected PPMDataProcessObject ppmDataProcessReaper;

	protected static final Logger logger = LogManager.getLogger(PPMDataProcessTimerTask.class.getCanonicalName());
	protected String className = "PPMDataProcessTimerTask";

	public PPMDataProcessTimerTask(ServletContext servletContext)
	{
		processTransactions = new PPMDataProcessTransactions(servletContext);
		processSystemLoad = new PPMDataProcessSystemLoad(servletContext);
		processMetrics = new PPMDataProcessTransactionMetrics(servletContext);
		processApdexScore = new PPMDataProcessApdexScore(servletContext);
		processAlertInstances = new PPMDataProcessAlertInstances(servletContext);
		ppmDataProcessAlerts = new PPMDataProcessAlerts(servletContext);
		ppmDataProcessReaper = new PPMDataProcessReaper(servletContext);
	}

	@Override
	public void run() 
	{
		int counter = 0;

		while(true)
		{
			//Spin every minute
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e1) {

				// An interrupt (PPMDataProcessStart.destroy) is logged, the interrupt status is
				// restored and the thread stops.
				Log4jSupport.log(logger,"info", "", className, "", "Data Process Timer Task", "Timer Task stopped");

				Thread.currentThread().interrupt();
				return;
			}

			// The counter rises even while processing is disabled, so after ten or more idle
			// minutes the reaper runs on the first enabled cycle.
			counter++;

			try
			{
				if (PROCESSES_ENABLED)
				{
					Log4jSupport.log(logger,"trace", "", className, "", "Data Process Transactions", " Data Processing Started");

					processTransactions.processData();
					processSystemLoad.processData();
					processMetrics.processData();
					processApdexScore.processData();
					processAlertInstances.processData();
					ppmDataProcessAlerts.processData();

					// When an earlier step throws, the counter is not reset, so the reaper is
					// tried again on the next cycle.
					if (counter >= 10)
					{
						Log4jSupport.log(logger,"trace", "", className, "", "Data Process Transactions", " Reprocessing invalid transactions and starting reaper function"); 
						ppmDataProcessReaper.processData();
						processTransactions.reprocessData();
						counter = 0;
					}
				}
			}
			catch(Exception e)
			{
				Log4jSupport.log(logger,"error", "", className, "", "Data Process Timer", "Transaction Processing error - Timer Task");
				e.printStackTrace();
			}
		}
	}
}
