/*
 * Told by HintAndAnsiProcessor, with that processor, when a close-down hint arrives.
 */
package com.jalleria.dradera.openclient.temp;

public interface IHadCloseDown {
    void hadShutDown(HintAndAnsiProcessor proc);
}
