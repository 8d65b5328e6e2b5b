package com.solvelio.aurora.navigation.dto;

import com.solvelio.aurora.common.dto.ListItemDTO;

import java.util.List;

/**
 * Data object describing a task that can be launched by the user.
 */
public interface TaskDTO extends ListItemDTO {

	/**
	 * Known launch type codes; new task objects default to LAUNCH_TYPE_OC.
	 */
	String LAUNCH_TYPE_OC = "1";
	String LAUNCH_TYPE_LC = "2";

	/**
	 * Each implementation returns its own type code.
	 */
	@Override
	String getType();

	/**
	 * {@inheritDoc}
	 */
	@Override
	String toString();

	/**
	 * @return the objectId
	 */
	String getObjectId();

	/**
	 * @param pObjectId the objectId
	 */
	void setObjectId(String pObjectId);

	/**
	 * @return the screens
	 */
	List<ScreenDTO> getScreens();

	/**
	 * @param screens the screens to set
	 */
	void setScreens(List<ScreenDTO> screens);

	/**
	 * @return the launchType
	 */
	String getLaunchType();

	/**
	 * @param pLaunchType the launchType to set
	 */
	void setLaunchType(String pLaunchType);
}
