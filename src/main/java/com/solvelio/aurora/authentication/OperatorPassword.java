package com.solvelio.aurora.authentication;

import com.solvelio.aurora.common.dto.NarrativeItemDTO;

import java.util.List;

/**
 * Password operations of an operator.
 */
public interface OperatorPassword {

	/**
	 * Changes the operator's password.
	 *
	 * @param principalName the logged-in principal
	 * @param previous the current password
	 * @param password the new password
	 * @param changeReason the reason code, may be null
	 * @return 0 on success, else the error code
	 */
	public int changePassword(String principalName, String previous, String password, String changeReason);

	/**
	 * @return the predefined reasons for a password change
	 */
	public List<NarrativeItemDTO> getPasswordChangeReasons();

	/**
	 * @return true when the operator must change the password before going on
	 */
	public boolean hasPendingPasswordChange(String principalName);
}
