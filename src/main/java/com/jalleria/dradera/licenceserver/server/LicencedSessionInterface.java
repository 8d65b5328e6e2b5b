/*
 * Extends the licence event callbacks with a way to hand a session its licence bundle and to read
 * the session's numeric id and client id string.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface;

public interface LicencedSessionInterface extends LicenceEventInterface
{
    public void setLicenceBundle(LicenceBundleInterface bundle);
    public int getSessionId();
    public String getClientIdString();
}
