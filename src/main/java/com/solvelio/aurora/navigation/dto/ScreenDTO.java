/*
 * List item type that only redeclares getType and toString.
 */
package com.solvelio.aurora.navigation.dto;

import com.solvelio.aurora.common.dto.ListItemDTO;

public interface ScreenDTO extends ListItemDTO {

	@Override
	String getType();

	@Override
	String toString();
}
