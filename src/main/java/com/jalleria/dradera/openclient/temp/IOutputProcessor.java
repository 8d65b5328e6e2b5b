/*
 * Builds a session's deserialiser and returns the text produced; XMLOutputProcessor returns its
 * XML document.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.util.byteprocessing.IProcessor;

public interface IOutputProcessor {
    String getText();
    IProcessor buildDeserialiser(ISessionInfo sessionInfo);
}
