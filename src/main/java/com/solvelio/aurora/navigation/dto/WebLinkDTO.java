/*
 * List item for a web link that only redeclares toString and getType.
 */
package com.solvelio.aurora.navigation.dto;

import com.solvelio.aurora.common.dto.ListItemDTO;

public interface WebLinkDTO extends ListItemDTO {

	@Override
	String toString();

	@Override
	String getType();
}
