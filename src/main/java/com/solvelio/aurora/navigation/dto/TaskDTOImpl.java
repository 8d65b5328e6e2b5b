/*
 * List item describing a launchable task, adding an object id, a launch type and a list of screens
 * to the base item.
 */
package com.solvelio.aurora.navigation.dto;

import java.util.List;

public class TaskDTOImpl extends ListItemDTOImpl implements TaskDTO {

	private static final long serialVersionUID = 4844351246107313646L;

	private String objectId;

	/**
	 * Defaults to LAUNCH_TYPE_OC from TaskDTO; the setter accepts any string, not only the two
	 * declared constants.
	 */
	private String launchType = LAUNCH_TYPE_OC;

	private List<ScreenDTO> screens;

	public TaskDTOImpl() {
		super();
	}

	@Override
	public String toString() {
		// screens is left out of the text.
		return "TaskDTO{" + "uid='" + getUid() + '\'' + ", id='" + getId() + '\'' + ", launchType='" + getLaunchType()
				+ '\'' + ", title='" + getTitle() + '\'' + ", icon='" + getIcon() + '\'' + ", tooltip='" + getTooltip()
				+ '\'' + ", objectId='" + getObjectId() + '\'' + '}';
	}

	@Override
	public String getType() {
		// Every task reports the same fixed type code.
		return "T";
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String pObjectId) {
		this.objectId = pObjectId;
	}

	public List<ScreenDTO> getScreens() {
		return screens;
	}

	public void setScreens(List<ScreenDTO> screens) {
		this.screens = screens;
	}

	public String getLaunchType() {
		return launchType;
	}

	public void setLaunchType(String launchType) {
		this.launchType = launchType;
	}

}
