/*
 * Runs the live licence server on top of DraderaGenericServer. It listens on the port set by the
 * agency and uses a LicenceServerSession, ten workers, a session-count limit of 0 and a
 * LoggingJobBureau. The LicenceServerContext carries the SessionLicensingAgency, which the revoke,
 * usage, detail and health calls all read through. Usage and detail queries turn the agency's map
 * of SessionContext entries into REST model objects, formatting dates with one shared
 * SimpleDateFormat. createAndStartServer always refuses, while stopAndDestroyServer stops this
 * instance and returns a NullLicenceServer for the caller to keep in its place.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionDetails;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionDetails.SDLicence;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionDetails.SDLicenceOption;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionElement;
import com.jalleria.utils.Log4jSupport;
import com.dradera.threadpool.LoggingJobBureau;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenceServer extends DraderaGenericServer implements LicenceServerInterface {

	/**
	 * The constant serves as both the method name and the message of the usage log entry.
	 */
	private static final String GET_CURRENT_LICENCE_USAGE = "getCurrentLicenceUsage";
	protected static final Logger logger = LogManager.getLogger(LicenceServer.class.getCanonicalName());
	private static final String CLASSNAME = "LicenceServer";
	private static final String LOG_CATEGORY = "Licensing";
	private static final int DEFAULT_WORKER_COUNT = 10;
	/**
	 * Passed to the superclass as the session-count limit; the name treats 0 as no restriction.
	 */
	private static final int NO_SESSION_COUNT_RESTRICTION = 0;
		
	/** 
	 * Creates the server and registers it with the given context.
	 * @param serverContext
	 * @return
	 * @throws IOException 
	 */
	public static final LicenceServer createLicenceServer (LicenceServerContext serverContext) throws IOException {
		
		// The constructor already stores the server in the context; this second store gives the
		// same result.
		LicenceServer theServer = new LicenceServer(serverContext);
		serverContext.setServer(theServer);
		return theServer;
	}
	
	private LicenceServer (LicenceServerContext serverContext) throws IOException {
		// The superclass is built before the serverContext field is assigned, so the session
		// receives the context as a parameter, together with its own thread group named after the
		// context.
		super(serverContext.getLicenceAgency().getServerPort(), 
				new LicenceServerSession(serverContext, new ThreadGroup(serverContext.getName())), 
				DEFAULT_WORKER_COUNT, 
				NO_SESSION_COUNT_RESTRICTION,
				new LoggingJobBureau(),serverContext.getReadSelectTimeout());
		serverContext.setServer(this);
		// The agency's period is in seconds and opens the reacquiring window, measured from
		// construction time.
		setReacquisitionPeriod(serverContext.getLicenceAgency().getReacquiringPeriod());
		this.serverContext = serverContext;
		
	}
	
	@Override
	public LicenceServerInterface createAndStartServer(LicenceServerContext serverContext) throws LicenceServerException, IOException, LicenceServerConfigurationException {
		// Because this throws before the container assigns the result, the container keeps its
		// reference to this running server.
		throw new LicenceServerException("Server is already running");
	}

	@Override
	public LicenceServerInterface stopAndDestroyServer () throws LicenceServerException {
		
		// After stop() the caller is expected to replace its reference with the returned object.
		stop();
		/*
		 * It is the responsibilty of the client to reset the reference to the new NullLicenceServer
		 */
		return new NullLicenceServer();
	}

	private LicenceServerContext serverContext;
	
	public static final String DATE_FORMAT = "yyyy MMM d - HH:mm:ss"; 
    /**
     * Pattern gives the year, abbreviated month, unpadded day, a dash and 24-hour time.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
    
	@Override
	public String revokeLicence (String sessionIdString) {
	    try {
			// The id is parsed as a decimal int; only LicenceServerException becomes an error
			// JSON, so a NumberFormatException from a non-numeric id reaches the caller.
			serverContext.getLicenceAgency().revokeLicence(Integer.parseInt(sessionIdString));
	    } catch(LicenceServerException lse) {
	        return String.format("{ \"status\": \"error\", \"message\": \"%s\" }", lse.getMessage());
	    }
        return "{ \"status\": \"success\" }";
	}

	@Override
	public Map<String, List<SessionElement>> getCurrentLicenceUsage(String instigatorId) {
		
		final String METHOD = GET_CURRENT_LICENCE_USAGE;
		Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, METHOD, GET_CURRENT_LICENCE_USAGE);
		
		// Sessions come keyed by session id; removeIf on values() removes entries from this
		// returned map itself.
		Map<Integer,SessionContext> sessions = serverContext.getLicenceAgency().getCurrentLicenceUsage();
		
		// A null or empty instigatorId means no filtering; otherwise only sessions whose
		// instigator id equals it exactly remain.
		if ( instigatorId != null && ! instigatorId.isEmpty() ) {
			sessions.values().removeIf(val -> ! val.clientDetails.getInstigatorId().equals(instigatorId));
		}

		// TreeMap keeps the session types in natural string order, and each list follows the
		// iteration order of the agency map.
		Map<String,List<SessionElement>> sessionsAppMap = new TreeMap<>();

		sessions.forEach((id,context) -> {
			Date d = context.bundle.getExpiryDate();
			// A bundle with no expiry date gives an empty string.
			String formattedDate = (d != null)?dateFormat.format(d) : ""; 

			SessionElement se = new SessionElement(context.session.getSessionId(),
					context.clientDetails, 
					formattedDate,
					context.session.getClientIdString(),
					context.getUpTime());

			// Groups by type, creating each list on first use: sessions 1 and 3 of one type and 2
			// of another give two keys, with lists of two and one.
			sessionsAppMap.computeIfAbsent(se.getType(), type -> new ArrayList<>()).add(se);

			Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, METHOD, "Session : " + se.getId()+ ", uptime=" + se.getUptime());
		});
		
		return sessionsAppMap;
	}

	@Override
	public SessionDetails getActiveSessionDetails(String sessionId) {
		
		final String METHOD = "getActiveSessionDetails";
		Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, METHOD, METHOD);
		
    	// Integer.valueOf throws on a non-numeric id; an unknown id gives null, and the
    	// SessionDetails is then returned empty.
    	SessionContext sessionContext = serverContext.getLicenceAgency().getCurrentLicenceUsage().get(Integer.valueOf(sessionId));
    	SessionDetails sd = new SessionDetails();

    	if ( sessionContext != null ) {
    		
        	// Bundle-level options go in the top-level list, apart from each licence's own options
        	// below.
        	List<SDLicenceOption> options = sd.getOptions();
        	for ( LicenceOptionInterface option : sessionContext.bundle.getOptions()) {
        		options.add(sd.new SDLicenceOption(option.getName(),option.getValue()));
        	}

        	List<SDLicence> licences = sd.getLicences();
        	for ( LicenceInterface licence : sessionContext.bundle.getAquiredLicences()) {
        		String expiryDate = dateFormat.format(licence.getLicenceExpiry().getExpiry());
        		// Each acquired licence becomes an SDLicence with its type, expiry type and
        		// formatted expiry, and its own options nested in it.
        		SDLicence sdlic = sd.new SDLicence(licence.getType(), licence.getLicenceExpiry().getExpiryType(), expiryDate) ;
        		List<SDLicenceOption> sdlicOptions = sdlic.getOptions();
        		for ( LicenceOptionInterface option : licence.getLicenceOptions()) {
        	    	sdlicOptions.add(sd.new SDLicenceOption(option.getName(),option.getValue()));
        		}
        		licences.add(sdlic);
        	}
    	}
    	
		return sd;
	}

	@Override
	public String getHealth() throws JSONException {
		// Health is Ok whenever the server runs, even with no sessions.
		final Boolean hasLicence = isRunning();
		
		JSONObject json = new JSONObject();
		
		JSONObject item = new JSONObject();
		item.put("name", "LicenceHealth");
		item.put("description", "Check the state of the licence server");
		
		if (hasLicence) {
			item.put("result", "Ok");
			
			// The empty string turns off the instigator filter, so all sessions are included.
			Map<String, List<SessionElement>> usage = getCurrentLicenceUsage("");
			
			if (usage == null || usage.size() == 0) {
				item.put("resultDetails", "No current usage.");
			} else {
				// Counts map keys, which are distinct session types: three sessions of one type
				// report "1 in use."
				item.put("resultDetails", String.valueOf(usage.size()) + " in use.");
			}
		} else {
			item.put("result", "Fail");
			item.put("resultDetails", "No licences in use");
		}
		
		JSONArray items = new JSONArray();
		items.put(item);
		
		// The result is {"healthIndicators":[item]}, with exactly one item.
		json.put("healthIndicators", items);
		
		return json.toString();
	}
	
	/* Holds the time at which the reacquiring period ends */
	private long reacquiringPeriodEndTime = 0;
	/* set to true when reaquiring started */
	private boolean reacquiring = false;
	
	/**
	 * Once the end time passes, reacquiring becomes false; nothing in this class sets it true
	 * again after construction.
	 */
	public boolean checkInReacquiringPeriod() {
		// Leave reacquiring once the period has ended
		if (reacquiring) {
			reacquiring = (System.currentTimeMillis() <= this.reacquiringPeriodEndTime);	
		}
		return reacquiring;
	}
	
	private void setReacquisitionPeriod (int rp) {
		/*
		 * Reacquiring period should be set only when we have a positive value set. Otherwise
		 * reacquiring is impossible.
		 */
		if ( rp > 0) {
			reacquiring = true;
			// For example, rp = 30 sets the end 30000 ms after now; a zero or negative period
			// leaves reacquiring false from the start.
			reacquiringPeriodEndTime  = System.currentTimeMillis() + rp*1000;		
		}

	}

	public static final String AQUIRED_LICENCES_ELEMENT = "aquiredLicences";
	public static final String LICENCE_ELEMENT = "licence";
	public static final String EXPIRY_ELEMENT = "expiry";
	public static final String TYPE_ELEMENT = "type";
	public static final String EXPIRY_TYPE_ELEMENT = "expiryType";
	public static final String OPTIONS_ELEMENT = "options";
	public static final String OPTION_ELEMENT = "option";
	public static final String OPTION_NAME_ELEMENT = "name";
	public static final String OPTION_VALUE_ELEMENT = "value";
}
