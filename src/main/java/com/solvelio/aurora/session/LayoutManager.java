/*
 * Declares the operations for reading and changing a user's page layout. Layouts and containers
 * are fetched, components and panels are added, moved, removed, ordered, sized, retitled,
 * collapsed, locked or selected, and per-component parameters and container settings are stored.
 * Items are addressed by string ids and integer positions.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.navigation.dto.ContainerDTO;
import com.solvelio.aurora.navigation.dto.LayoutDTO;
import com.solvelio.aurora.session.dto.ContainerConfig;

import java.util.Map;

public interface LayoutManager extends AbstractManager {

	/**
	 * A shared key name that is exposed as a constant for implementers and callers.
	 */
	public static final String NUM_PANELS = "NUM_PANELS";

	public LayoutDTO getInitialLayout();

	public LayoutDTO resetLayout();

	public ContainerDTO getDynamicLayout(String containerId);

	public void addComponent(String originContainerId,
			String originComponentId, int position);

	/**
	 * Moving names both the origin and the target container, unlike orderComponent, which reorders
	 * within a single container.
	 */
	public void moveComponent(String originContainerId, String originId,
			String targetContainerId, int position);

	public void removeComponent(String originContainerId, String originId);

	public void orderComponent(String originContainerId,
			String originComponentId, int position);

	public void setComponentCollapsed(String originId, boolean isCollapsed);

	public void setComponentLocked(String originId, boolean isLocked);

	public void sizeComponent(String originId, int v);

	public void retitleComponent(String originId, String title);

	public void addPanel(String originId, String containerId, int position);

	public void removePanel(String originId, String containerId);

	public void orderPanel(String originId, String containerId, int position);

	public void setPanelSelected(String originId, boolean isSelected);

	public void retitlePanel(String originId, String title);

	public void sizePanel(String originId, int v);

	public ContainerConfig getContainerConfig(String parentContainerId);

	/**
	 * Parameters are keyed by the component's uuid and handled as a string-to-string map, as
	 * getComponentParameters returns them.
	 */
	public void setComponentParameters(String uuid,
			Map<String, String> parameters);

	public Map<String, String> getComponentParameters(String uuid);

	public void setContainerConfig(ContainerConfig config);

}
