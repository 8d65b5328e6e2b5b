/*
 * Receives each start-of-logical-screen hint after HintAndAnsiProcessor's base handling.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.hints.StartLogicalScreenHint;

public interface IHadStartLS {
    void hadStartLS(StartLogicalScreenHint hint);
}
