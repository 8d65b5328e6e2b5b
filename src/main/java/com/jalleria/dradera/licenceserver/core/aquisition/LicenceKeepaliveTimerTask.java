/*
 * Timer task that passes repeated keepalive events to its target; LicenceBundleImpl schedules it
 * at the configured keepalive interval.
 */
package com.jalleria.dradera.licenceserver.core.aquisition;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface;

import java.util.TimerTask;

public class LicenceKeepaliveTimerTask extends TimerTask {

	private LicenceEventInterface target;

	public LicenceKeepaliveTimerTask(LicenceEventInterface target) {
		this.target = target;
	}

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	public void run() {

		// This is the same guard as in the expiry task: a throwable escaping here would end the
		// shared Timer thread and stop every task scheduled on it.
		try {
			target.keepalive();
		} catch (Throwable e) {
			System.out.println("ERROR:  Exception caught in LicenceKeepaliveTimerTask::run().  We don't want this to propagate upwards and blow the Timer for everyone else.");
			e.printStackTrace();
		}

	}

}
