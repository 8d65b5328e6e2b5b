package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.config.IWebConnectionConfigSource;

import java.util.HashMap;

/**
 * HashMap thread safe mapping keyed by server names to Sessions objects.
 * 
 */
public class SessionsMap extends HashMap<String, Sessions> {

    /**
     * Retrieves the Sessions object for the {@link IWebConnectionConfigSource}
     * 
     * @param config Web connection configuration.
     * @return Sessions.
     */
    synchronized public Sessions getSessions(IWebConnectionConfigSource config) {
        // The first request for a configuration creates and stores an empty Sessions. Every later
        // request with an equal key gets that same object, and a null config returns null.
        Sessions sessions = null;

        if ( config != null ) {
            String key = SessionNamer.getKey(config);
            sessions = this.get(key);

            if ( sessions == null ) {
                sessions = new Sessions();
                this.put(key, sessions);
            }
        }

        return sessions;
    }
}
