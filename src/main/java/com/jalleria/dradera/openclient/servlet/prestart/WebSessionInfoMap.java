/*
 * Stores the stitch-up data for each server, filed under the key that SessionNamer builds from a
 * connection configuration.
 */
package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.config.IWebConnectionConfigSource;

import java.util.HashMap;

/**
 * A map of sessions for storing information from the
 * stitch up process.
 * 
 */
public class WebSessionInfoMap {
    HashMap<String, WebSessionStitchUpInfo> map;

    public WebSessionInfoMap() {
        map = new HashMap<String, WebSessionStitchUpInfo>();
    }

    public void putInfo(IWebConnectionConfigSource conn,
                        WebSessionStitchUpInfo info) {
        // A configuration with an equal key replaces the info stored earlier.
        map.put(SessionNamer.getKey(conn), info);
    }

    public WebSessionStitchUpInfo getInfo(IWebConnectionConfigSource conn) {
        WebSessionStitchUpInfo info = null;

        // A null configuration returns null without building a key.
        if ( conn != null ) {
            info = map.get(SessionNamer.getKey(conn));
        }

        return info;
    }
}
