package com.zalbenix.restful.ssoSupport;

// ---------------------------------------------------------
// CLASS: SDOException
//
// Description
//    The SDOException class is used to represent an SDO
//    related exception.
// ---------------------------------------------------------
public class SDOException extends Exception {
	private static final long serialVersionUID = 1L;

/**
 * Exception for SDO-related failures. It carries at most a message and never a cause.
 */
public SDOException() {
      super();
   }

   public SDOException(String message) {
      super(message);
   }
}
