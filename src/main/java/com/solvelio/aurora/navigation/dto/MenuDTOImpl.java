package com.solvelio.aurora.navigation.dto;

import com.solvelio.aurora.common.dto.ListItemDTO;

import java.util.List;

/**
 * A menu: a list item of type "M" whose items are loaded when it is entered.
 */
public class MenuDTOImpl extends ListItemDTOImpl implements MenuDTO {

	private static final long serialVersionUID = 1707469381307398547L;

	/**
	 * null until the menu's items have been loaded.
	 */
	private List<ListItemDTO> menuItems;

	public MenuDTOImpl() {
		super();
	}

	@Override
	public String getType() {
		return "M";
	}

	public List<ListItemDTO> getMenuItems() {
		return menuItems;
	}

	/**
	 * Stores the list itself, not a copy. An empty list means loaded with no items, unlike null.
	 */
	public void setMenuItems(List<ListItemDTO> pMenuItems) {
		this.menuItems = pMenuItems;
	}

	@Override
	public String toString() {
		return "MenuDTO{" + "uid='" + getUid() + '\'' + ", id='" + getId() + '\'' + ", title='" + getTitle() + '\''
				+ ", icon='" + getIcon() + '\'' + ", tooltip='" + getTooltip() + '\'' + ", menuItems=" + menuItems
				+ '}';
	}
}
