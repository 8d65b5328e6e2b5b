package com.jalleria.dradera.licenceserver.clientapi.util;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

import java.util.Collection;
import java.util.Date;

/**
 * Interface for LicenceProperties.
 *
 *
 */
public interface LicencePropertiesInterface {

	/**
	 * Get the Options.
	 * @return the Options.
	 */
	Collection<LicenceOptionInterface> getOptions();

	/**
	 * Get the ExpiryDate.
	 * @return the ExpiryDate.
	 */
	Date getExpiryDate();

	/**
	 * Get the ExpiryType.
	 * @return the ExpiryType.
	 */
	String getExpiryType();

	/**
	 * Get the Type.
	 * @return the Type.
	 */
	String getType();
}
