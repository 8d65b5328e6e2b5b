/*
 * Decides whether this host is licensed. validate first checks that the OS is AIX, then gets this
 * host's hypervisor ID from Generate, then gets the licensed ID list from the NGALicensingReader
 * field, and returns true only if the list contains that ID. Each failed check logs at info level
 * and returns false. An NGALicensingException from either lookup is logged at error level and also
 * yields false. The three protected lookups can be overridden to supply other values.
 */
package com.jalleria.dradera.gatewaybus.busManager;

import com.jalleria.dradera.siteid.Generate;
import com.jalleria.dradera.siteid.HyperVisorIDGenerationException;
import com.jalleria.utils.Log4jSupport;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *	Validates the current hypervisorID against a list of licensed hypervisorIDs.
 *
 *  The check fails (validate returns false) if we're not on AIX, if the hypervisorID cannot be
 *  determined or is empty, or if it is not in the list.
 *  <p>
 *
 */

public class NGALicensingValidator {
	
	/* Log */
	protected static final Logger LOGGER = LogManager.getLogger(NGALicensingValidator.class.getCanonicalName());
	/* Classname */
	private static final String CLASSNAME = "NGALicensingValidator";
	/* Log category */
	private static final String LOG_CATEGORY = "NGA Licensing";
    
    private NGALicensingReader ngaLicensingReader = new NGALicensingReader();
	
	/**
	 * The OS name is lower-cased and then searched, so "AIX" or any name containing "aix" passes.
	 */
	protected boolean isAIX() {
		String osName = System.getProperty("os.name");
		return osName.toLowerCase().contains("aix");
	}
	
	protected String getHyperVisorId() throws NGALicensingException {
		try {
			Generate generate = new Generate();
	    	return generate.getHyperVisorId();
		}
    	catch (HyperVisorIDGenerationException e) {
			// Only the cause's message is copied into the new exception.
			throw new NGALicensingException("The hypervisor ID of this host could not be determined because of the " +
					"following error: " + e.getCause().getMessage() + ". This is normally because the p4serp " +
					"dynamic library (p4serp.dll, libp4serp.so etc) is not available on the Path (Windows) " +
					"or LD_LIBRARY_PATH (UNIX) or java.library.path (all).");
		}
	}
	
	protected List<String> getHyperVisorIdList() throws NGALicensingException {
		return ngaLicensingReader.getHyperVisorIds();
	}

   	public boolean validate() {
		try {
			if (!isAIX()) {
				Log4jSupport.log(LOGGER, "info", LOG_CATEGORY, CLASSNAME, "validate", "Not running on AIX");
				return false;
			}
			String hyperVisorId = getHyperVisorId();
			// Rejecting an empty ID here means an empty entry in the licence list can never grant
			// a match.
			if (hyperVisorId == null || hyperVisorId.isEmpty()) {
				Log4jSupport.log(LOGGER, "info", LOG_CATEGORY, CLASSNAME, "validate", "Hypervisor id empty");
				return false;
			}
			List<String> hyperVisorIds = getHyperVisorIdList();
			// contains compares with equals, so case and whitespace must match exactly.
			if (hyperVisorIds.contains(hyperVisorId))
				return true;
			else {
				Log4jSupport.log(LOGGER, "info", LOG_CATEGORY, CLASSNAME, "validate", "Hypervisor id not in list");
				return false;
			}
		}
		catch (NGALicensingException e) {
			Log4jSupport.log(LOGGER, "error", LOG_CATEGORY, CLASSNAME, "validate", e.getClass().getCanonicalName() + " : " + e.getMessage());
		}
		// Reached only after an exception has been logged.
		return false;
	}

}
