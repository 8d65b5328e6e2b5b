/*
 * Turns a JSON key message into a SpecialKeyEvent: a numeric key code under "key" and three
 * booleans under "alt", "ctrl" and "shift". Each getter converts a missing or mistyped property
 * into an EventFactoryException, so all four properties are required and an absent modifier is
 * never read as false.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

/**
 * This class is responsible for creating special Key events;
 */
public class SpecialKeyEventFactory extends EventFactory {

  public static final String KEY_CODE = "key";
  public static final String ALT_KEY = "alt";
  public static final String CTRL_KEY = "ctrl";
  public static final String SHIFT_KEY = "shift";
  
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    // Properties are read in constructor-argument order, so the reported failure is the first
    // missing one of key, alt, ctrl and shift.
    return new SpecialKeyEvent(getKeyCode(json), getAltKey(json), getCtrlKey(json), getShiftKey(json));
  }

  public int getKeyCode(JSONObject json) throws EventFactoryException {
    try {
      // The JSON number is cast to int to become the key code.
      return (int) json.getNumber(KEY_CODE);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no key code defined");
    }
  }

  public boolean getAltKey(JSONObject json) throws EventFactoryException {
    try {
      return json.getBoolean(ALT_KEY);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no alt key defined");
    }
  }

  public boolean getCtrlKey(JSONObject json) throws EventFactoryException {
    try {
      return json.getBoolean(CTRL_KEY);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no ctrl key defined");
    }
  }
  
  public boolean getShiftKey(JSONObject json) throws EventFactoryException {
    try {
      return json.getBoolean(SHIFT_KEY);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no shift key defined");
    }
  }
  
}
