package com.jalleria.dradera.licenceserver.clientapi;

import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEvent;
import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEventListener;
import com.jalleria.dradera.licenceserver.clientapi.states.AbstractApiState;
import com.jalleria.dradera.licenceserver.clientapi.states.ServerClientInterface;
import com.jalleria.dradera.licenceserver.clientapi.states.UnlicencedState;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceApiException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceProperties;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This implementation of the {@link LicensingInterface} provides the entry point
 * to the clientapi. It is responsible for forwarding calls to the current state of
 * API.
 */
public class Licensing implements LicensingInterface {

	protected static final Logger	logger 				= LogManager.getLogger(Licensing.class.getCanonicalName());
	private static final String		CLASSNAME			= "Licensing";
	private static final String		LOG_CATEGORY		= "Licensing";
	
	//this implementation of the state controller is private to this class and is used to protect the Abstract Api State (and its implementations) from
	//manipulation from outside of this class. It also acts as the event listener to which ServerClient publishes events.
	private class LicensingStateController implements AbstractApiState.StateController, LicensingEventListener{

		/**
		 * Synchronized so that two state changes cannot interleave; the log line reads the old
		 * state before it is replaced.
		 */
		public synchronized void setState(AbstractApiState newState) {
			Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "LicensingStateController", 
					"Leaving the " + apiState.getName() + " state and entering the " + newState.getName() + " state");
			apiState = newState;			
		}

		public AbstractApiState getCurrentState() {
			return apiState;
		}

		@Override
		public LicensingEventListener getEventListener() {
			return this;
		}

		/**
		 * The current state sees each event before any external listener does, so listeners
		 * observe the state that results from that event's handling.
		 */
		@Override
		public void licensingEvent(LicensingEvent anEvent) {
			apiState.licensingEvent(anEvent);
			// Indexed loop over the Vector; a listener added or removed during delivery changes
			// the size seen by later iterations.
			for(int i=0; i<externalLicensingEventListeners.size(); i++){
				externalLicensingEventListeners.elementAt(i).licensingEvent(anEvent);
			}				
		}	
	}
				
	private LicensingStateController	apiCtrl;
	private ServerClientInterface		serverClient;
	private AbstractApiState			apiState;
	
	//collection of external event listeners to be notified of major events
	private Vector<LicensingEventListener>	externalLicensingEventListeners =  new Vector<LicensingEventListener>();
	
	/**
	 * Factory method to create interface implementation
	 * @param serverAddr address of the licence server
	 * @param serverPort TCP port of the licence server
	 */
	public static final Licensing createInterface(InetAddress serverAddr, int serverPort){
		return new Licensing(serverAddr, serverPort);
	}
		
	/**
	 * Order matters: the controller must exist before ServerClient, which publishes events to it,
	 * and before the first state, which is given both.
	 */
	private Licensing(InetAddress serverAddr, int serverPort){
		apiCtrl = new LicensingStateController();
		serverClient = new ServerClient(serverAddr, serverPort, apiCtrl);
		apiState = new UnlicencedState(serverClient, apiCtrl);
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "Constructor",
				"Entered the " + apiState.getName() + " state");
	}
	
	/**
	 * Only licence is synchronized here; the other calls read apiState without the lock and
	 * forward to whichever state is current.
	 */
	@Override
	public synchronized boolean licence(String applicationType, String applicationMode, String instigatorId, String serialNumber, String siteId, boolean verbose) throws LicenceApiException {
		return apiState.licence(applicationType, applicationMode, instigatorId, serialNumber, siteId, verbose);
	}	
	@Override
	public boolean isLicenced() {
		return apiState.isLicenced();
	}	
	@Override
	public boolean isReacquiring() {
		return apiState.isReacquiring();
	}	
	@Override
	public boolean isRenewable() {
		return apiState.isRenewable();
	}	
	@Override
	public Collection<LicenceOptionInterface> getOptions() {
		return apiState.getOptions();
	}	
	@Override
	public Date getExpiryDate() {
		return apiState.getExpiryDate();	
	}	
	@Override
	public String getExpiryType() {
		return apiState.getExpiryType();	
	}	
	@Override
	public int getIdentifier() {		
		return apiState.getIdentifier();
	}	
	@Override
	public Collection<LicenceProperties> getLicences() {
		return apiState.getLicences();
	}	
	@Override
	public String getReason() {
		return apiState.getReason();
	}	
	@Override
	public void setVerbose(boolean verbose) throws LicenceApiException {
		apiState.setVerbose(verbose);
	}	
	@Override
	public void close() throws LicenceApiException {
		apiState.close();	
	}
	/**
	 * Not part of LicensingInterface; gives the name of the state that currently handles calls.
	 */
	public String getStateName(){
		return apiState.getName();
	}	
	@Override
	public synchronized void registerExternalLicensingEventListener(LicensingEventListener listener) {
		if(!externalLicensingEventListeners.contains(listener)){
			externalLicensingEventListeners.add(listener);
		}
	}
	@Override
	public synchronized void unregisterExternalLicensingEventListener(LicensingEventListener listener) {
		if(externalLicensingEventListeners.contains(listener)){
			externalLicensingEventListeners.remove(listener);
		}
		
	}
	
}
