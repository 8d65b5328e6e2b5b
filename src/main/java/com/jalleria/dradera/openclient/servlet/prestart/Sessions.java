package com.jalleria.dradera.openclient.servlet.prestart;

import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Thread safe storage for prestarted Web Sessions.
 *
 */
public class Sessions {
    NonNullArrayList<ProWebSession> store;

    public Sessions() {
        store = new NonNullArrayList<ProWebSession>();
    }

    /**
     * Adds a Web Session.
     * 
     * @param pws Web Session to add.
     */
    synchronized public void add(ProWebSession pws) {
        store.add(pws);
    }

    /**
     * Removes a Web Session.
     * 
     * @return Web Session.
     */
    synchronized public ProWebSession remove() {
        // Sessions are handed out first in, first out; null means none are waiting.
        ProWebSession next = null;

        if ( store.size() > 0 ) {
            next = store.remove(0);
        }

        return next;
    }

    public int size() {
        return store.size();
    }
}
