package com.jalleria.dradera.openclient.selenium;

import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.recording.ConnectionParams;
import com.jalleria.dradera.openclient.recording.IRecordingElementSource;
import com.jalleria.dradera.openclient.recording.ModelTesterPlayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * <p>A player implementation that uses Selenium to run the events
 * of a recording.</p>
 */
public class SeleniumPlayer extends ModelTesterPlayer {
    static final String AMPERSAND = "&";

    ISelenium selenium;
    EventToSeleniumCaller caller;
    /**
     * Create a Player that runs Selenium and then connects it to an instance
     * of OpenClient to play back the events through a recording.
     * @param selenium
     */
    public SeleniumPlayer(ISelenium selenium) {
        this.selenium = selenium;
        this.caller = new EventToSeleniumCaller(selenium);
    }

    @Override
    public void play(IRecordingElementSource source) throws Exception, IOException,
            ClassNotFoundException {
        // stop runs even when playback throws, so the browser session is always ended.
        try {
            selenium.start();
            super.play(source);
        }
        finally {
            selenium.stop();
        }
    }

    @Override
    protected void connect(ConnectionParams params) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = params.keySet().iterator();
        try {
            while (it.hasNext()) {
                String name = it.next();
                sb.append(name);
                sb.append("=");
                // Only the values are URL encoded; the parameter names are added as they are.
                sb.append(URLEncoder.encode(params.get(name), "utf-8"));
                sb.append(AMPERSAND);
            }
        }
        catch (UnsupportedEncodingException ex) {
            /* Ignore - utf-8 is always known */
        }
        // Turn off polling
        String query = sb.toString();
        // The loop leaves a trailing ampersand unless there were no parameters, so this only
        // separates DO_POLL when the query is empty.
        if (!query.endsWith(AMPERSAND)) {
            sb.append(AMPERSAND);
        }
        // Polling is turned off, presumably so that server polls do not interleave with the
        // replayed events.
        sb.append("DO_POLL=false");
        selenium.connect(sb.toString());
    }

    @Override
    protected void processEvents(Events events) {
        try {
            // Events are replayed against the previous model, the screen that was current when
            // they were recorded.
            caller.sendToSelenium(events, previousModel);
        }
        catch (Exception e) {
            // Only the message is kept; the cause and its stack trace are lost.
            throw new RuntimeException(e.getMessage());
        }
    }

}
