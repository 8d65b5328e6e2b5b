/*
 * Receives the hint for errors, user errors and delay-255 user messages.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.hints.IHint;

public interface IHadModalMessage {
    void hadModalMessage(IHint hint);
}
