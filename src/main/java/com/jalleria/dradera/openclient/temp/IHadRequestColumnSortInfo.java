/*
 * Receives each column-sort-info request hint after HintAndAnsiProcessor's base handling.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.hints.RequestColumnSortInfoHint;

public interface IHadRequestColumnSortInfo {
    void hadRequestColumnSortInfo(RequestColumnSortInfoHint hint) ;
}
