package com.jalleria.dradera.openclient.events;

/**
 * Create a "special key" event.
 */
public class SpecialKeyEvent extends Event {

  int keyCode;
  boolean altKey;
  boolean ctrlKey;
  boolean shiftKey;
  
  /**
   * This class is instantiated by the factory classes.
   * @param keyCode the key code
   * @param altKey true if alt pressed
   * @param ctrlKey true if ctrl pressed
   * @param shiftKey true if shift pressed
   */
  public SpecialKeyEvent(int keyCode, boolean altKey, boolean ctrlKey, boolean shiftKey) {
    // keyCode and the three modifier flags are held as given, with no range check on the key code.
    super();
    this.keyCode = keyCode;
    this.altKey = altKey;
    this.ctrlKey = ctrlKey;
    this.shiftKey = shiftKey;
  }

  /**
   * Accepts the visitor
   * 
   * @param visitor the visitor
   */
  @Override
  public void accept(IEventVisitor visitor) throws Exception {
    // Double dispatch to the SpecialKeyEvent overload.
    visitor.visit(this);
  }

  /**
   * Get the altKey value
   * @return the alt key value
   */
  public boolean hasAltKey() {
    return altKey;
  }

  /**
   * Get the ctrlKey value
   * @return the ctrl key value
   */
  public boolean hasCtrlKey() {
    return ctrlKey;
  }

  /**
   * Get the keyCode
   * @return the key code
   */
  public int getKeyCode() {
    return keyCode;
  }
  
  /**
   * Get the shift Key
   * @return the shift key value
   */
  public boolean hasShiftKey() {
    return shiftKey;
  }

}
