package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.aquisition.LicenceBundleAquisitionDetailsImpl;
import com.jalleria.dradera.licenceserver.core.aquisition.LicenceBundleAquisitionImpl;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleAquisitionDetailsInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleAquisitionInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.configuration.RSAEncryptedLicenceFileDataSourceImpl;
import com.jalleria.dradera.licenceserver.core.configuration.api.LicenceDataSourceInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.table.LicenceDataImpl;
import com.jalleria.dradera.licenceserver.core.table.LicenceTableImpl;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceDataInterface;

/**
 * This class contains the core functionality of the licensing 
 * system. It operates by notionally taking in licence requests
 * describing the required licences, and then attempting to either
 * issue or reject the requests.
 */
public class LicensingCore
{

    /**
     * Package-private and set once, in the constructor.
     */
    String licenceFileName;
    private LicenceDataInterface licenceDataInterface;
    private LicenceBundleAquisitionInterface bundleAquisitionInterface;
    
	/**
	 * Reads the licence file and constructs the internal data structures
	 * necessary to allow its information to be operated upon.
	 * 
	 * @param licenceFileName  name of the licence file defining this data
	 * @throws LicenceServerConfigurationException 
	 */    
	public LicensingCore(String licenceFileName) throws LicenceServerConfigurationException
	{
	    this.licenceFileName = licenceFileName;
	    licenceDataInterface = createLicenceDataInterfaceFromFile(licenceFileName);
	    bundleAquisitionInterface = createLicenceAquisitionInterface(licenceDataInterface);
	}
	
	/**
	 * Processes the session's requested licences and wraps the
	 * result up in a LicenceBundle.
	 * 
	 * @param clientDetails       a SessionClientDetails object describing both
	 * 							  the WHO of the session and the WHAT licences are
	 * 							  being requested.
	 * @return					  a LicenceBundle giving the result of the processing.
	 */
	public LicenceBundleInterface licenceSession(SessionClientDetails clientDetails) throws LicenceAquisitionException
	{
        // The argument order must match the LicenceBundleAquisitionDetailsImpl constructor:
        // application type and mode, serial number, site id, session identifier, then instigator.
        LicenceBundleAquisitionDetailsInterface bundleDetails = 
            new LicenceBundleAquisitionDetailsImpl(
                clientDetails.getApplicationType(),
                clientDetails.getApplicationMode(),
                clientDetails.getSerialNumber(),
                clientDetails.getSiteId(),
                clientDetails.getIdentifier(),
                clientDetails.getInstigatorId());
        
        return(bundleAquisitionInterface.aquire(bundleDetails));
	}
	
    /**
     * Bundles that were never acquired are ignored, so releasing a failed or rejected bundle has
     * no effect.
     */
    public void releaseSession(LicenceBundleInterface bundle) throws LicenceAquisitionException
    {
        if (bundle.isAquired())
        {
            bundleAquisitionInterface.release(bundle);
        }
    }

	private LicenceDataInterface createLicenceDataInterfaceFromFile(String licenceFileName) throws LicenceServerConfigurationException
	{
	    LicenceDataSourceInterface licenceDataSourceInterface = 
	        new RSAEncryptedLicenceFileDataSourceImpl(licenceFileName);
	    return(new LicenceDataImpl(licenceDataSourceInterface));
	}
	
	private LicenceBundleAquisitionInterface createLicenceAquisitionInterface(LicenceDataInterface licenceDataInterface)
	{
	    // The tables are filled from the loaded licence data before being handed to the
	    // acquisition implementation.
	    LicenceTableImpl licenceTable = new LicenceTableImpl();
	    licenceTable.constructLicenceTables(licenceDataInterface);
        return(new LicenceBundleAquisitionImpl(licenceTable));
	}
	

	public String getLicenceFileName()
	{
	    return(licenceFileName);
	}
	
	public int getServerPort()
	{
	    return(licenceDataInterface.getServerPort());
	}

	public String getSiteId()
	{
	    return(licenceDataInterface.getSiteId());
	}

	public void terminateEvents()
	{
	    bundleAquisitionInterface.terminateEvents();
	}
	
	public int getLicenceKeepaliveSeconds()
	{
	    return(licenceDataInterface.getLicenceKeepaliveSeconds());
	}

	public int getReacquiringPeriod()
	{
	    return(licenceDataInterface.getReacquiringPeriod());
	}

}
