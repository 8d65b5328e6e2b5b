/*
 * List item that also carries a list of child list items as its menu entries.
 */
package com.solvelio.aurora.navigation.dto;

import com.solvelio.aurora.common.dto.ListItemDTO;

import java.util.List;

public interface MenuDTO extends ListItemDTO {

	@Override
	String getType();

	@Override
	String toString();

	List<ListItemDTO> getMenuItems();

	void setMenuItems(List<ListItemDTO> pMenuItems);
}
