/*
 * Management interface exposing two read-write boolean attributes, Enabled and Verbose, through
 * is/set accessor pairs.
 */
package com.jalleria.dradera.openclient.recording.util;

public interface SessionRecorderMBean
{

    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean enabled);

    public abstract boolean isVerbose();

    public abstract void setVerbose(boolean verbose);

}
