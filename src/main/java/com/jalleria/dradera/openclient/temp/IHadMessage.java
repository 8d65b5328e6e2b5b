/*
 * HintAndAnsiProcessor message callbacks: a general message event, and invoke-method hints passed
 * along as hints.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;

public interface IHadMessage {
    void hadMessage(HintAndAnsiProcessor proc);
    void hadInvokeMethodInClientHint(InvokeMethodInClientHint hint) ;
}
