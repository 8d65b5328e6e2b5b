/*
 * Combines the character sink, byte sink and report-finished listener contracts with page-break,
 * suspend and resume callbacks.
 */
package com.jalleria.dradera.openclient.enumerations;

import com.jalleria.dradera.openclient.util.IByteSink;
import com.jalleria.dradera.openclient.util.ICharSink;

public interface IReportListener extends ICharSink, IByteSink, IReportFinishedListener {
    public abstract void insertPageBreak();
    public abstract void suspended();
    public abstract void resumed();
}
