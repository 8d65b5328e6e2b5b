package com.jalleria.dradera.gatewaybus;

import com.jalleria.utils.BuildVersion;

/**
 * Reports the build version of the gateway bus.
 */
public final class Version
{
    public final static String getVersion()
    {
        // Whatever BuildVersion reports is returned unchanged.
        return BuildVersion.getVersion();
    }
}
