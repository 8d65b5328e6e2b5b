package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceExpiryInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceSetInterface;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * LicenceSet objects represent unique groupings of licences which provide the
 * same functionality. This class is backed by a DOM Node and implements
 * LicenceSetInterface.
 */
public class NodeLicenceSetImpl implements LicenceSetInterface {
	private static final String TYPE = "type"; //$NON-NLS-1$
	private static final String COUNT = "count"; //$NON-NLS-1$
	private static final String EXPIRY = "expiry"; //$NON-NLS-1$
	private static final String OPTIONS = "options"; //$NON-NLS-1$
	private static final String OPTION = "option"; //$NON-NLS-1$

	private String type;
	/**
	 * -1 stands for an unlimited set; any lower value is rejected in the constructor.
	 */
	private int count = -1;
	private LicenceExpiryInterface expiry;
	private LicenceOptionInterface[] licenceOptions;
	
	private LicenceInterface[] licences;
	
	/**
	 * Constructs a set of LicenceInterface objects as defined in the Configuration file. 
	 * The set is defined by the type in the  'type' and 'count' attributes.
	 * 
	 * @param licenceSetNode Element containing the licence set config.
	 * @throws LicenceServerConfigurationException
	 */
	public NodeLicenceSetImpl(Node licenceSetNode) throws LicenceServerConfigurationException {
		Element licenceSetEl = (Element)licenceSetNode;
		
		type = licenceSetEl.getAttribute(TYPE);

		// getAttribute yields an empty string when the attribute is absent, so the empty check is
		// the one that rejects a missing type.
		if (type == null || type.equals("")) { //$NON-NLS-1$
			throw new LicenceServerConfigurationException(
					"All licences must have a 'type'"); //$NON-NLS-1$
		}
		String cnt = licenceSetEl.getAttribute(COUNT);

		if (cnt == null || cnt.equals("") ) { //$NON-NLS-1$
			throw new LicenceServerConfigurationException(
					"All licences must have a 'count'"); //$NON-NLS-1$
		}		
				
		// A non-numeric count throws NumberFormatException, which is not wrapped in
		// LicenceServerConfigurationException.
		count = Integer.parseInt(cnt);
		
		if (this.count < -1) {
			throw new LicenceServerConfigurationException(
					"The 'count' attribute of a licence set must be >= -1"); //$NON-NLS-1$
		}

		// Only the first expiry element found anywhere beneath the set is used; without one,
		// expiry stays null and is passed on as null to every licence.
		NodeList nl = licenceSetEl.getElementsByTagName(EXPIRY);
		if (nl.getLength() > 0) {
			expiry = new NodeExpiryImpl(nl.item(0));
		}
		
		NodeList optionsNodes = licenceSetEl.getElementsByTagName(OPTIONS);

		// Only the first options element is read, and its option elements are searched at any
		// depth; without one an empty array is used, so licenceOptions is never null.
		if (optionsNodes.getLength() > 0) {
		
			Node optionsNode = optionsNodes.item(0);
			
			Element optionsEl = (Element)optionsNode;
			
			NodeList optionNodes = optionsEl.getElementsByTagName(OPTION);

			this.licenceOptions = new LicenceOptionInterface[optionNodes.getLength()];
			
			for (int i = 0; i < optionNodes.getLength(); i++) {
				this.licenceOptions[i] = new NodeOptionImpl(optionNodes.item(i));
			}
		} else {
			this.licenceOptions = new LicenceOptionInterface[0];
		}
		
		// Licences are created up front only for a finite count, e.g. count 3 gives three
		// LicenceImpl objects sharing one expiry and options array; for -1, licences stays null.
		if (this.count > -1) {
			this.licences = new LicenceInterface[this.count];
	
			for (int i = 0; i < this.count; i++) {
				this.licences[i] = new LicenceImpl(this.type, this.expiry, this.licenceOptions);
			}
		}
		
	}	
		
	/**
	 * Gets the type of this LicenceSet 
	 * @return String The LicenceSet type attribute
	 */
	public String getType() {
		return this.type;
	}
	
	/**
	 * Gets the number of licences in the set
	 * @return int The number of licences in the set
	 */	
	public int getCount() {
		return this.count;
	}
	
	/**
	 * Gets the licence expiry object describing the expiry rules for
	 * this LicenceSet.
	 * @return LicenceExpiryInterface Expiry rules for this LicenceSet
	 */	
	public LicenceExpiryInterface getLicenceExpiry() {
		return this.expiry;
	}	
	
	/**
	 * @return Returns the licenceOptions.
	 */
	public LicenceOptionInterface[] getLicenceOptions() {
		return this.licenceOptions;
	}

	/**
	 * Gets a LicenceInterface list belonging to this set.
	 * @return LicenceInterface[] This LicenceSet's licence objects
	 */	
	public LicenceInterface[] getLicences() {
		return this.licences;
	}
	
	/**
	 * Synchronized so two callers cannot take the same free licence between the isAquired check
	 * and aquire.
	 */
	public synchronized LicenceInterface getFreeLicence(LicenceBundleDescriptorInterface licenceBundle) {
		LicenceInterface ret = null;
		
		// For a finite set, null is returned when every licence is already held or refuses aquire;
		// a count of 0 always gives null.
		if (this.count >= 0) {
			
			for (int i = 0; i < this.licences.length; i++) {
				if (!this.licences[i].isAquired()) {
					// A licence that reports itself free can still fail aquire, in which case the
					// search moves on to the next one.
					if (this.licences[i].aquire(licenceBundle)) {
						ret = this.licences[i];
						break;
					}
				}
			}
			
		} else {
			// a count of -1 means unlimited: hand out a new licence each time
			ret = new LicenceImpl(this.type, this.expiry, this.licenceOptions);
		}
	
		return ret;
	}
	
}
