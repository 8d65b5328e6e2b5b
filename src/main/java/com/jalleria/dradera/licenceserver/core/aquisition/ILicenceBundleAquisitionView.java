/*
 * Exposes the IP-licensed bundle count, the shutdown flag, and an IP-key lookup that hands any
 * matching entry to a visitor.
 */
package com.jalleria.dradera.licenceserver.core.aquisition;

import com.jalleria.dradera.licenceserver.core.aquisition.api.ILicenceBundleAquisitionVisitor;

public interface ILicenceBundleAquisitionView {
	public int getIPLicenceBundleCount();
	public boolean isShutdown();
	public boolean verifyIPKey(String ipKey, ILicenceBundleAquisitionVisitor visitor);
}
