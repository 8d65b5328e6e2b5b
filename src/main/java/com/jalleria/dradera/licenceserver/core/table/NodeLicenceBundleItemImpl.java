/*
 * Wraps one licence-bundle-item element and keeps its licence-type and count attributes as
 * strings.
 */
package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleItemInterface;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NodeLicenceBundleItemImpl
		implements LicenceBundleItemInterface {

	public static final String Licence_TYPE = "licence-type"; //$NON-NLS-1$
	public static final String COUNT = "count"; //$NON-NLS-1$

	private String licenceType;
	private String licenceCount;

	/**
	 * @param licenceBundleItemNode
	 */
	public NodeLicenceBundleItemImpl(Node licenceBundleItemNode) {
		Element licenceBundleEl = (Element)licenceBundleItemNode;
		this.licenceType = licenceBundleEl.getAttribute(Licence_TYPE);
		this.licenceCount = licenceBundleEl.getAttribute(COUNT);
	}

	@Override
	public String getLicenceType() {
		return this.licenceType;
	}

	@Override
	public int getLicenceCount() {
		// The count is parsed on every call, so a missing or non-numeric count attribute fails
		// here with NumberFormatException rather than in the constructor.
		return Integer.parseInt(this.licenceCount);
	}

}
