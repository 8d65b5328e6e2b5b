/*
 * Single-method hook for applying settings to a supplied XStream instance.
 */
package com.jalleria.dradera.openclient.enumerations;

import com.thoughtworks.xstream.XStream;

public interface IXStreamConfigurator {
    public void configure(XStream xs);
}
