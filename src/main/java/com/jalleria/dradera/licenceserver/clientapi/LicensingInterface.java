package com.jalleria.dradera.licenceserver.clientapi;

import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEventListener;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceApiException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceProperties;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

import java.util.Collection;
import java.util.Date;

/**
 * This interface defines the public capability provided by the client API.
 */
public interface LicensingInterface {
	// reason messages used throughout the api
	public final static String	UNLicenceD_REASON	= "No attempt made to aquire a licence";
	/**
	 * Reason strings that states can report through getReason.
	 */
	public final static String	INPROGRESS_REASON	= "Licence aquisition in progress";
	public final static String	TIMEDOUT_REASON		= "Attempt to aquire licence has timed out";
	
	/**
	 * Timeout period for attempt to complete a request
	 */
	public final static int			RESPONSE_TIMEOUT	= 20 * 1000;	// 20s;
	
	/**
	 * Keep-alive window in milliseconds.
	 */
	public final static int			KEEPALIVE_WINDOW	= 5 * 1000;
	
	/**
	 * Server restart window in milliseconds. This window is longer than 
	 * the KEEPALIVE_WINDOW.
	 */
	public final static int			SERVER_RESTART_WINDOW = 30 * 1000;
	
	/**
	 * Attempt to obtain a licence
	 * @param applicationType
	 * @param applicationMode
	 * @param instigatorId
	 * @param serialNumber
	 * @param siteId
	 * @param verbose 
	 * @return true if successful or if already licenced
	 * @throws LicenceApiException
	 */
	public boolean licence(String applicationType, String applicationMode, String instigatorId, String serialNumber, String siteId, boolean verbose) throws LicenceApiException;
	
	/**
	 * 
	 * @return true if software is licenced
	 */
	public boolean isLicenced();
	
	/**
	 * 
	 * @return true if the Licence can be renewed when it nears or has expired
	 */
	public boolean isRenewable();
	
	/**
	 * @return true if the interface is attempting to reacquire lost connection
	 */
	public boolean isReacquiring();

	/**
	 * 
	 * @return the Collection of options granted by the licence
	 */
	public Collection<LicenceOptionInterface> getOptions();
	
	/**
	 * 
	 * @return the expiry date of the licence 
	 */
	public Date	getExpiryDate();
	
	/**
	 * 
	 * @return the type of expiry date
	 */
	public String getExpiryType();
	
	/**
	 * 
	 * @return the licence identifier
	 */
	public int	getIdentifier();
	
	/**
	 * 
	 * @return the licences collection held by the server
	 */
	public Collection<LicenceProperties> getLicences();
	
	/**
	 * Obtain the reason why the client application could not be licenced
	 * @return the reason or null if no reason exists
	 */
	public String getReason();
		
	/**
	 * Set verbosity level
	 * @param verbose true if details of options are to be returned
	 * in the response
	 */
	public void setVerbose(boolean verbose) throws LicenceApiException;
	
	/**
	 * Close the api
	 */
	public void close() throws LicenceApiException;
	
	/**
	 * Enables external classes to register interest in receiving events
	 * @param listener - the listener to be notified upon a major event
	 */
	public void registerExternalLicensingEventListener(LicensingEventListener listener);
	/**
	 * Enables external classes to de-register interest in receiving events
	 * @param listener - the listener no longer to be notified upon a major event
	 */
	public void unregisterExternalLicensingEventListener(LicensingEventListener listener);
	

}
