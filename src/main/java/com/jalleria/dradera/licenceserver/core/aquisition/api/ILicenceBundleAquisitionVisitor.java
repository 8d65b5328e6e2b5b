package com.jalleria.dradera.licenceserver.core.aquisition.api;

import com.jalleria.dradera.licenceserver.core.aquisition.ILicenceBundleAquisitionView;
import com.jalleria.dradera.licenceserver.core.aquisition.ILicencedBundleView;

/**
 * Visitor over the acquisition state and its IP licensed bundles.
 */
public interface ILicenceBundleAquisitionVisitor {
	/**
	 * Overloads are chosen by the static type of the argument, so each view type needs its own
	 * visit method.
	 */
	public void visit(ILicenceBundleAquisitionView view);

	public void visit(ILicencedBundleView view);
}
