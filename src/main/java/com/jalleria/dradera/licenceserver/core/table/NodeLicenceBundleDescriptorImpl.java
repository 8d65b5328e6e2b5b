/*
 * Builds a read-only licence bundle descriptor from a DOM element. The constructor reads the
 * application type, mode and IP licensing count attributes, then wraps each licence-bundle-item
 * element in a NodeLicenceBundleItemImpl. The getters return those values unchanged.
 */
package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleItemInterface;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeLicenceBundleDescriptorImpl 
implements LicenceBundleDescriptorInterface {
	
	public static final String CLIENT_APP_TYPE = "application-type";				//$NON-NLS-1$
	public static final String CLIENT_APP_MODE = "application-mode";				//$NON-NLS-1$
	public static final String IP_LICENSING_COUNT = "ip-licensing-count";			//$NON-NLS-1$
	public static final String Licence_BUNDLE_ITEM= "licence-bundle-item";	//$NON-NLS-1$

	private String clientAppType;
	private String clientAppMode;
	private int ipLicensingCount = 0;
	
	private LicenceBundleItemInterface[] licenceBundleItemInterfaces;
	
	public NodeLicenceBundleDescriptorImpl(Node licenceBundleNode) {
		// The node must be an Element, or the cast throws ClassCastException.
		Element licenceBundleEl = (Element)licenceBundleNode;
		this.clientAppType = licenceBundleEl.getAttribute(CLIENT_APP_TYPE);
		this.clientAppMode = licenceBundleEl.getAttribute(CLIENT_APP_MODE);
		
		String ipLicensingCountString = licenceBundleEl
		.getAttribute(IP_LICENSING_COUNT);
		
		// DOM getAttribute returns an empty string for a missing attribute, so an absent count
		// leaves ipLicensingCount at 0. A non-numeric value such as "4x" makes parseInt throw
		// NumberFormatException.
		if (!"".equals(ipLicensingCountString)) { //$NON-NLS-1$
			this.ipLicensingCount = Integer.parseInt(ipLicensingCountString);
		}
					
		// getElementsByTagName matches descendant elements at any depth, in document order, not
		// only direct children.
		NodeList licenceBundleItems = licenceBundleEl
		.getElementsByTagName(NodeLicenceBundleDescriptorImpl.Licence_BUNDLE_ITEM);
		
		// With no matching items the array has length zero, not null.
		licenceBundleItemInterfaces = new LicenceBundleItemInterface[licenceBundleItems
		                                                         .getLength()];
		
		if (licenceBundleItems.getLength() > 0 ) {
			for (int i = 0; i < licenceBundleItems.getLength(); i++) {
				
				licenceBundleItemInterfaces[i] = new NodeLicenceBundleItemImpl(
						licenceBundleItems.item(i));
			}
			
		}
	}
		

	/**
	 * @return Returns the clientAppType.
	 */
	public String getClientAppType() {
		return clientAppType;
	}

	/**
	 * @return Returns the clientAppMode.
	 */
	public String getClientAppMode() {
		return clientAppMode;
	}

	/**
	 * @return Returns the ipLicensingCount.
	 */
	public int getIPLicensingCount() {
		return ipLicensingCount;
	}



	/**
	 * @return Returns the licenceBundleItemInterfaces.
	 */
	public LicenceBundleItemInterface[] getLicenceBundleItemInterfaces() {
		// Returns the array field itself, so a caller that writes into it changes this descriptor.
		return licenceBundleItemInterfaces;
		
	}
	
	

	
	
}
