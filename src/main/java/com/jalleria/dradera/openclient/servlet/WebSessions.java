package com.jalleria.dradera.openclient.servlet;

import java.util.HashMap;
import java.util.Set;

/**
 * Holds the ProWebSession objects of an HTTP session, keyed by session key.
 *
 */
public class WebSessions {
    // sessionKey, ProWebSession
    HashMap<String, ProWebSession> proSessions = new HashMap<String, ProWebSession>();
    int count = 0;

    /**
     * Adds a session under a new key built from its next serial number and the session index
     * @return unique key for session item
     */
    public synchronized String add(ProWebSession pws) {
        pws.setSessionIndex(count);
        // Example: a next serial "S7" with count 2 gives key "S72"; the count suffix keeps keys
        // unique within this HTTP session.
        String key = pws.getNextSerialNumber() + Integer.toString(count++);
        // The serial is advanced a second time, so the one used in the key is not reused as a
        // request serial.
        pws.getNextSerialNumber();
        pws.setSessionKey(key);
        proSessions.put(key, pws);
        return key;
    }

    public synchronized ProWebSession get(String sessionKey) {
        return proSessions.get(sessionKey);
    }

    public synchronized void remove(String key) {
        proSessions.remove(key);
    }
    
    /**
     * size and keys are not synchronized; keys returns the live key set of the map.
     */
    public int size() {
        return proSessions.size();
    }

    public Set<String>keys() {
        return proSessions.keySet();
    }

    public synchronized void clear() {
        proSessions.clear();        
    }
}
