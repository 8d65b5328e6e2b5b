/*
 * Read-only view of one IP-keyed bundle entry and its current usage count.
 */
package com.jalleria.dradera.licenceserver.core.aquisition;

public interface ILicencedBundleView {
	public String getIPKey();
	public int getUsageCount();
}
