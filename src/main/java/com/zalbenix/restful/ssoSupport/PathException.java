package com.zalbenix.restful.ssoSupport;

// ---------------------------------------------------------
// CLASS: PathException
//
// Description
//    The PathException class is used to represent an Path
//    related exception.
// ---------------------------------------------------------
public class PathException extends Exception {
	private static final long serialVersionUID = 1L;

/**
 * Exception for path-related failures. It carries at most a message and never a cause.
 */
public PathException() {
      super();
   }

   public PathException(String message) {
      super(message);
   }
}
