/*
 * Holds a single licence of one type with its expiry and options, plus who currently holds it.
 * Callers claim it with aquire, which atomically checks and marks it held, and free it with
 * release; aquiredBy reports the bundle descriptor recorded by the last successful aquire.
 */
package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceExpiryInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

public class LicenceImpl implements LicenceInterface 
{

	private String type;
	private LicenceExpiryInterface expiry;
	private LicenceOptionInterface[] licenceOptions;
	private boolean aquired;
	private LicenceBundleDescriptorInterface aquiredBy;

	public LicenceImpl(String type, LicenceExpiryInterface expiry, LicenceOptionInterface[] licenceOptions ) {
		this.type = type;
		this.expiry = expiry;
		this.licenceOptions = licenceOptions;
	}

	
	public String getType() {
		return type;
	}


	public LicenceExpiryInterface getLicenceExpiry() {
		return expiry;
	}

	public LicenceOptionInterface[] getLicenceOptions() {
		return licenceOptions;
	}

	public boolean isAquired() {
		return aquired;
	}


	/**
	 * Synchronized so that the check of aquired and the setting of it happen as one step, and two
	 * concurrent callers cannot both get true; only the first caller succeeds until release is
	 * called.
	 */
	public synchronized boolean aquire( LicenceBundleDescriptorInterface licenceBundle) {
		if( aquired )
			return false;
		else
			aquiredBy = licenceBundle;
			aquired = true;
			return true;
	}


	/**
	 * Clears the holder and the flag unconditionally, whatever bundle acquired it.
	 */
	public synchronized void release() {
		aquiredBy = null;
		aquired = false;
	}
	

	public LicenceBundleDescriptorInterface aquiredBy() {
		return aquiredBy;
	}

}
