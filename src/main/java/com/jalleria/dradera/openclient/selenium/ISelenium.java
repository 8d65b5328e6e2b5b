/*
 * Declares the browser operations playback uses: start, connect with a query string, stop, input
 * and reads by element id, and script evaluation.
 */
package com.jalleria.dradera.openclient.selenium;

/**
 * <p>Wrapper for the Selenium API.</p>
 */
public interface ISelenium {
    void start();
    void connect(String appContext);
    void stop();
    /**
     * Callers invoke this after each input, so the next event acts on a settled page.
     */
    void waitTillComplete();
    void type(String id, String text);
    void keyDown(String id, String code);
    void sendReturn(String id);
    void click(String id);
    void mouseUp(String id);
    String getText(String id);
    String getValue(String id);
    Number getTopLeft(String id);
    String eval(String script);
}
