package com.zalbenix.restful.ssoSupport;

// ---------------------------------------------------------
// CLASS: PropertyNotFoundException
//
// Description
//    The PropertyNotFoundException class is used to represent
//    a property not found for a given object exception.
// ---------------------------------------------------------
public class PropertyNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
	
	ESSOError error;

public PropertyNotFoundException() {
      super();
   }

   public PropertyNotFoundException(String message) {
      super(message);
   }
   
   /**
    * The message is the error's message, a space, then the given text. error must not be null.
    */
   public PropertyNotFoundException(String message, ESSOError error) {
	   this(error.getMessage() + " " + message);
	   this.error = error;
   }
   
   /**
    * Null when built by either of the other constructors.
    */
   public ESSOError getError() {
	   return error;
   }
}
