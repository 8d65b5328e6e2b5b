package com.jalleria.dradera.gatewaybus.busManager;

import java.util.List;

/**
 * Supplies the list of licensed hypervisor ids for {@link NGALicensingValidator}.
 * No source for that list ships with this product, so none can be read and the
 * validator's check fails.
 */
public class NGALicensingReader {

	public List<String> getHyperVisorIds() throws NGALicensingException {
		// This always throws, so callers never get a list, not even an empty one.
		throw new NGALicensingException("No list of licensed hypervisor ids is available");
	}
}
