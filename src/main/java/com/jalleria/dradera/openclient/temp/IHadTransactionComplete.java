/*
 * Told by HintAndAnsiProcessor, with that processor, when a transaction completes.
 */
package com.jalleria.dradera.openclient.temp;

public interface IHadTransactionComplete {
    void hadTransactionComplete(HintAndAnsiProcessor proc);
}
