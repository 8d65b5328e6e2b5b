package com.jalleria.dradera.pwtbot;

abstract class AbstractKernelTypeFinder {

  public static final String VERSION = "KERNEL VERSION ";
  public static final int DEFAULT_VERSION = 6;
  
  protected int getVersionFromAboutText( String aboutText ) {
    
    int version = DEFAULT_VERSION;
    
    if (aboutText != null) {
      
      aboutText = aboutText.toUpperCase();
    
      // All digits after the marker are read, so "KERNEL VERSION 10" yields 10; a
      // missing marker or missing digits keep the default version.
      int marker = aboutText.indexOf( VERSION );
      
      if (marker >= 0) {
        int index = marker + VERSION.length();
        int end = index;
        while (end < aboutText.length() && Character.isDigit(aboutText.charAt(end))) {
          end++;
        }
        if (end > index) {
          version = Integer.parseInt(aboutText.substring(index, end));
        }
      }
      
    }
      
      return version;
 
  }
  
}
