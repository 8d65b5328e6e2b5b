package com.jalleria.dradera.pwtbot;

abstract class AbstractKernelTypeFinder {

  public static final String VERSION = "KERNEL VERSION ";
  public static final int DEFAULT_VERSION = 6;
  
  protected int getVersionFromAboutText( String aboutText ) {
    
    int version = DEFAULT_VERSION;
    
    if (aboutText != null) {
      
      aboutText = aboutText.toUpperCase();
    
      // Only the single character after the marker is read, so "KERNEL VERSION 10" yields 1; a
      // missing marker gives index -1 + 15 = 14 and parses whatever sits there.
      int index = aboutText.indexOf( VERSION ) + VERSION.length();
      
      version = Integer.parseInt(aboutText.substring(index, index+1));
      
    }
      
      return version;
 
  }
  
}
