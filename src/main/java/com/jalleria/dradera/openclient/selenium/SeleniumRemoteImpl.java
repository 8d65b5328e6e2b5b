package com.jalleria.dradera.openclient.selenium;

import com.thoughtworks.selenium.Selenium;

/**
 * Real Selenium implementation.
 */
public class SeleniumRemoteImpl implements ISelenium {
    /**
     * Milliseconds, held as a string because waitForCondition takes a string timeout.
     */
    static final String DEFAULT_TIMEOUT = "5000";

    Selenium remote;
    String openPath;
    String timeout;
    /**
     * <p>Creates an instance of Selenium that uses the Selenium remote
     * API.</p>
     *
     * @param remote
     * @param openPath
     */
    public SeleniumRemoteImpl(Selenium remote, String openPath) {
        this.remote = remote;
        this.openPath = openPath;
        this.timeout = DEFAULT_TIMEOUT;
    }
    /**
     * Set the number of milliseconds to wait for processing to
     * complete on the server side once a piece of input has been
     * sent.
     * @param millis - the number of milliseconds.
     */
    public void setWaitTimeout(int millis) {
        // Only waits that start after this call use the new value.
        this.timeout = Integer.toString(millis);
    }

    @Override public void connect(String appContext) {
        remote.open(openPath + appContext);
    }
    @Override public void click(String id) {
        remote.click(id);
    }
    @Override public String getText(String id) {
        return remote.getText(id);
    }
    @Override public Number getTopLeft(String id) {
        // Only the left coordinate is returned, despite the name.
        return remote.getElementPositionLeft(id);
    }
    @Override public String getValue(String id) {
        return remote.getValue(id);
    }
    @Override public void keyDown(String id, String code) {
        remote.keyDown(id, code);
    }
    @Override public void mouseUp(String id) {
        remote.mouseUp(id);
    }
    @Override public void sendReturn(String id) {
        // Return is sent as key code 13.
        keyDown(id, "\\13");
    }
    @Override public void start() {
        remote.start();
    }
    @Override public void stop() {
        remote.stop();
    }
    @Override public void type(String id, String text) {
        remote.type(id, text);
    }
    @Override public void waitTillComplete() {
        /*
         * OpenClient exposes a "busy" flag on the page, so we
         * can use this to wait for processing to finish.
         */
        remote.waitForCondition("!selenium.browserbot.getCurrentWindow().dradera.busy",
                timeout);
    }
    @Override public String eval(String script) {
        // Backslashes are doubled first; escaping the quotes first would have their new
        // backslashes doubled too.
        script = script.replaceAll("\\\\", "\\\\\\\\");
        // Single quotes are escaped so the script stays inside the quoted eval argument.
        script = script.replaceAll("'", "\\\\\'");
        return remote.getEval("selenium.browserbot.getCurrentWindow().eval('" + script + "')");
    }
}
