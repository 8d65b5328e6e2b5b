/*
 * Timer task that fires one expiry event on its target; LicenceBundleImpl schedules it for the
 * earliest licence expiry date.
 */
package com.jalleria.dradera.licenceserver.core.aquisition;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface;

import java.util.TimerTask;

public class LicenceExpiryTimerTask extends TimerTask {

	private LicenceEventInterface target;

	public LicenceExpiryTimerTask(LicenceEventInterface target) {
		this.target = target;
	}

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	public void run() {
		// Catching everything keeps the shared Timer thread alive, because an exception escaping
		// run would stop that Timer for every other bundle's tasks.
		try {
			target.expire();
		} catch (Throwable e) {
			System.out.println("ERROR:  Exception caught in LicenceExpiryTimerTask::run().  We don't want this to propagate upwards and blow the Timer for everyone else.");
			e.printStackTrace();
		}
	}

}
