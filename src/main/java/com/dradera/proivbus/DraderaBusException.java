/*
 * Checked IOException subtype that carries only a message; its main method calls testRun, which
 * does nothing.
 */
package com.dradera.proivbus;

import java.io.IOException;

public class DraderaBusException extends IOException {
  
  public DraderaBusException(String message) {
    super(message);
  }


  public static void main(String [] args) {
        
    testRun();
  
  }
  
  protected static void testRun() {

  }  

}
