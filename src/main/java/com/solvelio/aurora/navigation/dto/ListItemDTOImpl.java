package com.solvelio.aurora.navigation.dto;

import com.solvelio.aurora.common.dto.AbstractWebDTO;
import com.solvelio.aurora.common.dto.ListItemDTO;

/**
 * Base of the navigation list items (menus, tasks, web links): an id, title, icon and tooltip,
 * with the uid-based equality of {@link AbstractWebDTO}.
 */
public abstract class ListItemDTOImpl extends AbstractWebDTO implements ListItemDTO {

	private static final long serialVersionUID = -2742297180591384519L;

	private String id;

	private String title;

	private String icon;

	private String tooltip;

	/**
	 * Protected: only subclasses such as MenuDTOImpl and WebLinkDTOImpl are created, and each
	 * supplies getType.
	 */
	protected ListItemDTOImpl() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String pId) {
		this.id = pId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String pTitle) {
		this.title = pTitle;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String pIcon) {
		this.icon = pIcon;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String pTooltip) {
		this.tooltip = pTooltip;
	}
}
