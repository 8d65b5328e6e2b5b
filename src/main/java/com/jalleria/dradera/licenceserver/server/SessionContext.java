/*
 * Records one licensed session, holding its client details, its licence bundle and the session
 * object, and stamps the time it was created.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;

import java.util.Date;

public class SessionContext {
	public final SessionClientDetails clientDetails;
	public final LicenceBundleInterface bundle;
	public final LicencedSessionInterface session;
	final Date startTime;
	
	public SessionContext(SessionClientDetails clientDetails,
			LicenceBundleInterface bundle, LicencedSessionInterface session) {
		this.clientDetails = clientDetails;
		this.bundle = bundle;
		this.session = session;
		this.startTime = new Date();
	}
	
	public Date getStartTime() {
		return startTime;
	}
	
	/**
	 * Gives milliseconds since construction, so creation at 1000 and a call at 4500 returns 3500.
	 */
	public long getUpTime() {
		return new Date().getTime() - startTime.getTime();
	}
}
