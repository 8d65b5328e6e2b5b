package com.solvelio.aurora.common.dto;

import java.io.Serializable;
import java.util.Comparator;

/**
 * To compare two list items (ListItemDTO) so that they can be sorted if needed.
 */
public interface ListItemDTOComparator extends Serializable, Comparator<ListItemDTO> {

    /**
     * Compare two line items and just determine the lesser or greater.
     * @param lhs left hand side
     * @param rhs right hand side
     * @return int the amount of equality: -ve (if lhs is before rhs), 0 (if equals), +ve (if lhs is after rhs).
     *          The order is lhs then rhs.
     */
    @Override
    int compare(ListItemDTO lhs, ListItemDTO rhs);
}
