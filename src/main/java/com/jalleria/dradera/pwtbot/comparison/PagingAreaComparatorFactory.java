/*
 * Builds a PagingAreaComparator that holds the visited paging area as its expected side.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;

public class PagingAreaComparatorFactory extends SpecificComparator {
    
    @Override
    public Object visitPagingArea(IPagingArea pagingArea) {
        return new PagingAreaComparator(pagingArea);
    }

}
