/*
 * Receives each end-of-logical-screen hint after HintAndAnsiProcessor's base handling.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.hints.EndOfLogicalScreenHint;

public interface IHadEndLS {
    void hadEndLS(EndOfLogicalScreenHint hint);
}
