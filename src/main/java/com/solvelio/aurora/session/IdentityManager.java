package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.navigation.dto.OperatorDetailsDTO;

import java.util.Map;

/**
 * Session-scoped identity of the logged-in operator.
 */
public interface IdentityManager extends AbstractManager {

	/** @return the operator id */
	public String getId();

	/** @return the operator's profile id */
	public String getProfileId();

	/** @return the operator's (first) name */
	public String getName();

	/** @return the operator's language code */
	public String getLangCode();

	/** @return the mapped task access, task to access code */
	public Map<String, String> getMappedTaskAccess();

	/** @return the operator details shown by the client */
	public OperatorDetailsDTO getOperatorDetails();

	/**
	 * Sets the company/division the operator works in.
	 *
	 * @param codiv the codiv
	 */
	public void setCurrentCodiv(String codiv);
}
