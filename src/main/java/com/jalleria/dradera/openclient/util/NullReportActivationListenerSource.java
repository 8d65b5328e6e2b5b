/*
 * Returns a new NullReportActivationListener on each call; all such instances hand out the same
 * shared NullListener, so they behave identically.
 */
package com.jalleria.dradera.openclient.util;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListenerSource;

public class NullReportActivationListenerSource implements IReportActivationListenerSource {

	@Override
	public IReportActivationListener getReportActivationListener() {
		return new NullReportActivationListener();
	}

}
