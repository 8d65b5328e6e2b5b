/*
 * Reads a licence document from a LicenceDataSourceInterface once, in the constructor, and caches
 * everything the server later asks for: root attributes, the description text, server port,
 * keepalive interval, the licence groups, the licence bundles and the largest reacquiring period.
 * Groups are wrapped in NodeLicenceGroupImpl and bundles in NodeLicenceBundleDescriptorImpl, each
 * built from its DOM element in document order. After construction nothing is re-read, so a
 * changed licence file needs a new instance. The lookup methods scan the cached arrays linearly
 * and match serial numbers, client app types and modes with exact, case-sensitive equals.
 */
package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.configuration.api.LicenceDataSourceInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceDataInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceGroupInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceSetInterface;

import java.util.ArrayList;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Java class representing a licence file.
 * 
 */
public class LicenceDataImpl implements LicenceDataInterface {

	/**
	 * Attribute and element names looked up on the root element; getElementsByTagName matches any
	 * descendant at any depth, not only direct children.
	 */
	private static final String VERSION = "version";

	private static final String SITE_ID = "site-id";

	private static final String Licence_POOL = "licence-group";
	
	private static final String Licence_BUNDLES = "licence-bundles";
	
	private static final String Licence_BUNDLE = "licence-bundle";
	
	private static final String KEEPALIVE_SECONDS = "keepalive-seconds";

	
	/**
	 * Option name compared exactly against each licence option's name when computing
	 * reacquirePeriod.
	 */
	private static final String REACQUIRING_PERIOD = "REACQUIRING_PERIOD";
	
	private int KEEPALIVE_SECONDS_DEFAULT = 60;

	/**
	 * Kept at 60 unless the root carries a non-empty keepalive-seconds attribute.
	 */
	private int keepaliveSeconds = KEEPALIVE_SECONDS_DEFAULT;
	
	private static final String SERVER_PORT = "server-port";
	
	private int SERVER_PORT_DEFAULT = 5434;

	/**
	 * Kept at 5434 unless the root carries a non-empty server-port attribute.
	 */
	private int serverPort = SERVER_PORT_DEFAULT;

	private static final String Licence_INSTANCE_ID = "licence-instance-id";
	
	private static final String DESCRIPTION = "description";

	private String licenceInstanceId;

	/**
	 * Starts empty so CDATA sections can be appended; stays empty when no description element
	 * exists.
	 */
	private String description = "";

	private String version;

	private String siteId;

	private LicenceGroupInterface[] licencePools;

	private LicenceBundleDescriptorInterface[] licenceBunldes;
	
	/**
	 * Largest REACQUIRING_PERIOD value found in any set of any group; starting at 0 means negative
	 * or zero values never replace it.
	 */
	private int reacquirePeriod = 0;
	
