/*
 * Holds the current licence data and hands out free licences from it. constructLicenceTables must
 * be called before aquire, which dereferences licenceData. aquire picks candidate groups by serial
 * number, falling back to groups whose serial is empty, then walks the groups in order, skipping
 * any whose site id or licence sets do not fit, and returns the first free, unexpired licence it
 * finds. A failure in any group but the last is silent, so the exception thrown describes only why
 * the last group failed.
 */
package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceAquisitionDetailsInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceDataInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceGroupInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceSetInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceTableInterface;

import java.util.ArrayList;

/**
 * Contains the licence and licence group details.
 *
 */
public class LicenceTableImpl implements LicenceTableInterface 
{
	private LicenceDataInterface licenceData;
	
	
	/**
	 * Constructs the licence tables from the specified licence file 
	 * object.
	 */
	public void constructLicenceTables(LicenceDataInterface lfi) 
	{
		// Replaces the data wholesale; aquire calls made afterwards see only the new groups and
		// bundles.
		LicenceDataInterface oldLicenceData = null;
		if( licenceData != null )
			oldLicenceData = licenceData;
		licenceData = lfi;
		if( oldLicenceData != null )
			oldLicenceData = null;
	}

	public LicenceDataInterface getLicenceDataInterface()
	{
		return licenceData;
	}


	public LicenceInterface aquire(LicenceAquisitionDetailsInterface licenceDetails) throws LicenceAquisitionException 
	{
		LicenceInterface licence = null;
		ArrayList<LicenceGroupInterface> licenceGroups = licenceData.getLicenceGroups( licenceDetails.getSerialNumber() );

		// Default-group fallback: when no group has the requested serial and that serial is
		// non-empty, groups with an empty serial are tried instead. An empty requested serial
		// already matched those groups in the first lookup.
		if( licenceGroups.isEmpty() && licenceDetails.getSerialNumber() != null && licenceDetails.getSerialNumber().length()>0 )
			licenceGroups = licenceData.getLicenceGroups("");
		if( licenceGroups.isEmpty() )
		{
			throw new LicenceAquisitionException("Licence group identified by serial number '" + licenceDetails.getSerialNumber() + "' does not exist and no Default licence group found.");
		}
		
		for( int l = 0; l < licenceGroups.size(); l++ )
		{
			// Marks the final candidate so that a site, licence-type or availability failure there
			// throws instead of moving on.
			boolean lastGroup = (((licenceGroups.size()-1) == l) ? true : false);
			LicenceGroupInterface licenceGroup = licenceGroups.get(l);
			
			// The site id is enforced only when both the request and the group have a non-empty
			// one; an empty site id on either side matches anything.
			if( !licenceDetails.getSiteId().equals("") && !licenceGroup.getSiteId().equals("") )
			{
				if( !licenceDetails.getSiteId().equals(licenceGroup.getSiteId()) )
				{
					if(lastGroup)
						throw new LicenceAquisitionException("Site Id supplied by request ('" + licenceDetails.getSiteId() + "') does not match site Id on licence group '" + licenceGroup.getSerialNumber() + "' ('" + licenceGroup.getSiteId() + "')");
					else
						continue;
				}
			}
			
			// Example: groups A and B share a serial; if A has a different site id it is skipped,
			// and if B has no set for the type, the error names B.
			LicenceSetInterface[] licenceSets = licenceGroup.getLicenceSets( licenceDetails.getLicenceType() );
			if( licenceSets.length == 0 ) 
			{
				if(lastGroup)
					throw new LicenceAquisitionException("No licence set for licence type '" + licenceDetails.getLicenceType() + "' found for licence group '" + licenceGroup.getSerialNumber() + "'");
				else
					continue;
			}
			//Check whether the licence set has expired.
			//loop through the licence sets this licence type and aquire a licence
			for( int i=0; i<licenceSets.length; i++ ) 
			{
				LicenceSetInterface licenceSet = licenceSets[i];
				// A set with no expiry is always tried. For a relative expiry, getExpiry returns
				// the current time plus the offset, so the set passes whenever the offset is zero
				// or positive; an absolute expiry passes until its moment is reached.
				if( licenceSet.getLicenceExpiry() == null || licenceSet.getLicenceExpiry().getExpiry().getTime() >= System.currentTimeMillis() )
				{
					//attempt to get a free licence from this licence set
					licence = licenceSet.getFreeLicence(licenceDetails.getLicenceBundleDescriptor());
					if( licence != null )
						break;
				}
			}
			// We couldn't find a free licence in the allocated licence set so make it an error.
			if( licence == null) 
			{
				// Every candidate set in this group was expired or full; on the last group this
				// becomes an error, otherwise the next group is tried.
				if(lastGroup)
					throw new LicenceAquisitionException("Could not aquire licence of type '" + licenceDetails.getLicenceType() + "' from licence group '" + licenceDetails.getSerialNumber() + "'.  Insufficient free licences available.");
				else
					continue;
			}
			else
			{
				return licence;
			}
		}
		return licence;
	}

}
