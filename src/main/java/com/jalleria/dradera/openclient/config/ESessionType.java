package com.jalleria.dradera.openclient.config;

public enum ESessionType {
  /**
   * Raw TCP connection, no protocol handling
   */
  RAW_SESSION,
  /**
   * Pure TELNET session with TELNET option handling
   */
  TELNET_SESSION,
  /**
   * TELNET session that is required to log-in
   */
  TELNET_LOGIN_SESSION;
  
  public static ESessionType Convert(int value) {
    final ESessionType[] types = ESessionType.class.getEnumConstants();
    try {
      // The position follows the declaration order RAW_SESSION=0, TELNET_SESSION=1,
      // TELNET_LOGIN_SESSION=2, so reordering the constants changes the mapping.
      return types[value];
    }catch (Exception e){
      // Out-of-range values, including negatives, come back as an unchecked exception with the
      // index message.
      throw new RuntimeException(e.getMessage());
    }
  }
}