	public LicenceDataImpl(LicenceDataSourceInterface dataSource) throws LicenceServerConfigurationException {

		// DOM getAttribute returns an empty string, not null, for an absent attribute, so version,
		// siteId and licenceInstanceId end up empty rather than null when missing.
		Document licenceFile = dataSource.getUnencryptedLicenceFileContents();
		Element licencesEl = licenceFile.getDocumentElement();
		version = licencesEl.getAttribute(VERSION);
		siteId = licencesEl.getAttribute(SITE_ID);
		licenceInstanceId = licencesEl.getAttribute(Licence_INSTANCE_ID);
		
		// Only the first description element is used, and only its CDATA children are concatenated
		// in order; plain text nodes are ignored, so a description written without CDATA yields an
		// empty string.
		NodeList descriptions = licencesEl.getElementsByTagName(DESCRIPTION);
		if (descriptions.getLength() > 0) {
			Element descriptionEl = (Element) descriptions.item(0);
			NodeList cNodes = descriptionEl.getChildNodes();
			for (int i = 0; i < cNodes.getLength(); i++) {
				if (cNodes.item(i) instanceof CDATASection) 
				{
					description = description + cNodes.item(i).getNodeValue();
				}
			}
		}
		
		String serverPortStr = licencesEl.getAttribute(SERVER_PORT);
		// An empty attribute keeps the default; non-numeric text makes Integer.parseInt throw
		// NumberFormatException, which is unchecked and not wrapped in
		// LicenceServerConfigurationException.
		if (serverPortStr != null && !serverPortStr.equals("")) {
			serverPort = Integer.parseInt(serverPortStr);
		}
		
		String kasStr = licencesEl.getAttribute(KEEPALIVE_SECONDS);
		if (kasStr != null && !kasStr.equals("")) {
			keepaliveSeconds = Integer.parseInt(kasStr);
		}
		
		NodeList licencePoolElements = licencesEl.getElementsByTagName(Licence_POOL);
		// The array is sized to the number of licence-group elements, so a file with none gives an
		// empty array and the lookup methods return null or an empty list.
		licencePools = new LicenceGroupInterface[licencePoolElements.getLength()];
		for (int i = 0; i < licencePoolElements.getLength(); i++) {
			licencePools[i] = new NodeLicenceGroupImpl(licencePoolElements.item(i));
			
			//Find the maximum REAQUIRING_PERIOD option time and use this when we know how
			//long to wait before attempting to reaquire a licence.
			LicenceSetInterface[] lsi = licencePools[i].getLicenceSets();
			for(int j=0;j<lsi.length;j++)
			{
				LicenceOptionInterface[] loi = lsi[j].getLicenceOptions();
				for(int k=0;k<loi.length;k++)
				{
					// Example: options of 30 in one set and 120 in another give reacquirePeriod
					// 120; a non-numeric value throws NumberFormatException out of the
					// constructor.
					if(loi[k].getName().equals(REACQUIRING_PERIOD))
					{
						int val = Integer.parseInt(loi[k].getValue());
						if(val > reacquirePeriod)
						{
							reacquirePeriod=val;
						}
					}
				}
			}
		}

		NodeList licenceBundlesNodes = licencesEl.getElementsByTagName(Licence_BUNDLES);
		// Only the first licence-bundles element is read; without one the bundle array is never
		// assigned.
		if (licenceBundlesNodes.getLength() > 0) {
			Element licenceBundlesEl = (Element) licenceBundlesNodes.item(0);
			NodeList licenceBundleElements = licenceBundlesEl.getElementsByTagName(Licence_BUNDLE);
			licenceBunldes = new LicenceBundleDescriptorInterface[licenceBundleElements.getLength()];
			for (int i = 0; i < licenceBundleElements.getLength(); i++) {
				licenceBunldes[i] = new NodeLicenceBundleDescriptorImpl(licenceBundleElements.item(i));
			}
		}
		

	}


	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return the siteId
	 */
	public String getSiteId() {
		return siteId;
	}

	/**
	 * @return the licencePools
	 */
	public LicenceGroupInterface[] getLicenceGroups() {
		return licencePools;
	}

	/**
	 * Returns the first group, in document order, whose serial number equals the argument exactly,
	 * or null when none matches.
	 */
	public LicenceGroupInterface getLicenceGroup( String serialNumber )
	{
		LicenceGroupInterface ret = null;
		
		for( int i = 0; i < licencePools.length; i++ )
		{
			if( licencePools[i].getSerialNumber().equals( serialNumber ) )
			{
				ret = licencePools[i];
				break;
			}
		}
		
		return ret;
		
	}

	/**
	 * Collects every group with that serial number, in document order; LicenceTableImpl relies on
	 * this to try several groups and to fall back to groups whose serial is the empty string.
	 */
	public ArrayList<LicenceGroupInterface> getLicenceGroups( String serialNumber )
	{
		ArrayList<LicenceGroupInterface> ret = new ArrayList<LicenceGroupInterface>();
		
		for( int i = 0; i < licencePools.length; i++ )
		{
			if( licencePools[i].getSerialNumber().equals(serialNumber) )
			{
				ret.add( licencePools[i] );
			}
		}
		
		return ret;
	}
	
	/**
	 * Both the client app type and the mode must match; the first matching bundle in document
	 * order wins, otherwise null.
	 */
	public LicenceBundleDescriptorInterface getLicenceBundle( String clientAppType, String clientAppMode )
	{
		LicenceBundleDescriptorInterface ret = null;
		
		for( int i = 0; i < licenceBunldes.length; i++ )
		{
			if( licenceBunldes[i].getClientAppType().equals( clientAppType ) && licenceBunldes[i].getClientAppMode().equals( clientAppMode ))
			{
				ret = licenceBunldes[i];
				break;
			}
		}
		
		return ret;
		
	}

	
	public LicenceBundleDescriptorInterface[] getLicenceBundles() {
		return licenceBunldes;
	}


	public int getLicenceKeepaliveSeconds() {
		return keepaliveSeconds;
	}


	public int getServerPort() {
		return serverPort;
	}


	public String getDescription() {
		return description;
	}


	public String getLicenceInstanceId() {
		return licenceInstanceId;
	}
	
	public int getReacquiringPeriod()
	{
		return this.reacquirePeriod;
	}
}
