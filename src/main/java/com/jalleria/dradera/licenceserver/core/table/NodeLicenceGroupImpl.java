package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceGroupInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceSetInterface;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * NodeLicenceGroupImpl represents a SentinelXXX termserver license unit or a
 * number of NetHASP units. It is backed by an XML Node and implements the
 * LicenceGroupInterface.
 */
public class NodeLicenceGroupImpl 
implements LicenceGroupInterface {
	
	/**
	 * The serial number and site id are copied as plain strings; a missing attribute gives an
	 * empty string, never null.
	 */
	public static final String SERIAL_NUMBER = "serial-number"; //$NON-NLS-1$
	public static final String SITE_ID = "site-id"; //$NON-NLS-1$
	public static final String Licence_SET = "licence-set"; //$NON-NLS-1$
	
	private String serialNumber;
	private String siteId;
	private LicenceSetInterface[] licenceSets;
	private LicenceSetComparator licenceSetComparator = new LicenceSetComparator();
	
	/**
	 * Constructor creates a group from a LicencePool configuration node.
	 * 
	 * @param licencePoolNode Node
	 * @throws LicenceServerConfigurationException
	 */
	public NodeLicenceGroupImpl(Node licencePoolNode) throws LicenceServerConfigurationException {
		
		Element licencePoolEl = (Element)licencePoolNode;
		this.serialNumber = licencePoolEl.getAttribute(SERIAL_NUMBER);
		this.siteId = licencePoolEl.getAttribute(SITE_ID);
		
		// Descendant search, so licence-set elements at any depth under the pool element belong to
		// this group.
		NodeList licenceSetNodes = licencePoolEl.getElementsByTagName(Licence_SET);

		// Sets are built eagerly in document order; a configuration error in any set aborts
		// construction of the whole group.
		this.licenceSets = new LicenceSetInterface[licenceSetNodes.getLength()];

		
		for (int i = 0; i < licenceSetNodes.getLength(); i++) {
			this.licenceSets[i] = new NodeLicenceSetImpl(licenceSetNodes.item(i));
		}
	
	}

	/**
	 * Gets the type of serial number - this is either the Sentinel dog number or a NetHASP pool name.
	 * 
	 * @return String
	 */
	public String getSerialNumber() {
		return this.serialNumber;
	}
	
	/**
	 * @return Returns the site-id
	 */
	public String getSiteId() {
		return this.siteId;
	}	
	
	/**
	 * @return Array of LicenceSetInterfaces in this group
	 */
	public LicenceSetInterface[] getLicenceSets() {
		// Returns the internal array in definition order; callers see and can modify the same
		// array.
		return this.licenceSets;
	}	
	
	/**
	 * Gets the LicenceSetInterfaces of the given type in this group, sorted.
	 * 
	 * @param type The licence set type to match.
	 * @return LicenceSetInterface[]
	 */
	public LicenceSetInterface[] getLicenceSets(String type) {
		LicenceSetInterface[] ret = null;
		
		Vector<LicenceSetInterface> matches = new Vector<LicenceSetInterface>(); 
		
		for (int i = 0; i < this.licenceSets.length; i++) {
			// Matching is exact and case-sensitive; a null type argument never matches.
			if (this.licenceSets[i].getType().equals(type)) {
				matches.add(this.licenceSets[i]);
			}
		}
		
		ret = new LicenceSetInterface[matches.size()];
		
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (LicenceSetInterface)matches.elementAt(i);

		}
		// Order comes from LicenceSetComparator and applies only to the returned copy.
		Arrays.sort(ret,this.licenceSetComparator);
		return ret;
	}	
	
	
}
